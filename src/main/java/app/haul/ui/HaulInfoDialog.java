/*
 * Builds and shows a full-screen popup for one catch, driven by a JSON payload. show() first
 * normalizes the payload: it finds the haul object, copies and completes the bait and rod objects,
 * works out whether the viewer owns the haul and whether it belongs to the current session
 * instance. It then inflates the layout and fills it through the helper methods below before
 * creating an AppDialog. The reward figures and the haul id are kept in instance fields, so
 * dismissDialog() can read them, reset them and, when asked, post a reward summary onto the
 * instance host's root view. The locked flag blocks the emotion trigger, the fish-detail listener
 * and that summary.
 */
package app.haul.ui;

import adtracking.AlertDialogBuilder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.HaulMeasureView;
import com.belrenia.client.ui.InstanceActivity;
import com.bumptech.glide.Glide;

import app.client.ui.InstanceHolder;
import app.callbacks.ActivityRunnable;
import app.model.ClientStore;
import app.ui.ApiCompat;
import app.fishing.TutorialGate;
import app.solrilin.JsonUtils;
import app.belrenia.ui.AppUtils;
import app.belrenia.ui.ActionClickListener;
import app.belrenia.ui.CommentCatalog;
import app.belrenia.ui.RankingInfo;
import app.belrenia.ui.SpotImageUrls;
import app.belrenia.ui.Translations;
import app.theme.ColorPalette;
import alerts.AppDialog;
import alerts.AlertDialogParams;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance drives at most one popup at a time, because show() dismisses any dialog it still
 * holds before it builds a new one.
 */
public final class HaulInfoDialog {

    /**
     * Supplies resources, the application object and the layout inflater to every method. show()
     * does nothing while this activity is finishing or destroyed.
     */
    public final Activity activity;

    /**
     * Required for the post-dismiss reward summary: dismissDialog() takes the activity and root
     * view from it, and the summary is skipped when it is null.
     */
    public InstanceHolder instanceHost;
    /**
     * The catcher's name is turned into a tappable profile link only when this is non-null.
     */
    public InstanceHolder profileHost;
    public Runnable hostCallback;

    /**
     * The dialog currently on screen, or null. dismissDialog() clears it before calling dismiss(),
     * so a nested call finds null and does not dismiss the same dialog twice.
     */
    public AppDialog dialog;
    /**
     * Listener registered with the session store while fish details for an uncached species are
     * requested. cancelImageLoad() unregisters it and drops the reference.
     */
    public ItemLoadCallback imageCallback;
    /**
     * Identifier of the haul being shown. -1 means none. Set in show() from "haulId", then "id",
     * then "setupId", and reset by dismissDialog().
     */
    public long haulId = -1L;
    /**
     * Set to true when the current viewer has already sent an emotion for this haul. Cleared on
     * every show() and dismiss.
     */
    public boolean emotionSent = false;
    /**
     * Own-haul XP snapshot. Together with moneyGained and scoreGained, it decides whether
     * dismissDialog() posts a reward summary.
     */
    public int xpGained = 0;
    public int moneyGained = 0;
    public boolean isSold = false;
    public boolean hasMoneyBonus = false;
    public int scoreGained = 0;
    /**
     * True when the haul id was found in the stored reward list during show(). A true value
     * suppresses the reward summary when the popup closes.
     */
    public boolean haulSaved = false;
    /**
     * When true, dismissDialog() never shows rewards, addEmotionTrigger() adds nothing, and show()
     * skips the fish-detail listener.
     */
    public boolean locked;
    /**
     * Raised only for the duration of the dismissDialog(false) call at the start of show().
     */
    public boolean suppressDismiss;
    public boolean reactionShown = false;

    public HaulInfoDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Colors and bolds the three labels of one ranking column. When active, the alpha follows
     * strength clamped to 0.5..1.0. For example, strength 0.3 is clamped to 0.5, giving alpha
     * round(127.5) = 128, and strength 1.4 is clamped to 1.0, giving 255. When inactive, a fixed
     * dark color is used and strength is ignored.
     */
    public static void styleRankLabels(TextView labelView, TextView personalView, TextView rankView, boolean active,
            float strength, int color) {
        int fishRankColor = ColorPalette.fishRankColor;
        // In an active fish column, the palette's fish rank color is replaced by a different fixed
        // color before the alpha is applied. Every other color passes through unchanged.
        if (active && color == fishRankColor) {
            color = -6657280;
        }
        int textColor;
        if (active) {
            textColor = Color.argb(Math.round(Math.max(0.5F, Math.min(1.0F, strength)) * 255.0F), Color.red(color),
                    Color.green(color), Color.blue(color));
        } else {
            textColor = Color.parseColor("#3D372F");
        }
        labelView.setTextColor(textColor);
        personalView.setTextColor(textColor);
        rankView.setTextColor(textColor);
        labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        personalView.setTypeface(personalView.getTypeface(), Typeface.BOLD);
        rankView.setTypeface(rankView.getTypeface(), Typeface.BOLD);
        // A zero radius removes any text shadow the layout may have set, so all three labels
        // render flat.
        labelView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        personalView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        rankView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
    }

