package app.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cleans up after an animation, by kind: kind 3 removes the animated view (a caught item's badge)
 * from its container once it has faded out.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final int kind;

    public AnimationEndListener(ViewGroup container, View view, int kind) {
        this.container = container;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3:
                container.removeView(view);
                return;
            default:
                view.setVisibility(View.GONE);
                return;
        }
    }
}
