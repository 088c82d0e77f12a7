package ordinals;

/**
 * Ordinals of the enums the shrunk code passes as ints: value 1 is the first constant, so the
 * ordinal is value - 1.
 */
public final class TrackIndex {
    private TrackIndex() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int indexOf(int value) {
        return value - 1;
    }

    /** The values 1..count of an enum with count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
