// Stands in for the shrunk boxed androidx.compose.ui.graphics.Color: a its ARGB value; b Black,
// c White, f Transparent; b(color, alpha) copy with alpha, c(color, other) equality.
package o0;

public final class o_2 {
    public static final long b = 0xFF000000L;
    public static final long c = 0xFFFFFFFFL;
    public static final long f = 0L;

    public final long a;

    public o_2(long value) {
        this.a = value;
    }

    public static long b(long color, float alpha) {
        return ((long) (alpha * 255f + 0.5f) << 24) | (color & 0xffffffL);
    }

    public static boolean c(long color, long other) {
        return color == other;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o_2 && ((o_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
