// Stands in for Compose UI's PointerInputModifierNode.
package node;

public interface PointerInputNode {
    void onPointerEvent(pointer.FishItem event, pointer.PointerPass pass, long bounds);

    void onCancelPointerInput();

    default long touchBoundsExpansion() {
        return 0L;
    }
}
