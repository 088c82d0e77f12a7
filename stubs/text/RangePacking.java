// Stands in for Compose UI's TextRange packing: a start and end in one long.
package text;

public final class RangePacking {
    private RangePacking() {
    }

    public static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
