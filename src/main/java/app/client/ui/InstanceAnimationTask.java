/*
 * Runnable that slides the instance background image down while fading it out. It runs only if no
 * newer request has moved the activity's animationSeq since the task was created, and only if the
 * overlay is visible. A stale posted task therefore does nothing.
 */
package app.client.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.window.FadeListener;
import com.belrenia.client.ui.InstanceActivity;

public final class InstanceAnimationTask implements Runnable {

    public final InstanceActivity activity;
    /**
     * Sequence value captured at creation; once animationSeq moves on, the task no longer matches.
     */
    public final int expectedIndex;
    public final float alpha;

    public InstanceAnimationTask(InstanceActivity activity, int expectedIndex, float alpha) {
        this.activity = activity;
        this.expectedIndex = expectedIndex;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        int currentSeq = this.activity.animationSeq;
        if (this.expectedIndex == currentSeq) {
            // A hidden overlay is not animated.
            if (this.activity.overlayFrame.getVisibility() == View.VISIBLE) {
                // Travel is the larger of 180 dp and 48% of the overlay height. For example, a
                // 1000 px overlay gives 480 px unless 180 dp is more.
                float travel = Math.max((float) this.activity.dp(180), this.activity.overlayFrame.getHeight() * 0.48f);
                float[] fArr = new float[2];
                fArr[0] = 0f;
                fArr[1] = travel;
                ObjectAnimator translate = ObjectAnimator.ofFloat(this.activity.backgroundImage, View.TRANSLATION_Y, fArr);
                float f = this.alpha;
                // Three evenly spaced keyframes hold alpha at its start value for the first half
                // of the interpolated progress, then drop it to 0 over the second half.
                float[] fArr2 = new float[3];
                fArr2[0] = f;
                fArr2[1] = f;
                fArr2[2] = 0.0f;
                ObjectAnimator fade = ObjectAnimator.ofFloat(this.activity.backgroundImage, View.ALPHA, fArr2);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translate, fade);
                animatorSet.setDuration(2800);
                // The accelerating curve makes both the slide and the fade start slowly and speed
                // up over the 2800 ms.
                animatorSet.setInterpolator(new AccelerateInterpolator(1.15f));
                animatorSet.addListener(new FadeListener(2, this.activity, animatorSet));
                this.activity.fadeAnimator = animatorSet;
                animatorSet.start();
            }
        }
    }
}
