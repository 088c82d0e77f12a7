// Stands in for the shrunk androidx.compose.ui.graphics.Canvas: hands on to a platform canvas.
package o0;

public class m_2 {
    public final android.graphics.Canvas canvas;

    public m_2(android.graphics.Canvas canvas) {
        this.canvas = canvas;
    }

    /** translate(dx, dy) */
    public void l(float dx, float dy) {
        canvas.translate(dx, dy);
    }
}
