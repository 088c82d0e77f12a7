// Stands in for Compose's TextUnit helpers: the unit type and value of a packed text unit.
package units;

public final class DismissListener {
    private DismissListener() {
    }

    /** The unit bits (unspecified 0, sp 1 << 32, em 2 << 32). */
    public static long typeOf(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float valueOf(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
