// Stands in for the shrunk androidx.compose.ui.graphics.AndroidPaint: b the platform paint, c its shader; d sets the color, i the style, h and g the cap and join.
package D4;

import android.graphics.Paint;

public final class o_2 {
    public final Object b;
    public android.graphics.Shader c;

    public o_2(Paint paint) {
        this.b = paint;
    }

    public void d(int color) {
        ((Paint) b).setColor(color);
    }

    public void i(int style) {
        ((Paint) b).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void h() {
        ((Paint) b).setStrokeCap(Paint.Cap.BUTT);
    }

    public void g() {
        ((Paint) b).setStrokeJoin(Paint.Join.MITER);
    }
}
