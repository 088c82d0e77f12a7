package app.callbacks;

import android.view.View;

import app.fishing.DeferredRunnable;
import app.fishing.TutorialOverlay;
import app.lexicon.HighlightBounds;

/**
 * Layout callback that the tutorial overlay hands to the screen of the current step (kind 12,
 * owner the overlay). The screen's list reports where the step's element is laid out, in window
 * coordinates, and the overlay rings it.
 */
public final class Callback {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onPositioned(int left, int top, int width, int height) {
        TutorialOverlay overlay = (TutorialOverlay) this.owner;
        overlay.highlight = new HighlightBounds(left, top, width, height);
        View anchor = overlay.anchorView != null ? overlay.anchorView : overlay.rootLayout;
        // Without a visible area nothing is drawn; the overlay keeps its previous placement.
        if (anchor != null && width > 0 && height > 0) {
            anchor.post(new DeferredRunnable(overlay, 3));
        }
    }
}
