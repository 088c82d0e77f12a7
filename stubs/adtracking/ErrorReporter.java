// Stands in for an ad-quality SDK internal: formats and reports its own errors.
package adtracking;

import android.util.Log;

public final class ErrorReporter {
    public static String format(String prefix, String suffix, StringBuilder message) {
        return prefix + message + suffix;
    }

    public static void report(ErrorReporter reporter, String message, Throwable error, boolean fatal) {
        Log.w("AdQuality", message, error);
    }
}
