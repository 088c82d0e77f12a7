// Stands in for the measurement SDK's service singleton (shrunk name): t its repository; e checks a part was created.
package b5;

import android.content.Context;

public final class w0_2 {
    private static w0_2 instance;
    public final X_2 t = new X_2();

    public static synchronized w0_2 a(Context context, Object options, Long initTime) {
        if (instance == null) {
            instance = new w0_2();
        }
        return instance;
    }

    public static void e(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
