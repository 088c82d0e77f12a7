// Stands in for the shrunk androidx.compose.ui.graphics.drawscope.Stroke: a is its width.
package q0;

public final class h_2 extends e_2 {
    public final float a;

    public h_2(float width) {
        this.a = width;
    }
}
