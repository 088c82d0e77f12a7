// Stands in for Compose's TextUnitType equality.
package units;

public final class TouchListener {
    private TouchListener() {
    }

    public static boolean isSame(long a, long b) {
        return a == b;
    }
}
