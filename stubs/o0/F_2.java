// Stands in for the shrunk androidx.compose.ui.graphics.Shadow: a color, b offset (two floats packed), c blur radius; d is no shadow.
package o0;

public final class F_2 {
    public static final F_2 d = new F_2(0xFF000000L, 0L, 0f);

    public final long a;
    public final long b;
    public final float c;

    public F_2(long color, long offset, float blurRadius) {
        this.a = color;
        this.b = offset;
        this.c = blurRadius;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof F_2 && ((F_2) other).a == a && ((F_2) other).b == b && ((F_2) other).c == c;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(a) * 31 + Long.hashCode(b)) * 31 + Float.hashCode(c);
    }
}
