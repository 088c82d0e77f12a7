// Stands in for Play Core's logger of a service connection.
package app.ipc;

import android.util.Log;

public class DeliveryItemSelectedListener {
    public final String tag;

    public DeliveryItemSelectedListener(String tag) {
        this.tag = tag;
    }

    public void info(String message, Object... args) {
        Log.i(tag, args.length == 0 ? message : String.format(message, args));
    }

    public void error(Throwable error, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args), error);
    }
}
