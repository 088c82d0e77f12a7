/*
 * Runs one of four layout actions on a TutorialOverlay, chosen by the kind fixed when the task is
 * built. Kinds 0 and 1 forward straight to refresh and positionHighlightDeferred. Kind 2 and every
 * other kind act only once the views they depend on have a real size.
 */
package app.fishing;

import android.view.View;

import app.lexicon.HighlightBounds;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final TutorialOverlay overlay;

    public DeferredRunnable(TutorialOverlay tutorialOverlay, int i) {
        this.kind = i;
        this.overlay = tutorialOverlay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TutorialOverlay tutorialOverlay = this.overlay;
        switch (this.kind) {
            case 0:
                tutorialOverlay.refresh();
                return;
            case 1:
                tutorialOverlay.positionHighlightDeferred();
                return;
            case 2:
                if (tutorialOverlay.panel != null) {
                    View view = tutorialOverlay.rootLayout;
                    // A height of 0 means the root has not been laid out yet, so placing the panel
                    // now would use no real space; the task just returns.
                    if (view != null && view.getHeight() > 0) {
                        tutorialOverlay.placePanelBottom();
                        return;
                    }
                }
                return;
            default:
                HighlightBounds bounds = tutorialOverlay.highlight;
                // Zero-sized bounds mean the target is not measured, so neither the highlight nor
                // the glow ring is touched.
                if (bounds != null && bounds.width > 0 && bounds.height > 0) {
                    tutorialOverlay.positionHighlight();
                    View glowRing = tutorialOverlay.glowRing;
                    if (glowRing != null) {
                        glowRing.setVisibility(View.VISIBLE);
                    }
                    tutorialOverlay.positionHighlightDeferred();
                    return;
                }
                return;
        }
    }
}
