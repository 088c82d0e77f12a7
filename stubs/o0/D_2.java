// Stands in for shrunk androidx.compose.ui.graphics helpers: a RectangleShape, b Color(Int),
// c Color(Long), u toArgb; colours are ARGB values in a long.
package o0;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.ShapeKt;

public final class D_2 {
    public static final Shape a = ShapeKt.RectangleShape;

    public static long b(int argb) {
        return argb & 0xffffffffL;
    }

    public static long c(long argb) {
        return argb & 0xffffffffL;
    }

    public static int u(long color) {
        return (int) color;
    }
}
