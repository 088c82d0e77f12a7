// Stands in for Firebase Auth's TokenRefresher (shrunk name): e its logger, c its handler, d its refresh runnable.
package Y5;

import android.os.Handler;
import android.util.Log;

public final class h_2 {
    public static final Logger e = new Logger("TokenRefresher");

    public Handler c;
    public Runnable d;

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void e(String message, Object... args) {
            Log.v(tag, String.format(message, args));
        }
    }
}
