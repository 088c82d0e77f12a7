/*
 * Builds a 76dp item badge and animates it inside the given container, with the animation chosen
 * by mode. The badge is a padded frame with the item's background and image and an elevation of
 * 8dp, anchored bottom-centre 34dp above the container's bottom edge. In mode 0 the badge starts
 * invisible and shifted 8dp up, and the rest of its motion is handed to a DispatchTask posted 80ms
 * later with a target derived from the badge host's top. The other branch runs one sequential
 * AnimatorSet of enter, hold and exit, and an AnimationEndListener receives the container and the
 * badge. Both branches return before building anything once the activity is finishing or
 * destroyed.
 */
package app.client.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.belrenia.ui.AppUtils;
import app.callbacks.DispatchTask;
import app.window.AnimationEndListener;

import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

/**
 * Shows a caught item as a small badge over the given container.
 * Mode 0 = fades it in and posts a delayed task that moves it towards the badge host.
 * Any other mode = floats it up (max(270dp, 2/3 height)), holds it, then fades it out.
 */
public final class CatchBadgeTask implements Runnable {

    /**
     * 0 selects the delayed hand-off path; every other value selects the float, hold and fade
     * path.
     */
    public final int mode;
    public final InstanceActivity activity;
    public final ViewGroup group;
    /**
     * Item JSON that AppUtils uses for both the badge background and the image, in either mode.
     */
    public final JSONObject catchList;

    public CatchBadgeTask(InstanceActivity activity, ViewGroup group, JSONObject catchList, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.group = group;
        this.catchList = catchList;
    }

    @Override
    public void run() {
        ViewGroup group = this.group;
        JSONObject catchList = this.catchList;
        InstanceActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Checked before any view is built, so a task posted just before the activity
                // closes adds nothing to its hierarchy.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                FrameLayout flyer = new FrameLayout(activity);
                flyer.setPadding(activity.dp(7), activity.dp(7), activity.dp(7), activity.dp(7));
                // Clipping is turned off on the badge itself, so its own children may draw outside
                // its bounds and padding.
                flyer.setClipChildren(false);
                flyer.setClipToPadding(false);
                flyer.setClickable(false);
                AppUtils.applyItemBackground(flyer, activity, catchList);
                flyer.setElevation(activity.dpToPx(8));

                ImageView flyerImage = new ImageView(activity);
                flyerImage.setAdjustViewBounds(true);
                flyerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AppUtils.bindItemImage(flyerImage, activity, catchList, R.drawable.ic_fish);
                flyer.addView(flyerImage, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(activity.dp(76), activity.dp(76));
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.bottomMargin = activity.dp(34);
                group.addView(flyer, lp);
                flyer.bringToFront();

                flyer.setTranslationX(0f);
                flyer.setTranslationY(-activity.dp(8));
                flyer.setAlpha(0f);

                // Target for DispatchTask is the host's top Y within the container minus 72dp; for
                // example, if computeBadgeHostTopY returns 600 and dp(72) returns 144, the offset
                // is 456.
                int headerOffsetPx = activity.computeBadgeHostTopY(group) - activity.dp(72);
                // Posted on the badge itself, so it runs on the UI thread at least 80ms later,
                // after the add and the start state above are applied; 4 is the mode handed to
                // DispatchTask.
                flyer.postDelayed(new DispatchTask(flyer, headerOffsetPx, 4, group), 80);
                break;
            }
            default: {
                if (activity.isFinishing() || activity.isDestroyed()) return;
                FrameLayout flyer = new FrameLayout(activity);
                flyer.setPadding(activity.dp(7), activity.dp(7), activity.dp(7), activity.dp(7));
                flyer.setClipChildren(false);
                flyer.setClipToPadding(false);
                flyer.setClickable(false);
                AppUtils.applyItemBackground(flyer, activity, catchList);
                flyer.setElevation(activity.dpToPx(8));

                ImageView flyerImage = new ImageView(activity);
                flyerImage.setAdjustViewBounds(true);
                flyerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AppUtils.bindItemImage(flyerImage, activity, catchList, R.drawable.ic_fish);
                flyer.addView(flyerImage, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(activity.dp(76), activity.dp(76));
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.bottomMargin = activity.dp(34);
                group.addView(flyer, lp);
                flyer.bringToFront();

                int floatDistance = activity.dp(96);
                // The badge starts 96dp below its resting place and ends max(270dp, two thirds of
                // the container height) above it. For example, a 1200px container with dp(270)
                // returning 540 gives -max(540, 800) = -800. If the container has not been laid
                // out, getHeight() is 0 and the 270dp floor applies.
                int dropDistance = -Math.max(activity.dp(270), (group.getHeight() * 2) / 3);
                // Starting values match the animators' start values, so the first frame does not
                // jump.
                flyer.setAlpha(0f);
                flyer.setScaleX(0.84f);
                flyer.setScaleY(0.84f);
                flyer.setTranslationY(floatDistance);

                ObjectAnimator rise = ObjectAnimator.ofFloat(flyer, View.TRANSLATION_Y, floatDistance, dropDistance);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flyer, View.ALPHA, 0f, 1f);
                ObjectAnimator popX = ObjectAnimator.ofFloat(flyer, View.SCALE_X, 0.84f, 1.04f);
                ObjectAnimator popY = ObjectAnimator.ofFloat(flyer, View.SCALE_Y, 0.84f, 1.04f);
                // Over 1120ms the badge rises, fades in and scales from 0.84 to 1.04, a slight
                // overshoot, with decelerating timing.
                AnimatorSet enter = new AnimatorSet();
                enter.playTogether(rise, fadeIn, popX, popY);
                enter.setDuration(1120);
                enter.setInterpolator(new DecelerateInterpolator(1.15f));

                // An alpha animator from 1 to 1 changes nothing. It only fills 620ms in the
                // sequence, keeping the badge fully visible between enter and exit.
                ObjectAnimator hold = ObjectAnimator.ofFloat(flyer, View.ALPHA, 1f, 1f);
                hold.setDuration(620);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flyer, View.ALPHA, 1f, 0f);
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(flyer, View.SCALE_X, 1.04f, 0.92f);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(flyer, View.SCALE_Y, 1.04f, 0.92f);
                // Exit starts from scale 1.04, where enter stopped, and shrinks to 0.92 while
                // fading out over 260ms.
                AnimatorSet exit = new AnimatorSet();
                exit.playTogether(fadeOut, shrinkX, shrinkY);
                exit.setDuration(260);

                AnimatorSet option = new AnimatorSet();
                // The steps run one after another, for a total of 1120 + 620 + 260 = 2000ms.
                option.playSequentially(enter, hold, exit);
                // The listener is attached to the whole sequence, not to any single step, and gets
                // the container and badge with mode 3.
                option.addListener(new AnimationEndListener(group, flyer, 3));
                option.start();
                break;
            }
        }
    }
}
