/*
 * Handles one catch payload on the activity after a catch. The celebration branch refreshes recent
 * hauls even when the celebration itself is skipped. Separately, when the session user id is
 * positive and the haul is that user's fish id 44, it raises the activity's bobber animation
 * strength and extends its end time, then updates the animation and schedules a refresh. The haul
 * detail opens last, and only when requested.
 */
package app.client.ui;

import android.util.Log;

import app.belrenia.ui.CelebrationPlayer;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

/**
 * Plays the catch celebration when asked (skipped when the activity is not the visible
 * one), boosts the animation by weight for a fish 44 caught by the own user, and shows
 * the haul detail when any of the last three flags is set.
 */
public final class FishWeightTask implements Runnable {

    public final InstanceActivity activity;
    public final boolean showCelebration;
    public final JSONObject payload;
    public final boolean reloadPending;
    public final boolean notify;
    public final boolean refresh;

    public FishWeightTask(InstanceActivity activity, boolean showCelebration, JSONObject payload,
                          boolean reloadPending, boolean notify, boolean refresh) {
        this.activity = activity;
        this.showCelebration = showCelebration;
        this.payload = payload;
        this.reloadPending = reloadPending;
        this.notify = notify;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        JSONObject payload = this.payload;
        InstanceActivity activity = this.activity;
        if (showCelebration) {
            BelreniaApp app = activity.app;
            if (app == null || app.currentActivity != activity) {
                Log.w("BelreNiaCelebration",
                    "source=InstanceActivity skipped=activity_not_visible");
            } else {
                CelebrationPlayer.playCelebration(activity, payload, true, activity.isCompetitionInstance());
            }
            activity.updateRecentHauls(true);
        }
        BelreniaApp app = activity.app;
        // A null app, session or user each becomes null before getUserId; the boost below applies
        // only when getUserId returns a positive id.
        long own = BaseActivity.getUserId(
            app == null ? null : app.sessionData == null ? null : app.sessionData.user);
        if (own > 0L) {
            JSONObject haul = InstanceActivity.unwrapHaul(payload);
            // The payload's own userId wins, and the haul's userId (default -1) is used only when
            // the payload has none. The fish id likewise falls back from fishId to id.
            if (haul != null && payload.optLong("userId", haul.optLong("userId", -1L)) == own
                    && haul.optInt("fishId", haul.optInt("id", 0)) == 44) {
                // Weight is read in grams from weight, then from weightGram. Only if both are
                // non-positive is weightKg used, clamped at 0.
                double g = InstanceActivity.optDouble("weight", haul);
                if (g <= 0d) g = InstanceActivity.optDouble("weightGram", haul);
                double kg = g > 0d ? g / 1000d : Math.max(0d, InstanceActivity.optDouble("weightKg", haul));
                // maxN is kg/20 clamped to [0.25, 1], and position = 0.65 * maxN + 0.35, which
                // ranges from 0.5125 to 1. For example, 8kg gives maxN 0.4 and position 0.61.
                float maxN = (float) Math.max(0.25d, Math.min(1d, kg / 20d));
                float dropN = 0.65f;
                float position = Math.max(0f, dropN) * maxN + 0.35f;
                long now = System.currentTimeMillis();
                float mf = activity.animationStrength;
                // Strength never decreases here and is capped at 1.
                activity.animationStrength = Math.max(mf, Math.min(1f, position));
                // The end time extends 60s past now, or past the existing end time if that is
                // later, so repeated catches stack their durations.
                activity.animationEndTime = Math.max(activity.animationEndTime, now) + 60_000;
                activity.updateBobberAnimation();
                activity.scheduleRefresh();
            }
        }
        boolean shouldShow = reloadPending || notify || refresh;
        if (!shouldShow) return;
        activity.showHaulDetail(payload);
    }
}
