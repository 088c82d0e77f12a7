// Stands in for Compose UI's DpTouchBoundsExpansion: the four sides in dp.
package node;

public final class DismissListener {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public DismissListener(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
