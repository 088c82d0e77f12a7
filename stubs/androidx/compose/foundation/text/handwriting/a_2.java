// Stands in for Compose foundation's handwriting bounds (shrunk name): a is the touch bounds expansion of a stylus handwriting area.
package androidx.compose.foundation.text.handwriting;

public final class a_2 {
    public static final node.DismissListener a = new node.DismissListener(0f, 40f, 0f, 40f);

    private a_2() {
    }
}
