// Stands in for AndroidX Core's TraceCompat.
package tracing;

public final class TraceHelper {
    private TraceHelper() {
    }

    public static void beginSection(String name) {
        android.os.Trace.beginSection(name);
    }
}
