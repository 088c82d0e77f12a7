// Stands in for the shrunk androidx.compose.ui.graphics.SolidColor: a is its color.
package o0;

public final class I_2 extends k {
    public final long a;

    public I_2(long color) {
        this.a = color;
    }
}
