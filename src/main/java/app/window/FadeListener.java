package app.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

/**
 * The end of a fade, by kind: kind 2 closes the instance screen's catch splash (the fish sank
 * away) unless a newer animation took its place.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Animator animator;

    public FadeListener(int kind, Object target, Animator animator) {
        this.kind = kind;
        this.target = target;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 2: {
                InstanceActivity activity = (InstanceActivity) target;
                if (activity.fadeAnimator != animator) return;
                activity.fadeAnimator = null;
                if (activity.overlayFrame != null) activity.overlayFrame.setVisibility(View.GONE);
                if (activity.backgroundImage != null) {
                    activity.backgroundImage.setTranslationY(0f);
                    activity.backgroundImage.setAlpha(1f);
                }
                return;
            }
            default:
                return;
        }
    }
}
