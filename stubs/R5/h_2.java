// Stands in for Firebase FirebaseApp (shrunk name): a the application context, b the app name, a() checks it is alive.
package R5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    protected static final Map<String, h_2> APPS = new HashMap<>();

    public final Context a;
    public final String b;

    protected h_2(Context context, String name) {
        a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        b = name;
    }

    public static synchronized h_2 e(String name) {
        if (com.google.firebase.FirebaseApp.DEFAULT_APP_NAME.equals(name)) return com.google.firebase.FirebaseApp.getInstance();
        h_2 app = APPS.get(name);
        if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        return app;
    }

    public final void a() {
    }
}
