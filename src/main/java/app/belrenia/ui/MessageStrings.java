package app.belrenia.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.belrenia.client.R;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Formats server-delivered messages for display.
 *
 * Translation priority (highest first):
 *   1. {@code messageKey} — mapped to a string resource, so the text is
 *      rendered in the user's device language.
 *   2. {@code messageDe} / {@code messageEn} — server-provided per-language
 *      strings.
 *   3. {@code message} — single fallback string, trimmed.
 */
public abstract class MessageStrings {
    public static final int ACCENT_COLOR = Color.parseColor("#AA4E12");
    public static final int TEXT_COLOR = Color.parseColor("#5A3416");
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#C56A3D");
    private static final int HIGHLIGHT_BACKGROUND = Color.parseColor("#FFF4DFC0");
    private static final int HIGHLIGHT_BORDER = Color.parseColor("#FFD2A562");

    /**
     * Only the language is compared, case-insensitively, so regional variants such as de-AT also
     * count as German.
     */
    public static boolean isGerman(Context c) {
        Locale loc;
        if (c.getResources().getConfiguration().getLocales().isEmpty()) {
            loc = Locale.getDefault();
        } else {
            loc = c.getResources().getConfiguration().getLocales().get(0);
        }
        // When the configuration lists no locales, the default locale is used instead.
        return loc != null && "de".equalsIgnoreCase(loc.getLanguage());
    }

    public static String getMessage(Context c, JSONObject announcement) {
        // messageKey picks from a fixed set of phrases
        // (e.g. "fishing_tour_stopped_baitgone", "supporter_expiry_1_hour")
        // whose localized text comes from the string resources.
        final String messageKey = announcement.optString("messageKey", "").trim();
        // An unknown or unmapped key falls through to the per-language fields instead of returning
        // an empty string.
        if (!messageKey.isEmpty()) {
            final int resId = resKeyToRes(messageKey);
            if (resId != 0) {
                return c.getString(resId);
            }
        }

        final String localized;
        // The localized text is not trimmed. A whitespace-only value is non-empty, so it is
        // returned as is.
        if (isGerman(c)) localized = announcement.optString("messageDe", "");
        else localized = announcement.optString("messageEn", "");

        if (!TextUtils.isEmpty(localized)) return localized;

        final String message = announcement.optString("message", "");
        return message == null ? "" : message.trim();
    }

    /**
     * Mapping table for the {@code messageKey} routing. Keys are matched exactly
     * (no case folding); unknown keys yield 0.
     */
    private static int resKeyToRes(String key) {
        // Matching is exact. A new key needs both a case here and a string resource.
        switch (key) {
            case "fishing_tour_stopped_baitgone":     return R.string.fishing_tour_msg_baitgone;
            case "fishing_tour_stopped_no_free_spot": return R.string.fishing_tour_msg_no_free_spot;
            case "fishing_tour_stopped_round_complete": return R.string.fishing_tour_msg_round_complete;
            case "supporter_expiry_1_day":            return R.string.supporter_expiry_1_day;
            case "supporter_expiry_1_hour":           return R.string.supporter_expiry_1_hour;
            case "supporter_expiry_3_days":           return R.string.supporter_expiry_3_days;
            case "supporter_expiry_5_hours":          return R.string.supporter_expiry_5_hours;
            default: return 0;
        }
    }

    /**
     * Title for an announcement: {@code titleDe} / {@code titleEn} depending on
     * the device language, or a default string resource when that one is empty.
     */
    public static String getTitle(Context c, JSONObject announcement) {
        final String localized = isGerman(c)
                ? announcement.optString("titleDe", "")
                : announcement.optString("titleEn", "");
        // The default title is used whenever the chosen language's title is missing or empty. The
        // other language's title is never consulted.
        if (!TextUtils.isEmpty(localized)) return localized;
        return c.getString(2131821938);
    }
}
