// Stands in for Compose UI's TouchBoundsExpansion packing: four sides of 0..32767 in one long.
package node;

public final class BaseActivityHelper {
    private BaseActivityHelper() {
    }

    public static long packInts(int left, int top, int right, int bottom) {
        return ((long) (left & 0x7fff) << 48) | ((long) (top & 0x7fff) << 32) | ((long) (right & 0x7fff) << 16) | (bottom & 0x7fff);
    }
}
