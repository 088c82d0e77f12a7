// Stands in for an ad SDK request logger's settings (shrunk name).
package h4;

public final class g_2 {
    public static final Object b = new Object();

    private g_2() {
    }
}
