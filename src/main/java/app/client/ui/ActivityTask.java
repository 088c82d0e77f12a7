/*
 * Carries a JSONObject payload to a BaseActivity and performs one of several UI actions picked by
 * kind. These are refreshing the toolbar buttons and tutorial, a message dialog with clickable
 * links, the haul popup, a timed leaderboard overtaken popup, the previous competition's podium
 * dialog, a once-a-week featured fish hint, or a friend message. Each branch reads only the keys
 * it needs, with opt defaults covering missing ones. Dialogs created here attach
 * ActivityDismissListener, and clickable parts attach ActivityClickListener, DeferredClickListener
 * or EventClickListener, so those classes receive the follow-up taps.
 */
package app.client.ui;

import adtracking.AlertDialogBuilder;

import alerts.AlertDialogParams;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.LinkPattern;
import app.belrenia.ui.LinkRange;
import app.belrenia.ui.MessageStrings;
import app.callbacks.TaskRunnable;
import app.solrilin.AlertHelper;
import app.solrilin.JsonUtils;
import app.model.ClientStore;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityTask implements Runnable {

    public final int kind;
    public final BaseActivity activity;
    public final JSONObject data;

    public ActivityTask(final BaseActivity activity_, final JSONObject data_, final int kind_) {
        kind = kind_;
        activity = activity_;
        data = data_;
    }

    @Override
    public final void run() {
    	final BaseActivity activity = this.activity;
    	final JSONObject data = this.data;
    	switch (kind) {
    	case 0: {
            // Kind 0 refreshes the three buttons and the tutorial before the rating prompt, which
            // is skipped when no payload was passed.
            activity.updatePrimaryButton();
            activity.updateSecondaryButton();
            activity.updateHelpButton();
            activity.refreshTutorial();
            if (data != null) {
                activity.maybeShowRatingPrompt(data);
            }
            break;
        }
        case 1: {
    // A finishing or destroyed activity gets no dialog, so the message is dropped. Any previous
    // dialog is dismissed first, so activeDialog holds only one info dialog.
    if (activity.isFinishing() || activity.isDestroyed()) return;

    activity.dismissActiveDialog();

    String t = MessageStrings.getTitle(activity, data);
    SpannableString sst = new SpannableString(t);
    // Both colour spans cover the whole string; the link spans added below are laid over the
    // message colour.
    sst.setSpan(new ForegroundColorSpan(MessageStrings.ACCENT_COLOR), 0, sst.length(), 0);

    String msg = MessageStrings.getMessage(activity, data);
    SpannableString ssm = new SpannableString(msg);
    ssm.setSpan(new ForegroundColorSpan(MessageStrings.TEXT_COLOR), 0, ssm.length(), 0);

    // ========================================================================
    // Linkify: URLs im Roh-Text finden und per Spannable markieren.
    // ========================================================================
    final List<LinkRange> links;
    if (msg != null && !msg.isEmpty()) {
        final ArrayList<LinkRange> found = new ArrayList<>();
        links = found;
        // Links come from capture group 1 of the pattern. Their offsets index msg and are equally
        // valid in ssm, because both hold the same text.
        final Matcher matcher = LinkPattern.URL_PATTERN.matcher(msg);
        while (matcher.find()) {
            final int start = matcher.start(1);
            int end = matcher.end(1);
            // Satzzeichen am Ende gehören nicht zur URL
            while (end > start && ".,;:!?)]}'\"".indexOf(msg.charAt(end - 1)) >= 0) {
                end--;
            }
            if (end <= start) continue;
            String url = msg.substring(start, end);
            if (url.regionMatches(true, 0, "www.", 0, 4)) {
                url = "https://".concat(url);
            }
            found.add(new LinkRange(start, end, url));
        }
    } else {
        links = Collections.emptyList();
    }
    for (LinkRange r : links) {
        ssm.setSpan(
                new URLSpan(r.url), r.start, r.end,
        		 0);
    	}
    // ========================================================================

    activity.activeDialog = AlertHelper.showInfoDialog(activity, sst, null, ssm, null, R.drawable.rare_fish);
    // Kind 0 clears activeDialog when the user closes this dialog, so the field does not keep
    // pointing at a closed dialog.
    activity.activeDialog.setOnDismissListener(new ActivityDismissListener(activity, 0));
            break;
        }
        case 2: {
            activity.showHaulPopup(data);
            break;
        }
        case 3: {
            // The popup goes into the android.R.id.content frame; without that frame nothing is
            // shown.
            final ViewGroup root = activity.findViewById(android.R.id.content);
            if (root != null) {
                if (activity.contentView != null) {
                    // Callbacks posted with the old popup as token are cancelled before it is
                    // removed, so its scheduled task cannot fire after the popup has been
                    // replaced.
                    activity.handler.removeCallbacksAndMessages(activity.contentView);
                    root.removeView(activity.contentView);
                }

                activity.contentView = View.inflate(activity, R.layout.popup_leaderboard_top1_overtaken, null);
                final TextView tvTitle = activity.contentView.findViewById(R.id.tvTitle);
                final TextView tvMessage = activity.contentView.findViewById(R.id.tvMessage);

                // reason defaults to leaderChanged, which, like any unknown value, gets the
                // generic top-three title. entered uses newRank, and rankImproved uses oldRank and
                // newRank, each 0 when missing.
                final String reason = data.optString("reason", "leaderChanged");
                if ("entered".equals(reason)) {
                    tvTitle.setText(activity.getString(R.string.leaderboard_entered_title, data.optInt("newRank", 0)));
                } else if ("rankImproved".equals(reason)) {
                    tvTitle.setText(activity.getString(R.string.leaderboard_improved_title, data.optInt("oldRank", 0), data.optInt("newRank", 0)));
                } else {
                    tvTitle.setText(R.string.leaderboard_top3_title);
                }

                final JSONArray lb = data.optJSONArray("leaderboard");
                final String metric = data.optString("metric", "count");
                final StringBuilder sb = new StringBuilder();
                if (lb != null) {
                    // At most three entries are read, and non-object entries are skipped. A row
                    // with rank 1, userName Ann and value 12 gives "1.  Ann   " followed by 12
                    // formatted for the metric, which defaults to count.
                    for (int i = 0; i < Math.min(3, lb.length()); i++) {
                        final JSONObject row = lb.optJSONObject(i);
                        if (row == null) continue;
                        if (sb.length() > 0) sb.append('\n');
                        sb.append(row.optInt("rank")).append(".  ")
                                .append(row.optString("userName", "?")).append("   ")
                                .append(AppUtils.formatStatValue(activity, metric, row.optLong("value")));
                    }
                }
                tvMessage.setText(sb);
                // Tapping the popup opens the fishing events screen through ActivityClickListener
                // kind 1.
                activity.contentView.setOnClickListener(new ActivityClickListener(activity, 1));
                // Full width, content height, and gravity 17, which is Gravity.CENTER.
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2, 17);
                lp.setMargins(activity.dp(14), activity.dp(24), activity.dp(14), activity.dp(24));
                root.addView(activity.contentView, lp);
                activity.contentView.setAlpha(0f);
                activity.contentView.setScaleX(0.96f);
                activity.contentView.setScaleY(0.96f);
                // The popup grows from zero alpha and 96 percent scale to full size over 220 ms.
                activity.contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(220).start();
                // The TaskRunnable is posted with contentView as token, so a later popup can
                // cancel it; it runs 6500 ms after posting. Clearing first keeps only one such
                // task pending.
                activity.handler.removeCallbacksAndMessages(activity.contentView);
                activity.handler.postAtTime(new TaskRunnable(10, activity, root), activity.contentView, SystemClock.uptimeMillis() + 6500);
            }
            break;
        }
        case 4: {
            // previousCompetition is preferred and competition is the fallback; a missing or empty
            // leaderboard in either shows the no-entries text inside the same dialog.
            JSONObject comp = data.optJSONObject("previousCompetition");
            if (comp == null) {
                comp = data.optJSONObject("competition");
            }
            final JSONArray lb = comp == null ? null : comp.optJSONArray("leaderboard");

            final LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(activity.dp(18), activity.dp(14), activity.dp(18), activity.dp(10));
            final GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.rgb(38, 49, 67), Color.rgb(16, 23, 34)});
            bg.setCornerRadius(activity.dp(18));
            box.setBackground(bg);

            if (lb == null || lb.length() == 0) {
                final TextView empty = new TextView(activity);
                empty.setText(R.string.leaderboard_no_entries);
                empty.setTextColor(Color.WHITE);
                empty.setPadding(0, activity.dp(12), 0, activity.dp(12));
                box.addView(empty);
            } else {
                final String metric = comp.optString("metric", "count");
                final boolean specialPodium = comp.optBoolean("special", false);
                // Only the first three rows are drawn. rank defaults to the position plus one, so
                // a row at index 1 without rank gets the second-place icon.
                for (int i = 0; i < Math.min(3, lb.length()); i++) {
                    final JSONObject row = lb.optJSONObject(i);
                    if (row == null) continue;
                    final LinearLayout item = new LinearLayout(activity);
                    item.setOrientation(LinearLayout.HORIZONTAL);
                    item.setGravity(Gravity.CENTER_VERTICAL);
                    item.setPadding(activity.dp(8), activity.dp(7), activity.dp(8), activity.dp(7));
                    final ImageView medal = new ImageView(activity);
                    final int rank = row.optInt("rank", i + 1);
                    // Special competitions use the trophy, favourite and calendar-star icons,
                    // others use the ribbons; any rank other than 1 or 2, including 0 or above 3,
                    // gets the third icon.
                    final int icon = specialPodium
                            ? (rank == 1 ? R.drawable.leaderboard_trophy : rank == 2 ? R.drawable.leaderboard_favorite_gold
                            : R.drawable.leaderboard_calendar_star)
                            : (rank == 1 ? R.drawable.ribbon_1st : rank == 2 ? R.drawable.ribbon_2nd : R.drawable.ribbon_3rd);
                    medal.setImageResource(icon);
                    item.addView(medal, new LinearLayout.LayoutParams(activity.dp(42), activity.dp(42)));
                    final TextView text = new TextView(activity);
                    text.setTextColor(Color.WHITE);
                    text.setTextSize(16);
                    text.setTypeface(text.getTypeface(), Typeface.BOLD);
                    text.setText(row.optString("userName", "?") + "  " + AppUtils.formatStatValue(activity, metric, row.optLong("value")));
                    // Width 0 with weight 1 lets the text fill the space left beside the 42 dp
                    // medal.
                    final LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(0, -2, 1f);
                    tp.leftMargin = activity.dp(10);
                    item.addView(text, tp);
                    final JSONArray winnerScoredFish = row.optJSONArray("scoredFish");
                    final JSONObject winnerBest = row.optJSONObject("bestCatchInfo");
                    // A non-empty scoredFish list opens that list, but only for the
                    // countDistinctFish and sumBestScoreDistinct metrics. Otherwise bestCatchInfo
                    // opens the haul popup, and a row with neither is not clickable.
                    if (winnerScoredFish != null && winnerScoredFish.length() > 0
                            && ("countDistinctFish".equals(metric) || "sumBestScoreDistinct".equals(metric))) {
                        item.setOnClickListener(new DeferredClickListener(activity, row.optString("userName", "?"), winnerScoredFish, 0));
                    } else if (winnerBest != null) {
                        item.setOnClickListener(new EventClickListener(activity, winnerBest, 0));
                    }
                    box.addView(item);
                }
            }

            final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            final AlertDialogParams params = (AlertDialogParams) builder.params;
            params.title = params.context.getText(R.string.leaderboard_title);
            params.view = box;
            params.positiveButtonText = params.context.getText(android.R.string.ok);
            final Dialog dialog = builder.create();
            // The dialog closes only through its OK button, and closing it calls onDataRefresh
            // through ActivityDismissListener kind 1.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new ActivityDismissListener(activity, 1));
            dialog.show();
            break;
        }
        case 5: {
            // A competition prompt takes priority; when one is shown, the weekly hint is not
            // considered for this payload.
            if (activity.maybeShowCompetitionPrompt(data)) return;
            final JSONObject fish = data.optJSONObject("weeklyFish");
            final ClientStore store = activity.app != null ? activity.app.sessionData : null;
            final JSONObject user = store != null ? store.user : null;
            if (fish == null || user == null) break;
            final int fishId = fish.optInt("fishId", 0);
            final long weekStart = fish.optLong("weekStart", 0L);
            final long userId = user.optLong("id", user.optLong("userId", 0L));
            // All three values must be positive; the user id comes from id, then userId.
            if (fishId <= 0 || weekStart <= 0 || userId <= 0) break;
            final String prefKey = JsonUtils.concat(userId, "weekly_fish_hint_");
            final SharedPreferences prefs = activity.getSharedPreferences("fishing_events", Context.MODE_PRIVATE);
            // The stored week start per user lets the hint show once per week. Example: with 500
            // stored, weekStart 500 stops here, while weekStart 507 is written and the dialog
            // shown. It is saved before the dialog, so a repeat payload for the same week is
            // ignored.
            if (prefs.getLong(prefKey, 0L) == weekStart) break;
            prefs.edit().putLong(prefKey, weekStart).apply();
            final String fishName = AppUtils.getFishName(activity, fish.optString("fishName", ""), fishId);
            AlertHelper.showInfoDialog(activity, activity.getString(R.string.weekly_fish_hint_title), fishName, activity.getString(R.string.weekly_fish_hint_message), AppUtils.resolveFishImageUrl(activity, fishName, fishId), R.drawable.belrenia);
            break;
        }
        default: {
            // Every kind above 5 shows a friend message.
            activity.showFriendMessage(data);
            break;
        }
        }
    }

}
