package app.belrenia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.LoginActivity;

import dialog.AppDialog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The store rating prompt. It is offered when the player's score passes 1001, then 2000, then
 * 3000 points (prefs belrenia_rating_prompt, next_stage_user_ID), until it is answered with
 * "rate" or "no thanks" (done_user_ID).
 */
public abstract class RatingPrompt {
    /** Set while a prompt is on screen, so a second one is not stacked on it. */
    public static boolean soundEnabledFlag;
    /** The prompt shown last and its screen; a screen closed while it is open takes it along. */
    private static WeakReference<AppDialog> current = new WeakReference<>(null);
    private static WeakReference<Activity> currentHost = new WeakReference<>(null);

    public static boolean isShowing() {
        AppDialog dialog = current.get();
        Activity host = currentHost.get();
        return soundEnabledFlag && dialog != null && host != null && !host.isDestroyed() && dialog.isShowing();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("belrenia_rating_prompt", Context.MODE_PRIVATE);
    }

    public static void markRatingDone(BaseActivity activity, long userId) {
        prefs(activity).edit().putBoolean("done_user_" + userId, true).remove("next_stage_user_" + userId).apply();
    }

    public static int threshold(int stage) {
        return stage == 1 ? 2000 : stage == 2 ? 3000 : 1001;
    }

    /**
     * Shows the prompt when the user's points reached the threshold of the stored stage, on a shown
     * screen other than the launcher and the login screen (which route away at once).
     */
    public static boolean maybeShow(BaseActivity activity, JSONObject user) {
        if (user == null || isShowing() || !activity.isActive()
                || activity instanceof BootstrapActivity || activity instanceof LoginActivity) {
            return false;
        }
        long userId = user.optLong("id", user.optLong("userId", 0L));
        if (userId <= 0) {
            return false;
        }
        SharedPreferences prefs = prefs(activity);
        int stage = prefs.getInt("next_stage_user_" + userId, 0);
        int points = user.optInt("score", user.optInt("points", 0));
        if (prefs.getBoolean("done_user_" + userId, false) || stage > 2 || points < threshold(stage)) {
            return false;
        }
        show(activity, userId, stage, points);
        return true;
    }

    public static void show(BaseActivity activity, long userId, int stage, int points) {
        AppDialog dialog = new AppDialog(activity);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(R.string.rating_prompt_title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(title);
        TextView message = new TextView(activity);
        message.setText(R.string.rating_prompt_message);
        message.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(message);
        Button rate = new Button(activity);
        rate.setText(R.string.rating_prompt_rate);
        rate.setOnClickListener(new ActionClickListener(dialog, activity, userId, 1));
        layout.addView(rate);
        Button later = new Button(activity);
        later.setText(R.string.rating_prompt_later);
        later.setOnClickListener(new RatingPromptClickListener(dialog, activity, userId, stage, points));
        layout.addView(later);
        Button never = new Button(activity);
        never.setText(R.string.rating_prompt_never);
        never.setOnClickListener(new ActionClickListener(dialog, activity, userId, 0));
        layout.addView(never);
        dialog.setView(layout);
        dialog.setOnDismissListener(new DismissResetListener());
        soundEnabledFlag = true;
        current = new WeakReference<>(dialog);
        currentHost = new WeakReference<>(activity);
        dialog.show();
    }
}
