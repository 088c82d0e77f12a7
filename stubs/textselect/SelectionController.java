// Stands in for Compose foundation's selection controller: updates the selection for a drag and keeps its handle mode.
package textselect;

public class SelectionController {
    public long range;
    public selection.HandleMode handleMode = selection.HandleMode.None;

    public static long updateSelection(SelectionController controller, textlayout.TextLayoutInfo layout, long position, boolean isStartHandle,
            boolean isStartOfSelection, viewcompat.SelectionRule rule, boolean isTouchBasedSelection) {
        return controller.range;
    }

    public void setHandleMode(selection.HandleMode mode) {
        this.handleMode = mode;
    }
}