    /**
     * Empty text and text starting with ">" both render as "-". Color and bold are applied in
     * every case, so a cell styled by styleRankLabels earlier is reset here too.
     */
    public static void setOptionalText(TextView view, String text) {
        if (isDisplayable(text)) {
            view.setText(text);
        } else {
            view.setText("-");
        }
        view.setTextColor(Color.parseColor("#3D372F"));
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    // Values starting with ">" are placeholders and are not shown.
    public static boolean isDisplayable(String text) {
        return !TextUtils.isEmpty(text) && !text.startsWith(">");
    }

    /**
     * Reuses the view's FrameLayout params when it has them, otherwise creates new ones. Left and
     * right margins are always forced to 0, and only the top and bottom margins come from the
     * arguments.
     */
    public static void setFrameParams(View view, int width, int height, int gravity, int topMargin, int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        } else {
            params = new FrameLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        params.setMargins(0, topMargin, 0, bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * Turns a rank field into display text, or "" when nothing should be shown. Numbers are
     * truncated to int, and only positive values survive: 7 gives "7", 3.9 gives "3", and 0 or -2
     * give "". Strings are trimmed. " 12 " gives "12" and "0" gives "". A ">"-prefixed or
     * non-numeric string such as ">100" or "abc" is returned as is, because the parse is skipped
     * or its exception is ignored. A missing key or a JSON null gives "".
     */
    public static String optRankText(String key, JSONObject object) {
        if (object.has(key) && !object.isNull(key)) {
            Object value = object.opt(key);
            if (value != null) {
                if (value instanceof Number) {
                    int intValue = ((Number) value).intValue();
                    if (intValue > 0) {
                        return String.valueOf(intValue);
                    }
                } else {
                    String text = String.valueOf(value).trim();
                    if (!text.isEmpty()) {
                        if (!text.startsWith(">")) {
                            try {
                                if (Integer.parseInt(text) <= 0) {
                                    return "";
                                }
                            } catch (Exception e) {
                            }
                        }
                        return text;
                    }
                }
            }
        }
        return "";
    }

    /**
     * An explicit "category" wins. Otherwise the key decides: "first_catch" and any "haul_score_"
     * key map to "haul_progress", and the "fish_distinct_" and "water_distinct_" prefixes map to
     * their own names. Any other key gives "", which bindNextAwards treats as having no category
     * to match.
     */
    public static String categoryOf(JSONObject award) {
        String cat = award.optString("category", "");
        if (!TextUtils.isEmpty(cat)) return cat;

        String key = award.optString("key", "");
        return "first_catch".equals(key) ? "haul_progress" :
               key.startsWith("haul_score_") ? "haul_progress" :
                key.startsWith("fish_distinct_") ? "fish_distinct" :
                        key.startsWith("water_distinct_") ? "water_distinct" : "";
    }

    /**
     * A non-empty "use" array contributes only its first element. Otherwise "use" is read as a
     * plain string. The result is trimmed, and a missing key yields "".
     */
    public static String getUseType(JSONObject haul) {
        JSONArray useArray = haul.optJSONArray("use");
        if (useArray != null && useArray.length() > 0) {
            return useArray.optString(0, "").trim();
        }
        return haul.optString("use", "").trim();
    }

    // Desaturates the color and makes it half transparent.
    public static String toPastelColor(String color) {
        // The input's alpha is discarded: only hue, the saturation (capped at 0.5) and the value
        // survive. Alpha 128 is applied, and the result is written back as an 8-digit "#AARRGGBB"
        // string so Color.parseColor can read it again.
        int parsedColor = Color.parseColor(color);
        float[] hsv = new float[3];
        Color.colorToHSV(parsedColor, hsv);
        hsv[1] = Math.min(0.5F, hsv[1]);
        return String.format(Locale.US, "#%08X", Color.HSVToColor(128, hsv));
    }

    /**
     * Appends one rounded, outlined label chip to the row. It returns null without touching the
     * row when the text is empty, which lets callers skip a chip by passing "". A start margin is
     * added only when the row already has children, so the first chip sits flush.
     */
    public final TextView addChip(LinearLayout row, String text, String backgroundColor, String strokeColor,
            String textColor, int iconRes) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView chip = new TextView(activity);
        chip.setText(text);
        chip.setSingleLine(true);
        chip.setTextSize(13f);
        chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
        chip.setTextColor(Color.parseColor(textColor));
        chip.setPadding(dp(8), dp(4), dp(10), dp(4));
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setShadowLayer(1.6F, 0.8F, 0.8F, Color.parseColor("#99000000"));
        if (iconRes != 0) {
            Drawable icon = activity.getDrawable(iconRes);
            if (icon != null) {
                int iconSize = dp(22);
                // The icon is mutated before its bounds are set, so the 22dp sizing does not leak
                // into other users of the same drawable resource.
                Drawable mutatedIcon = icon.mutate();
                mutatedIcon.setBounds(0, 0, iconSize, iconSize);
                chip.setCompoundDrawables(mutatedIcon, null, null, null);
                chip.setCompoundDrawablePadding(dp(4));
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(13));
        background.setColor(Color.parseColor(backgroundColor));
        background.setStroke(dp(1), Color.parseColor(strokeColor));
        chip.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (row.getChildCount() > 0) {
            params.setMarginStart(dp(6));
        }
        chip.setLayoutParams(params);
        row.addView(chip);
        return chip;
    }

    /**
     * Marks a chip whose value changed through a bonus. A positive delta gives a 3dp gold outline
     * and light gold text, a negative delta gives a reddish outline and text. A null chip, a zero
     * delta or a background that is not a GradientDrawable leaves the chip unchanged.
     */
    public final void applyDeltaStyle(TextView chip, int delta) {
        if (chip == null || delta == 0) return;
        if (!(chip.getBackground() instanceof GradientDrawable)) return;

        // Mutated so the thicker stroke cannot affect any other view sharing this background
        // instance.
        GradientDrawable background = (GradientDrawable) chip.getBackground().mutate();

        if (delta > 0) {
            background.setStroke(dp(3), Color.parseColor("#E0B43B"));
            chip.setTextColor(Color.parseColor("#FFE08A"));
        } else {
            background.setStroke(dp(3), Color.parseColor("#D96B45"));
            chip.setTextColor(Color.parseColor("#FFB091"));
        }
    }

    /**
     * Adds the tappable emotion control to the container, or leaves it absent. It works in two
     * modes. In reply mode, a positive "_emotionReplyTargetUserId" and at least one non-empty
     * normalized key from "_emotionReplyKeys" address that user. Otherwise the haul owner is the
     * target. Any trigger from an earlier call is removed first by its tag, so repeated calls
     * never stack two controls.
     */
    public final void addEmotionTrigger(LinearLayout container, JSONObject data, long ownerUserId, long targetHaulId,
            boolean fromInstance, boolean isOwnHaul) {
        if (locked || container == null) {
            return;
        }
        View existingTrigger = container.findViewWithTag("haul_emotion_trigger");
        if (existingTrigger != null) {
            container.removeView(existingTrigger);
        }
        if (data != null) {
            data.optBoolean("isFriendHaul", false);
        }
        long targetUserId = data != null ? data.optLong("_emotionReplyTargetUserId", 0L) : 0L;
        List<String> replyKeys;
        if (data == null) {
            replyKeys = Collections.emptyList();
        } else {
            JSONArray keyArray = data.optJSONArray("_emotionReplyKeys");
            if (keyArray != null && keyArray.length() != 0) {
                ArrayList<String> keys = new ArrayList<>();
                for (int i = 0; i < keyArray.length(); i++) {
                    String key = CommentCatalog.normalizeKey(keyArray.optString(i, ""));
                    if (!TextUtils.isEmpty(key)) {
                        keys.add(key);
                    }
                }
                replyKeys = keys;
            } else {
                replyKeys = Collections.emptyList();
            }
        }
        // For example, target user 42 with keys ["x"] is a reply to user 42. Target user 42 with
        // an empty key array falls back to ownerUserId.
        boolean isReply = targetUserId > 0L && !replyKeys.isEmpty();
        if (!isReply) {
            targetUserId = ownerUserId;
        }
        // Outside reply mode, the trigger appears only for a haul opened from the instance that
        // the viewer does not own. In both modes, the target user and the haul id must be
        // positive.
        if ((fromInstance || isReply) && (isReply || !isOwnHaul) && targetUserId > 0L && targetHaulId > 0L) {
            BelreniaApp application = (BelreniaApp) activity.getApplication();
            JSONObject haul = data != null ? data.optJSONObject("haul") : null;
            int instanceId = -1;
            if (haul != null) {
                if (data != null) {
                    instanceId = data.optInt("instanceId", -1);
                }
                // An "instanceId" inside the haul object overrides the one at payload top level.
                // Only the top-level value is used when there is no haul object.
                instanceId = haul.optInt("instanceId", instanceId);
            } else if (data != null) {
                instanceId = data.optInt("instanceId", -1);
            }
            // A positive instance id and a present adController are both required, and both are
            // handed on to the click listener.
            if (application != null && application.adController != null && instanceId > 0) {
                TextView trigger = new TextView(activity);
                trigger.setTag("haul_emotion_trigger");
                trigger.setText(activity.getString(2131821113));
                trigger.setTextSize(28f);
                trigger.setTextColor(Color.parseColor("#2E261D"));
                trigger.setGravity(Gravity.CENTER);
                trigger.setBackgroundResource(2131165333);
                trigger.setPadding(dp(12), dp(8), dp(12), dp(8));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMarginStart(dp(10));
                trigger.setLayoutParams(params);
                // When an emotion was already sent for this haul and user, the control is still
                // added, but it is disabled and GONE, and emotionSent records the fact.
                if (AppUtils.hasSentEmotion(activity, targetHaulId, targetUserId)) {
                    emotionSent = true;
                    trigger.setEnabled(false);
                    trigger.setVisibility(View.GONE);
                }
                trigger.setOnClickListener(new CommentClickListener(this, targetHaulId, trigger, isReply, replyKeys,
                        targetUserId, application, instanceId));
                container.addView(trigger);
            }
        }
    }

    /**
     * Shows the size and weight texts and configures the measure bar. sizeCm must already be in
     * centimetres. Weight is shown only when weightText is non-empty.
     */
    public final void bindHaulMeasure(TextView overlayView, TextView sizeView, TextView weightView, ImageView sizeIcon,
            ImageView weightIcon, HaulMeasureView measureView, int sizeCm, String weightText) {
        // Without a positive size, every measure view is hidden and the bar is reset to length 0
        // with a 10 cm scale. The weight is hidden too, even when it is known.
        if (sizeCm <= 0) {
            overlayView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
            weightView.setVisibility(View.GONE);
            sizeIcon.setVisibility(View.GONE);
            weightIcon.setVisibility(View.GONE);
            measureView.measuredLength = Math.max(0, 0);
            measureView.scaleLength = Math.max(10, 10);
            measureView.setVisibility(measureView.measuredLength <= 0 ? View.GONE : View.VISIBLE);
            measureView.invalidate();
            return;
        }
        overlayView.setVisibility(View.GONE);
        sizeIcon.setVisibility(View.VISIBLE);
        sizeView.setVisibility(View.VISIBLE);
        sizeView.setText(activity.getString(2131821051, String.valueOf(sizeCm)));
        if (TextUtils.isEmpty(weightText)) {
            weightIcon.setVisibility(View.GONE);
            weightView.setVisibility(View.GONE);
        } else {
            weightIcon.setVisibility(View.VISIBLE);
            weightView.setVisibility(View.VISIBLE);
            weightView.setText(weightText);
        }
        // Scale end: fixed steps up to 150, then rounded up to the next multiple of 25.
        int scaleMax = 20;
        if (sizeCm > 20) {
            scaleMax = 40;
            if (sizeCm > 40) {
                scaleMax = 60;
                if (sizeCm > 60) {
                    scaleMax = 80;
                    if (sizeCm > 80) {
                        scaleMax = 100;
                        if (sizeCm > 100) {
                            scaleMax = 125;
                            if (sizeCm > 125) {
                                scaleMax = 150;
                                if (sizeCm > 150) {
                                    // Above 150 the value is rounded up to a multiple of 25. For
                                    // example, 151 gives 175/25*25 = 175, 175 gives 199/25*25 =
                                    // 175, and 176 gives 200. Below that, 73 gives 80 and 20 gives
                                    // 20.
                                    scaleMax = (sizeCm + 24) / 25 * 25;
                                }
                            }
                        }
                    }
                }
            }
        }
        measureView.measuredLength = Math.max(0, sizeCm);
        // The bar's scale never drops below 10, and the bar is hidden whenever the measured length
        // is not positive.
        measureView.scaleLength = Math.max(10, scaleMax);
        measureView.setVisibility(measureView.measuredLength <= 0 ? View.GONE : View.VISIBLE);
        measureView.invalidate();
    }

    /**
     * A non-positive amount empties the badge and makes it INVISIBLE rather than GONE, so the
     * three bonus columns keep their width. A positive amount shows "+<formatted>$" on a gold
     * pill.
     */
    public final void bindBonusBadge(TextView badge, int amount) {
        if (amount <= 0) {
            badge.setText("");
            badge.setBackground(null);
            badge.setVisibility(View.INVISIBLE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText("+" + AppUtils.formatInteger(activity, amount) + "$");
        badge.setTextColor(Color.parseColor("#F4E2A4"));
        badge.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Uniform text auto-sizing exists only from API 26. On older versions the badge keeps its
        // layout text size.
        if (Build.VERSION.SDK_INT >= 26) {
            badge.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(10));
        background.setColor(Color.parseColor("#D9A431"));
        background.setStroke(dp(1), Color.parseColor("#FFF2C8"));
        badge.setBackground(background);
    }

    /**
     * Unregisters the pending fish-detail listener, if any. Errors from the application cast or
     * the store are ignored, and the field is cleared either way, so a second call does nothing.
     */
    public final void cancelImageLoad() {
        if (imageCallback == null) return;

        try {
            BelreniaApp appState = (BelreniaApp) activity.getApplication();
            if (appState != null && appState.sessionData != null) {
                appState.sessionData.removeListener(imageCallback);
            }
        } catch (Exception e) {
        }

        imageCallback = null;
    }

    /**
     * Closes the popup and resets all per-haul state. showRewards is ignored while locked. The
     * reward values are copied into locals and the fields are reset before dismiss() runs, so
     * anything triggered during dismissal sees a cleared state. Any exception inside is swallowed,
     * which leaves the fields in whatever state they had reached.
     */
    public final void dismissDialog(boolean showRewards) {
        boolean isLocked = this.locked;
        if (isLocked) {
            showRewards = false;
        }
        try {
            AppDialog currentDialog = dialog;
            long currentHaulId = haulId;
            boolean saved = haulSaved;
            int xp = xpGained;
            int money = moneyGained;
            boolean sold = isSold;
            boolean moneyBonus = hasMoneyBonus;
            int score = scoreGained;
            dialog = null;
            cancelImageLoad();
            haulId = -1L;
            emotionSent = false;
            reactionShown = false;
            xpGained = 0;
            moneyGained = 0;
            isSold = false;
            hasMoneyBonus = false;
            scoreGained = 0;
            haulSaved = false;
            if (currentDialog != null) {
                currentDialog.dismiss();
                // The summary is considered only when a host exists and the haul was not already
                // in the reward store. It also needs positive XP or money, or a non-zero score.
                if (showRewards && instanceHost != null && !saved) {
                    RewardSummary summary = new RewardSummary(xp, money, score, sold, moneyBonus);
                    int summaryScore = summary.score;
                    int summaryMoney = summary.money;
                    int summaryXp = summary.xp;
                    if (summaryXp > 0 || summaryMoney > 0 || summaryScore != 0) {
                        // Records this haul id as rewarded before the summary is scheduled.
                        AppUtils.markHaulRewardShown(activity, currentHaulId);
                        InstanceActivity instanceActivity = instanceHost.activity;
                        if (summaryXp > 0 || summaryMoney > 0 || summaryScore != 0) {
                            View rootView = instanceActivity.rootView;
                            if (rootView != null && !instanceActivity.isFinishing() && !instanceActivity.isDestroyed()) {
                                // Posting to the host's root view runs the summary on the UI
                                // thread after the current dismissal finishes. It is skipped when
                                // the host activity is finishing, destroyed or has no root view.
                                rootView.post(() -> summary.show(instanceActivity, rootView));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry point that builds and shows the whole popup for one payload. It reads the haul fields,
     * resolves display texts, binds every view in the inflated layout, then creates and shows the
     * dialog and adjusts its window. Calling it again replaces the previous popup without showing
     * that popup's reward summary.
     */
    public final void show(JSONObject data) {
		if (data == null || activity.isFinishing() || activity.isDestroyed()) {
			return;
		}

		// Closes any popup still open from an earlier call, with rewards disabled, so only one
		// dialog is held.
		suppressDismiss = true;
		dismissDialog(false);
		suppressDismiss = false;

		// The haul object is looked up in order: data.haul, then data.data.haul, then data.data
		// itself, and finally the whole payload. After this step haul is never null.
		JSONObject haul = data.optJSONObject("haul");
		if (haul == null) {
			haul = data.optJSONObject("data");
			JSONObject nestedHaul = haul != null ? haul.optJSONObject("haul") : null;
			if (nestedHaul != null) {
				haul = nestedHaul;
			}
			if (haul == null) {
				haul = data;
			}
		}

		// The fish name falls back through "fishName", "fish" and "name" to the localized unknown
		// value. When a positive species id exists, the translated species name is preferred.
		String fishName = haul.optString("fishName", haul.optString("fish", haul.optString("name", activity.getString(R.string.value_unknown))));
		int fishNumber = JsonUtils.optFirstInt(haul, "fishI18Id", 0, "fishI18id", "fishId");
		// The water id is taken from the haul "waterId", then the payload "waterId", then the two
		// i18 spellings on the haul, and finally 0.
		int waterNumber = haul.optInt("waterId", data.optInt("waterId", haul.optInt("waterI18id", haul.optInt("waterI18Id", 0))));
		int spotId = haul.optInt("spotId", data.optInt("spotId", -1));
		String fishLabel = fishNumber > 0 ? Translations.getSpeciesName(activity, fishName, fishNumber)
		: (!TextUtils.isEmpty(fishName) ? fishName : activity.getString(R.string.value_unknown));
		String waterName = haul.optString("water", data.optString("waterName", haul.optString("waterName", "")));
		String waterText;
		// The water label prefers the session store's water object. Without one, it uses the
		// id-based display name, and otherwise the raw name or "". The same fallback chain runs if
		// the store lookup throws.
		try {
			BelreniaApp appState = (BelreniaApp) activity.getApplication();
			ClientStore store = appState != null ? appState.sessionData : null;
			JSONObject waterObject = store != null ? store.findWaterById(waterNumber) : null;
			if (waterObject != null) {
				waterText = AppUtils.getWaterLabelFor(activity, waterObject);
			} else if (waterNumber > 0) {
				waterText = AppUtils.getWaterDisplayName(activity, waterName, waterNumber);
			} else {
				waterText = !TextUtils.isEmpty(waterName) ? waterName : "";
			}
		} catch (Exception e) {
			waterText = waterNumber > 0 ? AppUtils.getWaterDisplayName(activity, waterName, waterNumber) : (!TextUtils.isEmpty(waterName) ? waterName : "");
		}
		int size = haul.optInt("size", haul.optInt("length", 0));
		// The size is stored in millimetres and rounded to whole centimetres. For example, 347 mm
		// becomes 35 cm, and 4 mm becomes 0, which hides the measure bar.
		int sizeCm = size > 0 ? Math.max(0, Math.round(size / 10f)) : 0;
		int weightInGrams = haul.optInt("weight", 0);
		String weightText = "";
		// From 5000 g upward the weight is shown in kilograms with one decimal, so 6500 gives "6.5
		// kg". Below that it stays in grams, so 4999 gives "4999 g". A weight of 0 or less shows
		// no weight.
		if (weightInGrams > 0) {
			weightText = weightInGrams >= 5000
				? String.format(Locale.US, "%.1f kg", weightInGrams / 1000f)
				: weightInGrams + " g";
		}
		String userName = haul.optString("user", haul.optString("userName", haul.optString("username", "")));
		String catchTime = haul.optString("timeOfCatching", "");

		int xp = haul.optInt("xp", 0);
		int money = haul.optInt("money", 0);
		int bonusmoney = haul.optInt("bonusMoney", haul.optInt("bonusmoney", 0));
		int bonusmoneyoverall = haul.optInt("bonusMoneyBelreNia", 0);
		int bonusmoneyfish = haul.optInt("bonusMoneyFish", 0);
		int bonusmoneywater = haul.optInt("bonusMoneyWater", 0);
		int bonusxp = haul.optInt("bonusDeltaXpTotal", 0);
		int bonusmoney2 = haul.optInt("bonusDeltaMoneyTotal", 0);
		int bonusprob = haul.optInt("bonusDeltaProbTotal", 0);
		int score = haul.optInt("score", 0);
		int personalScoreGain = haul.optInt("personalScoreGain", 0);
		int personalScoreLoss = haul.optInt("personalScoreLoss", 0);
		// Whenever the "personalScoreNet" key is present, its value wins, even if it is 0. Only a
		// missing key falls back to "rankingScoreDelta".
		int personalScoreNet = haul.has("personalScoreNet")
			? haul.optInt("personalScoreNet", 0)
			: haul.optInt("rankingScoreDelta", 0);
		int personalScoreGainOverall = haul.optInt("personalScoreGainBelreNia", 0);
		int personalScoreGainFish = haul.optInt("personalScoreGainFish", 0);
		int personalScoreGainWater = haul.optInt("personalScoreGainWater", 0);
		boolean hasCurrentPersonalGain = haul.has("currentPersonalGainBelreNia") || haul.has("currentPersonalGainFish")
			|| haul.has("currentPersonalGainWater") || haul.has("currentPersonalGainTotal");
		int personalScoreLossOverall = haul.optInt("personalScoreLossBelreNia", 0);
		int personalScoreLossFish = haul.optInt("personalScoreLossFish", 0);
		int personalScoreLossWater = haul.optInt("personalScoreLossWater", 0);
		int sizemm = haul.optInt("size", 0);
		long userId = haul.optLong("userId", data.optLong("userId", 0L));
		JSONArray awardsUnlocked = haul.optJSONArray("awardsUnlocked");
		JSONObject bait = haul.optJSONObject("bait");
		int baitFishId = haul.optInt("baitFishId", 0);
		int baitId = haul.optInt("baitId", 0);
		String baitTypeClass = haul.optString("baitTypeClass", "");
		// Checks whether the key is present, so a "baitId" of 0 still counts as a bait reference
		// and produces a bait object.
		boolean hasTypedBaitReference = haul.has("baitId");
		// The bait object is copied through a string round trip so the puts below do not change
		// the caller's payload. If the copy fails, the original reference is used. An empty object
		// is created only when some bait hint exists in the haul.
		if (bait != null) {
			try {
				bait = new JSONObject(bait.toString());
			} catch (Exception e) {
			}
		} else if (baitFishId > 0 || hasTypedBaitReference || !TextUtils.isEmpty(baitTypeClass)) {
			bait = new JSONObject();
		}
		if (bait != null) {
			// Each default is written only when the key is missing, so values the server already
			// sent are never overwritten.
			if ((baitId > 0 || hasTypedBaitReference) && !bait.has("id")) {
				try {
					bait.put("id", baitId);
				} catch (Exception e) {
				}
			}
			if (!bait.has("type")) {
				try {
					bait.put("type", "bait");
				} catch (Exception e) {
				}
			}
			if (!TextUtils.isEmpty(baitTypeClass) && !bait.has("typeClass")) {
				try {
					bait.put("typeClass", baitTypeClass);
				} catch (Exception e) {
				}
			}
			// When the bait has no positive fishId, the haul's baitFishId is stored into it.
			// Otherwise the local baitFishId takes the bait's own value, which can be 0 when
			// neither has one.
			int storedBaitFishId = AppUtils.optIntOr(bait, "fishId", 0);
			if (storedBaitFishId <= 0 && baitFishId > 0) {
				try {
					bait.put("fishId", baitFishId);
				} catch (Exception e) {
				}
			} else {
				baitFishId = storedBaitFishId;
			}
			// For a fish used as bait, a missing name and image name are filled from the session's
			// fish catalog. When the catalog entry has no image name, a species URL from
			// Translations is used. Any failure leaves the bait as it is.
			if (baitFishId > 0 && activity.getApplicationContext() instanceof BelreniaApp) {
				try {
					BelreniaApp appState = (BelreniaApp) activity.getApplicationContext();
					ClientStore sessionData = appState.sessionData;
					JSONObject fishObject = sessionData != null ? sessionData.findFishById(baitFishId) : null;
					if (fishObject != null) {
						if (!bait.has("name")) {
							bait.put("name", AppUtils.getFishDisplayName(activity, fishObject));
						}
						String imgName = fishObject.optString("imgname", fishObject.optString("imgName", ""));
						if (imgName == null || imgName.trim().isEmpty()) {
							imgName = Translations.getSpeciesUrl(activity, "de", baitFishId);
						}
						if (!imgName.trim().isEmpty() && !bait.has("imgName")) {
							bait.put("imgName", imgName);
						}
					}
				} catch (Exception e) {
				}
			}
		}
		// Unlike bait, a rod object always exists after this block, because an empty one is
		// created when the haul has none. The rod frame is therefore always shown.
		JSONObject rod = haul.optJSONObject("rod");
		if (rod != null) {
			try {
				rod = new JSONObject(rod.toString());
			} catch (Exception e) {
			}
		} else {
			rod = new JSONObject();
		}
		// The rod id comes from the haul "rodId", then the rod's "itemId", then its "id", and
		// finally 0.
		int haulRodId = haul.optInt("rodId", AppUtils.optIntOr(rod, "itemId", AppUtils.optIntOr(rod, "id", 0)));
		try {
			if (!rod.has("id")) {
				rod.put("id", haulRodId);
			}
			if (!rod.has("itemId")) {
				rod.put("itemId", haulRodId);
			}
			if (!rod.has("type")) {
				rod.put("type", "rod");
			}
			if (!rod.has("typeClass")) {
				rod.put("typeClass", "");
			}
			// A rod id of 0 or less is presented as fishing by hand, with the hand label and the
			// "secret" image.
			if (haulRodId <= 0) {
				rod.put("i18id", -1);
				rod.put("name", activity.getString(R.string.value_hand));
				rod.put("imgName", "secret");
			}
		} catch (Exception e) {
		}
		String fishingMethod = haul.optString("fishingMethod", "");
		String appliedHaulUseType = getUseType(haul);
		// Use-type matching here ignores case, and "soldAd"/"sellAd" also count as sold. For
		// example, "SellAd" sets both soldAdApplied and soldApplied.
		boolean soldAdApplied = "soldAd".equalsIgnoreCase(appliedHaulUseType)
			|| "sellAd".equalsIgnoreCase(appliedHaulUseType);
		boolean soldApplied = "sold".equalsIgnoreCase(appliedHaulUseType)
			|| "sell".equalsIgnoreCase(appliedHaulUseType) || soldAdApplied;
		boolean releasedApplied = "released".equalsIgnoreCase(appliedHaulUseType)
			|| "release".equalsIgnoreCase(appliedHaulUseType);
		boolean baitFishApplied = "baitFish".equalsIgnoreCase(appliedHaulUseType)
			|| "baitfish".equalsIgnoreCase(appliedHaulUseType);
		String type = data.optString("function", "");
		String typea = data.optString("type", "");

		// A payload counts as a regular haul info when its "function" or "type", at top level or
		// inside data.data, equals "haulInfo" or "instanceHaulInfo", ignoring case.
		boolean isRegularHaul = "haulInfo".equalsIgnoreCase(type)
		|| "instanceHaulInfo".equalsIgnoreCase(type)
		|| "haulInfo".equalsIgnoreCase(typea)
		|| "instanceHaulInfo".equalsIgnoreCase(typea);
		if (!isRegularHaul) {
			JSONObject dd = data.optJSONObject("data");
			if (dd != null) {
				String dfn = dd.optString("function", "");
				String dtp = dd.optString("type", "");

				isRegularHaul = "haulInfo".equalsIgnoreCase(dfn)
				|| "instanceHaulInfo".equalsIgnoreCase(dfn)
				|| "haulInfo".equalsIgnoreCase(dtp)
				|| "instanceHaulInfo".equalsIgnoreCase(dtp);
			}
		}

		String rankOverall = optRankText("rankBelreNia", haul);
		String rankFish = optRankText("rankFish", haul);
		String rankWater = optRankText("rankWater", haul);
		// The rank texts come from the haul through optRankText, while rankingInfo is parsed from
		// the whole payload. rankingInfo drives the highlighting in styleRankLabels further down.
		RankingInfo rankingInfo = RankingInfo.parse(data);
		String persRank = optRankText("persRank", haul);
		String persRankFish = optRankText("persRankFish", haul);
		String persRankWater = optRankText("persRankWater", haul);
		// The section title switches to the record wording when the type at top level or in
		// data.data ends with "Record". This check is case-sensitive.
		boolean recordMode = data.optString("type", "").endsWith("Record");
		if (!recordMode) {
			JSONObject d2 = data.optJSONObject("data");
			recordMode = d2 != null && d2.optString("type", "").endsWith("Record");
		}
		boolean fromInstance = false;
		// fromInstance can become true only for object "haul" with function "_haulInfo". A
		// friend's haul qualifies at once. Otherwise, the session's current instance id, spot and
		// water must all be positive and all equal the payload's values.
		if ("haul".equalsIgnoreCase(data.optString("object", ""))
		&& "_haulInfo".equalsIgnoreCase(data.optString("function", ""))) {
			if (data.optBoolean("isFriendHaul", false)) {
				fromInstance = true;
			} else {
				BelreniaApp appState = (BelreniaApp) activity.getApplication();
				if (appState != null && appState.sessionData != null && appState.sessionData.instance != null) {
					JSONObject inst = appState.sessionData.instance;
					int instanceId = inst.optInt("id", inst.optInt("instanceId", -1));
					int instanceSpotId = inst.optInt("spotId", -1);
					int instanceWaterId = JsonUtils.optFirstInt(inst, "i18Id", -1, "i18id", "waterId");
					JSONObject spotDetails = inst.optJSONObject("spotDetails");
					if (spotDetails != null) {
						if (instanceWaterId <= 0) {
							instanceWaterId = JsonUtils.optFirstInt(spotDetails, "i18Id", -1, "i18id", "waterId");
						}
						if (instanceSpotId <= 0) {
							instanceSpotId = spotDetails.optInt("spotId", instanceSpotId);
						}
					}
					JSONObject haulPayload = data.optJSONObject("haul");
					// A top-level "instanceId" takes precedence over the one in the haul object.
					// Spot and water prefer the haul object's values.
					int payloadInstanceId = data.optInt("instanceId", haulPayload != null ? haulPayload.optInt("instanceId", -1) : -1);
					int payloadSpotId = haulPayload != null ? haulPayload.optInt("spotId", data.optInt("spotId", -1)) : data.optInt("spotId", -1);
					int payloadWaterId = haulPayload != null ? haulPayload.optInt("waterId", data.optInt("waterId", -1)) : data.optInt("waterId", -1);
					fromInstance = instanceId > 0
					&& instanceSpotId > 0
					&& instanceWaterId > 0
					&& payloadInstanceId == instanceId
					&& payloadSpotId == instanceSpotId
					&& payloadWaterId == instanceWaterId;
				}
				// When the location does not match, an "instance" type or a friend flag inside
				// data.data still marks the payload as coming from the instance.
				if (!fromInstance) {
					fromInstance = ("instance".equalsIgnoreCase(data.optString("type", ""))
						|| (data.optJSONObject("data") != null && "instance".equalsIgnoreCase(data.optJSONObject("data").optString("type", "")))
						|| (data.optJSONObject("data") != null && data.optJSONObject("data").optBoolean("isFriendHaul", false)));
				}
			}
		}

		haulId = haul.optLong("haulId", haul.optLong("id", haul.optLong("setupId", 0L)));
		emotionSent = false;
		reactionShown = false;
		// Rewards of hauls listed in the reward store were already shown.
		boolean alreadySaved = false;
		// Scans the stored reward list for this haul id. An empty or missing list means the haul
		// is not marked, so its rewards can still be summarized on close.
		if (haulId > 0) {
			JSONArray haulIds;
			if (AppUtils.loadHaulRewardStore(activity).optJSONArray("haulIds") != null) {
				haulIds = AppUtils.loadHaulRewardStore(activity).optJSONArray("haulIds");
			} else {
				haulIds = new JSONArray();
			}
			for (int i = 0; i < haulIds.length(); i++) {
				if (haulIds.optLong(i, -1L) == haulId) {
					alreadySaved = true;
					break;
				}
			}
		}
		haulSaved = alreadySaved;

		LayoutInflater inflater = activity.getLayoutInflater();
		View content = inflater.inflate(R.layout.fish_popup_layout, null, false);

		FrameLayout popupFrame = content.findViewById(R.id.popFrame);
		View popupShade = content.findViewById(R.id.popupShade);
		ImageButton closeBtn = content.findViewById(R.id.popCloseBtn);
		View closeClickArea = content.findViewById(R.id.closeClickArea);

		FrameLayout fishImgFrame = content.findViewById(R.id.hauledInfoImgFrame);
		FrameLayout imgOverlay = content.findViewById(R.id.imgOverlay);
		ImageView fishBackImageView = content.findViewById(R.id.fishBackImageView);
		ImageView fishImgView = content.findViewById(R.id.hauledInfoImgView);

		TextView fishTxtView = content.findViewById(R.id.hauledFishTxtView);
		TextView userTxtView = content.findViewById(R.id.hauledUserTxtView);
		TextView fishWaterTxtView = content.findViewById(R.id.fishWatertxtView);
		TextView scoreTxtView = content.findViewById(R.id.hauledInfoScoreTxtView);
		View scoreContainer = content.findViewById(R.id.hauledScoreContainer);
		TextView xpLabel = content.findViewById(R.id.hauledXpLabel);
		TextView infoTxtView = content.findViewById(R.id.hauledInfoTxtView);

		HorizontalScrollView rewardScroll = content.findViewById(R.id.hauledRewardScroll);
		LinearLayout rewardRow = content.findViewById(R.id.hauledRewardRow);

		LinearLayout nextAwardRow = content.findViewById(R.id.hauledNextAwardsRow);
		TextView personalScoreTitle = content.findViewById(R.id.hauledPersonalScoreTitle);
		LinearLayout personalScoreRow = content.findViewById(R.id.hauledPersonalScoreRow);
		TextView rankNumeralsTxtView0 = content.findViewById(R.id.hauledRankNumeralsTxtView0);
		TextView rankNumeralsTxtView1 = content.findViewById(R.id.hauledRankNumeralsTxtView1);
		TextView rankNumeralsTxtView2 = content.findViewById(R.id.hauledRankNumeralsTxtView2);
		TextView rankNumeralsGlobalNumberTxtView = content.findViewById(R.id.hauledRankNumeralsGlobalNumberTxtView);
		TextView rankNumeralsLocalNumberTxtView = content.findViewById(R.id.hauledRankNumeralsLocalNumberTxtView);
		TextView rankNumeralsWorldNumberTxtView = content.findViewById(R.id.hauledRankNumeralsWorldNumberTxtView);
		TextView personalOverallRankView = content.findViewById(R.id.hauledPersonalRankBelreNiaTxtView);
		TextView personalFishRankView = content.findViewById(R.id.hauledPersonalRankFishTxtView);
		TextView personalWaterRankView = content.findViewById(R.id.hauledPersonalRankWaterTxtView);
		TextView globalBonusTxtView = content.findViewById(R.id.hauledGlobalBonusTxtView);
		TextView localBonusTxtView = content.findViewById(R.id.hauledLocalBonusTxtView);
		TextView worldBonusTxtView = content.findViewById(R.id.hauledWorldBonusTxtView);

		ImageView useTypeImgView = content.findViewById(R.id.fishUseTypeImgView);
		LinearLayout emotionTriggerContainer = content.findViewById(R.id.hauledEmotionTriggerContainer);

		TextView sizeInfoOverlayTxtView = content.findViewById(R.id.hauledSizeInfoOverlayTxtView);
		TextView sizeTxtView = content.findViewById(R.id.hauledSizeTxtView);
		TextView weightTxtView = content.findViewById(R.id.hauledWeightTxtView);
		ImageView sizeIconView = content.findViewById(R.id.hauledSizeIconView);
		ImageView weightIconView = content.findViewById(R.id.hauledWeightIconView);
		HaulMeasureView measureBarView = content.findViewById(R.id.hauledMeasureBarView);

		LinearLayout baitFrame = content.findViewById(R.id.baitFrame);
		ImageView baitImageView = content.findViewById(R.id.baitImageView);
		LinearLayout rodFrame = content.findViewById(R.id.rodFrame);
		ImageView rodImageView = content.findViewById(R.id.rodImageView);

		ImageView fishingMethodIconView = content.findViewById(R.id.hauledFishingMethodIconView);
		BelreniaApp appState = (BelreniaApp) activity.getApplication();
		ClientStore sessionData = (appState != null) ? appState.sessionData : null;
		JSONObject sessionUser = (sessionData != null) ? sessionData.user : null;
		long currentUserId = (sessionUser != null)
		? sessionUser.optLong("id", sessionUser.optLong("userId", -1L))
		: -1L;
		String currentUserName = (sessionUser != null)
		? sessionUser.optString("name", sessionUser.optString("username", ""))
		: AppUtils.getLoginUser(activity);

		// Ownership holds on equal positive user ids or on equal non-empty names compared without
		// case. A name match alone is enough even when the ids differ or are absent.
		boolean isOwnHaul = (userId > 0 && currentUserId > 0 && userId == currentUserId)
		|| (!TextUtils.isEmpty(userName)
		&& !TextUtils.isEmpty(currentUserName)
		&& userName.equalsIgnoreCase(currentUserName));
		// Sold hauls show the sale money and released hauls show the bonus money, with negative
		// values clamped to 0. Any other use shows no money. For example, a release with
		// bonusMoney 40 gives 40, and shouldShowSellIcon is then true because the haul was not
		// sold.
		int visibleRewardMoney = soldApplied
		? Math.max(0, money)
		: (releasedApplied ? Math.max(0, bonusmoney) : 0);
		boolean shouldShowSellIcon = visibleRewardMoney > 0 && !soldApplied;
		// The personal score change is shown only for released hauls.
		int visibleScoreGain = releasedApplied ? personalScoreNet : 0;
		// The fish image starts fully transparent. MeasureLoadCallback receives the same view, its
		// frame and the raw size and weight.
		fishImgView.setAlpha(0f);
		AppUtils.loadImageGlide(fishImgView, fishNumber, fishName,
		new MeasureLoadCallback(this, appState, fishNumber, fishImgView, fishImgFrame, sizemm, weightInGrams));

		boolean isFishOfWeek = haul.optBoolean("isFishOfWeek",
		data.optBoolean("isFishOfWeek", false));

		// The fish-of-the-week label is put on its own line above the species name.
		if (isFishOfWeek) {
			String foW = activity.getString(R.string.fofw);
			fishLabel = foW + "\n" + fishLabel;
		}

		fishTxtView.setText(fishLabel);
		fishTxtView.setBackground(null);

		// The title color follows the sign of the catch-probability bonus: dark for 0, gold for
		// positive and reddish for negative.
		if (bonusprob == 0) {
			fishTxtView.setTextColor(Color.parseColor("#1B1B1B"));
		} else if (bonusprob > 0) {
			fishTxtView.setTextColor(Color.parseColor("#E0B43B"));
		} else {
			fishTxtView.setTextColor(Color.parseColor("#D96B45"));
		}

		// When the species is missing from the session cache, a listener is registered first and
		// the details are requested afterwards, so the listener is already in place when they
		// arrive. A listener from a previous popup is dropped beforehand.
		if (!locked) {
			cancelImageLoad();

			if (fishNumber > 0) {
				JSONObject cached = appState.sessionData.findFishById(fishNumber);
				if (cached == null) {
					imageCallback = new ItemLoadCallback(
					this,
					appState,
					fishNumber,
					fishImgView,
					fishImgFrame,
					sizemm,
					weightInGrams);

					appState.sessionData.addListener(imageCallback);

					appState.adController.requestFishDetails(fishNumber, false);
				}
			}
		}

		String spotUrl = "";

		// A spot id of 0 is accepted. The image folder comes from the water name first, and from
		// the session's water object when that name gives no folder. Any failure leaves the URL
		// empty, which hides the background image.
		if (waterNumber > 0 && spotId >= 0) {
			String safeWaterName = (waterName != null) ? waterName : "";
			try {
				String folderName = AppUtils.getWaterFolderName(activity, safeWaterName, waterNumber);
				if (!TextUtils.isEmpty(folderName)) {
					spotUrl = SpotImageUrls.resolveImageUrl(spotId, "", folderName);
				} else {
					BelreniaApp app = (BelreniaApp) activity.getApplication();
					if (app != null && app.sessionData != null) {
						JSONObject waterObject = app.sessionData.findWaterById(waterNumber);
						if (waterObject != null) {
							String waterFolderPath = AppUtils.getWaterFolderFor(activity, waterObject);
							if (!TextUtils.isEmpty(waterFolderPath)) {
								spotUrl = SpotImageUrls.resolveImageUrl(spotId, "", waterFolderPath);
							}
						}
					}
				}
			} catch (Exception e) {
				spotUrl = "";
			}
		}

		if (TextUtils.isEmpty(spotUrl)) {
			fishBackImageView.setVisibility(View.GONE);
		} else {
			fishBackImageView.setVisibility(View.VISIBLE);
			Glide.with(fishBackImageView)
			.load(spotUrl)
			.into(fishBackImageView);

			// The blur effect needs API 31 (Android 12). Older devices show the spot image
			// unblurred.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				fishBackImageView.setRenderEffect(android.graphics.RenderEffect.createBlurEffect(dp(12), dp(12), android.graphics.Shader.TileMode.CLAMP));
			}
		}

		// Without bait the frame is hidden and its pending image load and click handler are
		// cleared. A bait fish without a fishId, or an item with id 0 and no fishId, shows the
		// secret image when no image URI resolves.
		if (bait == null) {
			Glide.with(baitImageView).clear(baitImageView);
			baitFrame.setBackground(null);
			baitFrame.setVisibility(View.GONE);
			baitFrame.setOnClickListener(null);
		} else {
			boolean fishFallbackItem = AppUtils.isBaitFish(bait) && AppUtils.optIntOr(bait, "fishId", 0) <= 0;
			boolean publicFallbackItem = AppUtils.optIntOr(bait, "id", -1) == 0
			&& AppUtils.optIntOr(bait, "fishId", 0) <= 0;
			String imageUri = AppUtils.resolveItemImageUri(activity, bait);
			baitFrame.setVisibility(View.VISIBLE);
			if (imageUri != null) {
				AppUtils.bindItemImage(baitImageView, activity, bait, R.drawable.zbait);
			} else if (fishFallbackItem || publicFallbackItem) {
				Glide.with(baitImageView).clear(baitImageView);
				baitImageView.setImageResource(R.drawable.secret);
			} else {
				Glide.with(baitImageView).clear(baitImageView);
				baitImageView.setImageResource(AppUtils.isBaitFish(bait) ? R.drawable.zfisk : R.drawable.zbait);
			}
			baitFrame.setOnClickListener(new JsonClickListener(this, bait, 0));
		}
		// A non-positive rod id always binds with the secret fallback, even when an image URI
		// exists. A positive id without a URI shows the default rod drawable.
		int rodId = AppUtils.optIntOr(rod, "id", AppUtils.optIntOr(rod, "itemId", 0));
		String rodImageUri = AppUtils.resolveItemImageUri(activity, rod);
		rodFrame.setVisibility(View.VISIBLE);
		if (rodId <= 0) {
			AppUtils.bindItemImage(rodImageView, activity, rod, R.drawable.secret);
		} else if (rodImageUri != null) {
			AppUtils.bindItemImage(rodImageView, activity, rod, R.drawable.myrod2);
		} else {
			Glide.with(rodImageView).clear(rodImageView);
			rodImageView.setImageResource(R.drawable.myrod2);
		}
		rodImageView.setContentDescription(AppUtils.getItemDisplayName(activity, rod));
		rodFrame.setOnClickListener(new JsonClickListener(this, rod, 1));

		// The method string is trimmed and lower-cased first, and "float" and "floating" share an
		// entry. An empty or unknown method shows the hand label and the secret icon.
		String method = fishingMethod == null ? "" : fishingMethod.trim().toLowerCase(Locale.ROOT);
		int methodLabelResId;
		int methodIconResId;
		switch (method) {
			case "spinning":
				methodLabelResId = R.string.fishing_method_spinning;
				methodIconResId = R.drawable.ic_fishing_spinning;
				break;
			case "float":
			case "floating":
				methodLabelResId = R.string.fishing_method_float;
				methodIconResId = R.drawable.ic_fishing_float;
				break;
			case "ground":
				methodLabelResId = R.string.fishing_method_ground;
				methodIconResId = R.drawable.ic_fishing_ground;
				break;
			default:
				methodLabelResId = R.string.value_hand;
				methodIconResId = R.drawable.secret;
				break;
		}
		fishingMethodIconView.setImageResource(methodIconResId);
		fishingMethodIconView.setContentDescription(activity.getString(methodLabelResId));
		fishingMethodIconView.setClickable(false);
		fishingMethodIconView.setFocusable(false);
		fishingMethodIconView.setVisibility(View.VISIBLE);

		bindHaulMeasure(sizeInfoOverlayTxtView, sizeTxtView, weightTxtView, sizeIconView, weightIconView,
		measureBarView, sizeCm, weightText);

		// resString strips ":" and every "k" from these header strings before they are used as
		// column labels.
		rankNumeralsTxtView0.setText(resString(R.string.belreNia_back_header));
		rankNumeralsTxtView1.setText(resString(R.string.fishing_back_header));
		rankNumeralsTxtView2.setText(resString(R.string.water_back_header));

		bindBonusBadge(globalBonusTxtView, bonusmoneyoverall);
		bindBonusBadge(localBonusTxtView, bonusmoneyfish);
		bindBonusBadge(worldBonusTxtView, bonusmoneywater);

		if (TextUtils.isEmpty(catchTime)) {
			infoTxtView.setVisibility(View.GONE);
		} else {
			infoTxtView.setVisibility(View.VISIBLE);
			infoTxtView.setText(catchTime);
		}
		// The XP label appears only on the viewer's own haul, and only if XP, a score change or
		// money would show.
		boolean hasRewardInfo = isOwnHaul && (xp > 0 || visibleScoreGain != 0 || visibleRewardMoney > 0);
		xpLabel.setVisibility(hasRewardInfo ? View.VISIBLE : View.GONE);

		// Other users' hauls pass zeros and null awards, so every reward chip is skipped and the
		// scroll row is hidden.
		bindRewards(
		rewardScroll,
		rewardRow,
		isOwnHaul ? xp : 0,
		isOwnHaul ? bonusxp : 0,
		isOwnHaul ? visibleScoreGain : 0,
		isOwnHaul ? visibleRewardMoney : 0,
		isOwnHaul ? bonusmoney2 : 0,
		soldAdApplied,
		isOwnHaul ? awardsUnlocked : null);
		bindNextAwards(
		nextAwardRow,
		isOwnHaul ? awardsUnlocked : null,
		sessionUser != null ? sessionUser.optJSONObject("awards") : null);
		// These snapshots feed dismissDialog(). Only a positive score is kept, so a negative score
		// change alone never causes a summary.
		xpGained = isOwnHaul ? xp : 0;
		moneyGained = isOwnHaul ? visibleRewardMoney : 0;
		isSold = soldAdApplied;
		hasMoneyBonus = shouldShowSellIcon;
		scoreGained = isOwnHaul && visibleScoreGain > 0 ? visibleScoreGain : 0;
		userTxtView.setVisibility(View.GONE);
		String detailUserName = null;
		userTxtView.setOnClickListener(null);

		// With a positive id, a non-blank name and a profile host, the name becomes a profile link
		// with a trailing arrow. Otherwise the raw name goes into the detail text instead.
		if (userId > 0 && userName != null && !userName.trim().isEmpty() && profileHost != null) {
			String displayName = userName.trim();
			userTxtView.setText(displayName + "  \u203a");
			userTxtView.setOnClickListener(new ActionClickListener(this, userId, displayName));
			userTxtView.setVisibility(View.VISIBLE);
		} else {
			detailUserName = userName;
		}

		// The money line in the detail text is used only for sold hauls. A released bonus appears
		// only as a chip.
		int visibleMoney = soldApplied ? visibleRewardMoney : 0;
		CharSequence infoText = buildDetailText(visibleMoney, detailUserName, waterText);
		if (TextUtils.isEmpty(infoText)) {
			fishWaterTxtView.setVisibility(View.GONE);
		} else {
			fishWaterTxtView.setVisibility(View.VISIBLE);
			fishWaterTxtView.setText(infoText);
		}

		// The live score is hidden for hauls used as bait fish or sold, and also when the score is
		// not positive.
		boolean showLiveScore = !baitFishApplied && score > 0 && !soldApplied;
		if (scoreContainer != null) {
			scoreContainer.setVisibility(showLiveScore ? View.VISIBLE : View.GONE);
		}
		if (scoreTxtView != null && showLiveScore) {
			scoreTxtView.setText(activity.getString(R.string.title_point) + ": "
				+ NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(score));
		}
		// Ranks starting with ">" are not displayable here. If every rank is like that and no
		// bonus is positive, the whole ranking section is hidden.
		boolean hasRankInfo = isDisplayable(rankOverall) || isDisplayable(rankFish) || isDisplayable(rankWater);
		boolean hasPersonalRankInfo = isDisplayable(persRank) || isDisplayable(persRankFish) || isDisplayable(persRankWater);
		boolean hasUnifiedScoreInfo = hasRankInfo || hasPersonalRankInfo
			|| bonusmoneyoverall > 0 || bonusmoneyfish > 0 || bonusmoneywater > 0;
		if (!hasUnifiedScoreInfo) {
			personalScoreTitle.setVisibility(View.GONE);
			personalScoreRow.setVisibility(View.GONE);
		} else {
			personalScoreTitle.setVisibility(View.VISIBLE);
			personalScoreTitle.setText(activity.getString(recordMode ? R.string.record : R.string.whole_ranking));
			personalScoreRow.setVisibility(View.VISIBLE);

			setOptionalText(rankNumeralsGlobalNumberTxtView, rankOverall);
			setOptionalText(rankNumeralsLocalNumberTxtView, rankFish);
			setOptionalText(rankNumeralsWorldNumberTxtView, rankWater);

			setOptionalText(personalOverallRankView, persRank);
			setOptionalText(personalFishRankView, persRankFish);
			setOptionalText(personalWaterRankView, persRankWater);
			// Each column is highlighted only when rankingInfo marks a record for it, with a
			// strength derived from rank and maximum.
			styleRankLabels(rankNumeralsTxtView0, personalOverallRankView, rankNumeralsGlobalNumberTxtView, rankingInfo.belreniaRecord, RankingInfo.positionScore(rankingInfo.belreniaRank, rankingInfo.belreniaMax, rankingInfo.belreniaRecord), ColorPalette.overallRankColor);
			styleRankLabels(rankNumeralsTxtView1, personalFishRankView, rankNumeralsLocalNumberTxtView, rankingInfo.fishRecord, RankingInfo.positionScore(rankingInfo.fishRank, rankingInfo.fishMax, rankingInfo.fishRecord), ColorPalette.fishRankColor);
			styleRankLabels(rankNumeralsTxtView2, personalWaterRankView, rankNumeralsWorldNumberTxtView, rankingInfo.waterRecord, RankingInfo.positionScore(rankingInfo.waterRank, rankingInfo.waterMax, rankingInfo.waterRecord), ColorPalette.waterRankColor);
		}
		// The use-type icon is shown only for regular or instance hauls. This switch matches the
		// listed spellings exactly. A sale paid through an ad always gets its own icon, tinted
		// gold.
		if (!isRegularHaul && !fromInstance) {
			useTypeImgView.setVisibility(View.GONE);
		} else {
			int iconRes = 0;

			if (soldAdApplied) {
				iconRes = R.drawable.mb;
			} else {
				switch (getUseType(haul)) {
					case "soldAd":
					case "soldad":
					case "sold":
					case "sell":
					case "sellAd":
					case "sellad":
						iconRes = R.drawable.core;
						break;

					case "released":
					case "release":
						iconRes = R.drawable.bank;
						break;

					case "baitFish":
					case "baitfish":
						iconRes = 2131165401;
						break;
					default:
						break;
				}
			}

			if (iconRes == 0) {
				useTypeImgView.setVisibility(View.GONE);
				useTypeImgView.clearColorFilter();
			} else {
				useTypeImgView.setVisibility(View.VISIBLE);
				useTypeImgView.setImageResource(iconRes);

				if (soldAdApplied) {
					useTypeImgView.setColorFilter(Color.parseColor("#FFD54F"));
				} else {
					useTypeImgView.clearColorFilter();
				}
			}
		}

		// The emotion trigger is added after everything else, into its container in the header
		// row.
		addEmotionTrigger(emotionTriggerContainer, data, userId, haulId, fromInstance, isOwnHaul);

		// The close button, its larger tap area and the fish image frame share one close listener.
		// The shade gets a separate listener instead of the close one.
		View.OnClickListener actionCloseListener = new LinkClickListener(this, 1);

		if (closeBtn != null) closeBtn.setOnClickListener(actionCloseListener);
		if (closeClickArea != null) closeClickArea.setOnClickListener(actionCloseListener);
		if (fishImgFrame != null) fishImgFrame.setOnClickListener(actionCloseListener);
		if (popupShade != null) popupShade.setOnClickListener(new EmptyClickListener());
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		AlertDialogParams params = (AlertDialogParams) builder.params;
		params.customView = content;
		// The inflated layout is handed to the builder's params as a custom view before create().
		AppDialog dialog = builder.create();

		// The field is assigned before show(), so dismissDialog() can find and close this dialog
		// from then on.
		this.dialog = dialog;

		dialog.setOnDismissListener(new DismissHandler(this, dialog, 0));

		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		dialog.show();

		// The window is stretched to full screen after show(). Sizes set before showing could be
		// replaced when the window is attached.
		if (dialog.getWindow() != null) {
			dialog.getWindow().setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
		}

		// Padding and margins are removed from the dialog's own container so the popup reaches the
		// screen edges.
		if (content.getParent() instanceof View) {
			View rootContentParent = (View) content.getParent();
			rootContentParent.setPadding(0, 0, 0, 0);

			ViewGroup.LayoutParams params2 = rootContentParent.getLayoutParams();

			if (params2 instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params2;

				mlp.setMargins(0, 0, 0, 0);
				rootContentParent.setLayoutParams(mlp);
			}
		}

		// Taps outside the content do not cancel the dialog. Closing goes only through the close
		// listeners.
		dialog.setCanceledOnTouchOutside(false);

		Set<?> dismissedUsers = TutorialGate.dismissedUsers;
		View coverImage = content.findViewById(R.id.ImgCov);
		View coverHeader = content.findViewById(R.id.popupShadeTop);
		View coverFooter = content.findViewById(R.id.popupShadeBot);
		View coverTitle = content.findViewById(R.id.hauledFishTxtView);
		View coverStats = content.findViewById(R.id.rankLayContainer);
		View coverInfo = content.findViewById(R.id.popScrollView);
		View coverCloseButton = content.findViewById(R.id.closeClickArea);
		// Only when the cover image, header and stats views all exist is the cover stretched to
		// 80% of the screen height. For example, a 2400 px tall screen gives 1920 px.
		if (coverImage != null && coverHeader != null && coverStats != null) {
			if (coverInfo != null) {
				// Nested scrolling is enabled and a custom touch listener is attached to the info
				// scroll area.
				coverInfo.setNestedScrollingEnabled(true);
				coverInfo.setOnTouchListener(new TouchListener());
			}

			float sourceImageRatio = 0.80f;
			int targetHeight = Math.round(coverImage.getResources().getDisplayMetrics().heightPixels * sourceImageRatio);
			ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
			if (coverParams != null && targetHeight > 0) {
				coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				coverParams.height = targetHeight;
				coverImage.setLayoutParams(coverParams);
			}
			if (coverImage instanceof ImageView) {
				ImageView coverImageView = (ImageView) coverImage;
				coverImageView.setAdjustViewBounds(false);
				coverImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			// Posted so the remaining cover adjustments run after the dialog has been laid out.
			coverImage.post(new LayoutAdjuster(coverImage, coverHeader, coverFooter, coverTitle, coverStats, coverCloseButton, fishImgFrame, imgOverlay));

		}

	}

    /**
     * Converts density-independent pixels to whole pixels. For example, dp(12) at density 2.75 is
     * round(33.0) = 33.
     */
    public final int dp(int value) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    // Label text without ":" and "k" characters.
    public final String resString(int resId) {
        return activity.getString(resId).replace(":", "").replace("k", "").trim();
    }

    /**
     * Rebuilds the reward row from scratch in a fixed order: XP chip, score chip with its "?" help
     * button, money chip, then one chip per unlocked award. A zero or empty value produces an
     * empty text, and addChip skips the chip for it.
     */
    public final void bindRewards(HorizontalScrollView rewardScroll, LinearLayout rewardRow, int xp, int xpDelta, int rewardScore, int money, int moneyDelta, boolean soldAdApplied, JSONArray awardsUnlocked) {
        rewardRow.removeAllViews();

        String xpText = xp > 0 ? "+" + AppUtils.formatInteger(activity, xp) + " XP" : "";
        TextView xpChip = addChip(rewardRow, xpText, toPastelColor("#D96F1717"), "#FFF2C8", "#FFF7DA", R.drawable.exp_ranking);
        applyDeltaStyle(xpChip, xpDelta);

        // Formats the score with an explicit sign. For example, 120 gives "+120 <points>" and -250
        // gives "-250 <points>". A score of 0 gives "", so no chip is added.
        String scoreText = rewardScore != 0
                ? (rewardScore > 0 ? "+" + AppUtils.formatInteger(activity, rewardScore)
                        : rewardScore < 0 ? "-" + AppUtils.formatInteger(activity, Math.abs(rewardScore)) : "0")
                        + " " + activity.getString(R.string.title_point)
                : "";
		TextView scoreChip = addChip(rewardRow, scoreText, toPastelColor("#D9155DA0"), "#FFD6E8FF", "#FFF5FF", R.drawable.ic_personal_score_small);
		// The help button is added only when the score chip exists, so it always sits right after
		// that chip.
		if (scoreChip != null) {
			TextView scoreHelpChip = new TextView(activity);
			scoreHelpChip.setText("?");
			scoreHelpChip.setContentDescription(activity.getString(R.string.personal_score_tooltip));
			scoreHelpChip.setGravity(Gravity.CENTER);
			scoreHelpChip.setTextSize(14f);
			scoreHelpChip.setTypeface(scoreHelpChip.getTypeface(), Typeface.BOLD);
			scoreHelpChip.setTextColor(Color.parseColor("#FFF5FF"));
			scoreHelpChip.setClickable(true);
			scoreHelpChip.setFocusable(true);
			GradientDrawable helpBg = new GradientDrawable();
			helpBg.setShape(GradientDrawable.OVAL);
			helpBg.setColor(Color.parseColor(toPastelColor("#D9155DA0")));
			helpBg.setStroke(dp(1), Color.parseColor("#FFD6E8FF"));
			scoreHelpChip.setBackground(helpBg);
			LinearLayout.LayoutParams helpParams = new LinearLayout.LayoutParams(dp(28), dp(28));
			helpParams.setMarginStart(dp(5));
			scoreHelpChip.setLayoutParams(helpParams);
			scoreHelpChip.setOnClickListener(new LinkClickListener(this, 0));
			rewardRow.addView(scoreHelpChip);
		}
        String rewardMoneyText = money > 0 ? "+" + AppUtils.formatInteger(activity, money) + " $" : "";
        TextView moneyChip = addChip(
                rewardRow,
                rewardMoneyText,
                soldAdApplied ? toPastelColor("#D9A46A10") : toPastelColor("#D9276A32"),
                soldAdApplied ? "#FFFFCF63" : "#FFE4C0",
                "#FFF7DA",
                R.drawable.ic_haul_sell_card);
        applyDeltaStyle(moneyChip, moneyDelta);

        if (awardsUnlocked != null) {
            for (int i = 0; i < awardsUnlocked.length(); i++) {
                JSONObject awardJson = awardsUnlocked.optJSONObject(i);
                if (awardJson == null) continue;

                String rewardName = getAwardTitle(awardJson);
                int rewardMoney = awardJson.optInt("rewardMoney", 0);
                int rewardXp = awardJson.optInt("rewardXp", 0);

                StringBuilder text = new StringBuilder(activity.getString(R.string.unlocked_label));
                text.append(' ').append(rewardName);

                // The money part is appended whenever either reward is positive, even if the money
                // is 0. For example, money 0 with XP 50 gives "+0 $  +50 XP".
                if (rewardMoney > 0 || rewardXp > 0) {
                    text.append("  +").append(NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(rewardMoney)).append(" $");
                    if (rewardXp > 0) {
                        text.append("  +")
                                .append(NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(rewardXp))
                                .append(" XP");
                    }
                }

                addChip(rewardRow, text.toString(), "#D9714F08", "#FFF0C27B", "#FFF7E6", 0);
            }
        }

        // Hides the scroll container when no chip was added.
        rewardScroll.setVisibility(rewardRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds one card per unlocked award. Each card shows the award title and its reward line,
     * followed by the next award in the same series when one is known. With a null or empty array
     * the row is hidden.
     */
    public final void bindNextAwards(LinearLayout nextAwardRow, JSONArray recentAwards, JSONObject userAwards) {
        nextAwardRow.removeAllViews();

        if (recentAwards == null || recentAwards.length() == 0) {
            nextAwardRow.setVisibility(View.GONE);
            return;
        }

        JSONArray openArray = userAwards != null ? userAwards.optJSONArray("open") : null;

        for (int i = 0; i < recentAwards.length(); i++) {
            JSONObject recentAward = recentAwards.optJSONObject(i);
            if (recentAward == null) continue;

            JSONObject nextAward = recentAward.optJSONObject("nextAward");

            // Without an embedded "nextAward", the first open award of the user whose category
            // matches this award's category is used. An empty category never matches.
            if (nextAward == null) {
                String category = categoryOf(recentAward);

                if (!TextUtils.isEmpty(category) && openArray != null) {
                    for (int j = 0; j < openArray.length(); j++) {
                        JSONObject openAward = openArray.optJSONObject(j);
                        if (openAward == null) continue;

                        if (category.equals(categoryOf(openAward))) {
                            nextAward = openAward;
                            break;
                        }
                    }
                }
            }

            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(dp(12), dp(10), dp(12), dp(10));

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setCornerRadius(dp(14));
            bg.setColor(Color.parseColor("#FFF4DFC0"));
            bg.setStroke(dp(1), Color.parseColor("#FFD2A562"));
            item.setBackground(bg);

            TextView sectionTxt = new TextView(activity);
            sectionTxt.setText(R.string.section_reached_title);
            sectionTxt.setTextColor(Color.parseColor("#8A5A14"));
            sectionTxt.setTextSize(11f);
            sectionTxt.setTypeface(sectionTxt.getTypeface(), Typeface.BOLD);
            item.addView(sectionTxt);

            TextView unlockedTxt = new TextView(activity);
            unlockedTxt.setText(getAwardTitle(recentAward));
            unlockedTxt.setTextColor(Color.parseColor("#33220F"));
            unlockedTxt.setTextSize(18f);
            unlockedTxt.setTypeface(unlockedTxt.getTypeface(), Typeface.BOLD);
            unlockedTxt.setPadding(0, dp(2), 0, 0);
            item.addView(unlockedTxt);

            TextView rewardTxt = new TextView(activity);
            String rewardMoneyText = AppUtils.formatInteger(activity, recentAward.optInt("rewardMoney", 0));
            int rewardXp = recentAward.optInt("rewardXp", 0);
            rewardTxt.setText(activity.getString(R.string.award_reward_line, rewardMoneyText,
                    NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(rewardXp)));
            rewardTxt.setTextColor(Color.parseColor("#4C3925"));
            rewardTxt.setTextSize(13f);
            rewardTxt.setPadding(0, dp(6), 0, 0);
            item.addView(rewardTxt);

            if (nextAward != null) {
                TextView nextSectionTxt = new TextView(activity);
                nextSectionTxt.setText(R.string.next_award);
                nextSectionTxt.setTextColor(Color.parseColor("#7A6440"));
                nextSectionTxt.setTextSize(11f);
                nextSectionTxt.setTypeface(nextSectionTxt.getTypeface(), Typeface.BOLD);
                nextSectionTxt.setPadding(0, dp(8), 0, 0);
                item.addView(nextSectionTxt);

                TextView nextTitleTxt = new TextView(activity);
                nextTitleTxt.setText(getAwardTitle(nextAward));
                nextTitleTxt.setTextColor(Color.parseColor("#2F271F"));
                nextTitleTxt.setTextSize(15f);
                nextTitleTxt.setTypeface(nextTitleTxt.getTypeface(), Typeface.BOLD);
                nextTitleTxt.setPadding(0, dp(2), 0, 0);
                item.addView(nextTitleTxt);

                TextView progressTxt = new TextView(activity);
                long current = nextAward.optInt("progressCurrent", 0);
				String currentDisplay = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(current);
				String targetDisplay;
				String key = nextAward.optString("key", "");
				int target = nextAward.optInt("progressTarget", 0);
				// Haul score targets are prefixed with ">". For example, a target of 7500 is shown
				// as ">7,500" in a locale that groups thousands with commas.
				if (key.startsWith("haul_score_")) {
					targetDisplay = ">" + NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(target);
				} else {
					targetDisplay = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(target);
				}
                progressTxt.setText(activity.getString(R.string.next_award_progress, currentDisplay, targetDisplay));
                progressTxt.setTextColor(Color.parseColor("#5E4D3A"));
                progressTxt.setTextSize(13f);
                progressTxt.setPadding(0, dp(4), 0, 0);
                item.addView(progressTxt);

                TextView nextRewardTxt = new TextView(activity);
                long nextRewardMoney = nextAward.optInt("rewardMoney", 0);
                long nextRewardXp = nextAward.optInt("rewardXp", 0);
                nextRewardTxt.setText(activity.getString(R.string.award_reward_line,
                        NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(nextRewardMoney),
                        NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity)).format(nextRewardXp)));
                nextRewardTxt.setTextColor(Color.parseColor("#5E4D3A"));
                nextRewardTxt.setTextSize(13f);
                nextRewardTxt.setPadding(0, dp(2), 0, 0);
                item.addView(nextRewardTxt);
            }

            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A top margin is added only for cards after the first.
            if (nextAwardRow.getChildCount() > 0) itemLp.topMargin = dp(8);
            item.setLayoutParams(itemLp);

            nextAwardRow.addView(item);
        }

        nextAwardRow.setVisibility(nextAwardRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins up to three lines with newlines: a bold user name, the water label, and a bold 20sp
     * brown money line. Missing parts are skipped without leaving blank lines. For example, no
     * name, water "Lake" and money 30 give "Lake\n<label>: 30 $". It returns "" when all three are
     * absent, and show() then hides the view.
     */
    public final CharSequence buildDetailText(int money, String userName, String waterText) {
        boolean noUserName = TextUtils.isEmpty(userName);
        boolean noWaterText = TextUtils.isEmpty(waterText);
        boolean hasMoney = money > 0;
        if (noUserName && noWaterText && !hasMoney) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!noUserName) {
            int start = builder.length();
            builder.append(userName);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!noWaterText) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(waterText);
        }
        if (hasMoney) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            int start = builder.length();
            builder.append(activity.getString(2131821651)).append(": ").append(AppUtils.formatInteger(activity, money)).append(" $");
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(20, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A2A00")), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Known award keys map to fixed localized titles. Any other key uses the award's "title", or a
     * generic unlocked label when it has none.
     */
    public final String getAwardTitle(JSONObject award) {
        String key = award.optString("key", "");
        if ("first_catch".equals(key)) return activity.getString(R.string.first_time__);
        if ("haul_score_5000".equals(key)) return activity.getString(R.string.aw_haul_5000_title);
        if ("haul_score_7500".equals(key)) return activity.getString(R.string.aw_haul_7500_title);
        if ("haul_score_10000".equals(key)) return activity.getString(R.string.aw_haul_10000_title);
        if ("fish_distinct_5".equals(key)) return activity.getString(R.string.aw_fish_5_title);
        if ("fish_distinct_10".equals(key)) return activity.getString(R.string.aw_fish_10_title);
        if ("fish_distinct_20".equals(key)) return activity.getString(R.string.aw_fish_20_title);
        if ("fish_distinct_30".equals(key)) return activity.getString(R.string.aw_fish_30_title);
        if ("fish_distinct_50".equals(key)) return activity.getString(R.string.aw_fish_50_title);
        if ("water_distinct_5".equals(key)) return activity.getString(R.string.aw_water_5_title);
        if ("water_distinct_10".equals(key)) return activity.getString(R.string.aw_water_10_title);
        if ("water_distinct_20".equals(key)) return activity.getString(R.string.aw_water_20_title);
        if ("water_distinct_30".equals(key)) return activity.getString(R.string.aw_water_30_title);
        if ("water_distinct_50".equals(key)) return activity.getString(R.string.aw_water_50_title);
        return award.optString("title", activity.getString(R.string.award_unlocked_generic));
    }

}
