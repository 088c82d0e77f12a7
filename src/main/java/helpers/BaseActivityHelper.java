package helpers;

import com.belrenia.client.ui.widget.CampfireGlowOverlayView;

/**
 * Frame runnable of a view, chosen by kind: kind 17 draws the next campfire glow frame and keeps
 * the frames coming while the glow is active, animated and attached.
 */
public final class BaseActivityHelper implements Runnable {
    public final Object target;
    public final int kind;

    public BaseActivityHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                CampfireGlowOverlayView view = (CampfireGlowOverlayView) target;
                view.invalidate();
                if (view.animationEnabled && view.active && view.isAttachedToWindow()) {
                    view.postOnAnimationDelayed(this, 33L);
                }
                return;
            }
            default:
                return;
        }
    }
}
