/*
 * Static helpers gathered in one abstract class, most of them reading or writing the single
 * private preferences file that prefs() opens, so settings, session data, the emotion log, haul
 * emotion targets and the haul reward store all share one store. The JSON helpers (optInt,
 * optString) accept missing keys, JSON nulls and numbers sent as text, and the name, image and
 * label helpers are built on them. Water names fall back from localized fields to the water found
 * in the BelreniaApp session data and then to a readable folder name. Number and date formatting
 * follows getUserLocale, which prefers the language chosen in the app over the device's. The
 * mutable static state is mediaPlayer and adsInitialized; recordEmotion and addHaulTarget rewrite
 * their lists while holding the class lock.
 */
package app.belrenia.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.LocaleList;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.Composer;

import app.ads.InitTask;
import app.model.ClientStore;
import app.shared.RecordTopicSync;
import app.ui.Formats;
import app.ui.ProbabilityEntry;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers: the session prefs (prefs file belrenia_session), sound and delivery settings,
 * item, fish and water names, number and date formatting, item images and a few small dialogs.
 */
public abstract class AppUtils {
    /**
     * Every prefs helper reads and writes this one file name, so values stored under another name
     * are never seen by these helpers.
     */
    public static final String PREFS = "belrenia_session";

    /** The bite sound preview player; stopAndReleaseSound releases it. */
    public static MediaPlayer mediaPlayer;

    /** Candidate sound numbers for the weather loops and intros of SoundController. */
    public static final int[] emptyIds = new int[0];
    /**
     * Used as candidates for pickOtherId: with previous 1 this list always yields 2, and with
     * previous 0 either entry can come back.
     */
    public static final int[] twoIdsAlt = {1, 2};
    public static final int[] fourIds = {1, 2, 3, 4};
    /**
     * Same values as fourIds but a separate array; with previous 4, pickOtherId draws evenly from
     * 1, 2 and 3.
     */
    public static final int[] fourIdsAlt = {1, 2, 3, 4};
    public static final int[] threeFourIds = {3, 4};
    public static final int[] threeFourIdsAlt = {1, 2, 3, 4};
    /**
     * With previous 5 pickOtherId always returns 6; with previous 6 it always returns 5.
     */
    public static final int[] fiveSixIds = {5, 6};
    public static final int[] sixIds = {1, 2, 3, 4, 5, 6};

    /**
     * Set by the first initAds call; nothing shown here clears it, so every later call in the same
     * process returns at once.
     */
    public static boolean adsInitialized;

    /**
     * Opened anew on each call; getSharedPreferences hands back the same instance for one name, so
     * edits made through one helper are seen by the others.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Session

    public static String getSessionToken(Context context) {
        // A missing token gives the default "", so callers get "" rather than null.
        String token = prefs(context).getString("session_token", "");
        // Whitespace around the stored token is dropped on read, so " abc " comes back as "abc".
        return token == null ? "" : token.trim();
    }

    public static void clearSessionToken(Context context) {
        // Token and session id are removed in one edit, so they disappear together; apply writes
        // to disk in the background.
        prefs(context).edit().remove("session_token").remove("session_id").apply();
    }

    public static String getLoginUser(Context context) {
        String name = prefs(context).getString("login_user", "");
        // Returned untrimmed; getUsername is the trimmed form of the same value.
        return name == null ? "" : name;
    }

    public static String getUsername(Context context) {
        return getLoginUser(context).trim();
    }

    public static void saveLoginUser(Context context, String name) {
        // A null name is stored as "", so reading it back never gives null.
        prefs(context).edit().putString("login_user", name == null ? "" : name.trim()).apply();
    }

    public static void saveLastLoginUser(Context context, String name) {
        // The name is trimmed once and the same value goes to both keys in one edit, so login_user
        // and last_login_user always match right after this call.
        String normalized = name == null ? "" : name.trim();
        prefs(context).edit().putString("login_user", normalized).putString("last_login_user", normalized).apply();
    }

    public static void clearLoginUser(Context context) {
        // Only login_user is removed; last_login_user stays, so the last name used remains
        // available after a logout.
        prefs(context).edit().remove("login_user").apply();
    }

    public static String getLastLogoutReason(Context context) {
        // Unlike the other getters the default is null, so "never saved" reads as null while a
        // saved null reason reads back as "".
        return prefs(context).getString("last_logout_reason", null);
    }

    public static void saveLastLogoutReason(Context context, String reason) {
        prefs(context).edit().putString("last_logout_reason", reason == null ? "" : reason).apply();
    }

    public static void clearLastLogoutReason(Context context) {
        prefs(context).edit().remove("last_logout_reason").apply();
    }

    /**
     * Read back by attachBanner, which adds no banner slot while this is true.
     */
    public static void saveSupporterActive(Context context, boolean active) {
        prefs(context).edit().putBoolean("supporter_active", active).apply();
    }

    public static void saveFcmToken(Context context, String token) {
        // Blank tokens are ignored, so an empty token never overwrites a stored one.
        if (token == null || token.trim().isEmpty()) {
            return;
        }
        // The fetch time is stored with the token in one edit, so both always describe the same
        // token.
        prefs(context).edit().putString("fcm_token", token.trim()).putLong("fcm_token_fetch", System.currentTimeMillis()).apply();
    }

    public static void markBootstrapDone(Context context) {
        prefs(context).edit().putLong("bootstrap_done_at", System.currentTimeMillis()).apply();
    }

    /** Removes the friend notifications (contact and request pushes) still in the shade. */
    public static void cancelFriendNotifications(Context context) {
        // getSystemService can give null; then there is nothing to cancel.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // getActiveNotifications lists only this app's notifications still shown.
            for (StatusBarNotification notification : manager.getActiveNotifications()) {
                String tag = notification.getTag();
                // Only notifications posted with a tag starting "friend_" are matched; untagged
                // ones are skipped.
                if (tag != null && tag.startsWith("friend_")) {
                    // A notification is identified by the pair of tag and id, so both are needed
                    // to cancel the right one.
                    manager.cancel(tag, notification.getId());
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    /** Sends the stored delivery modes and quiet mode to the server and aligns the record topics. */
    public static void syncNotificationPrefs(Context context, BelreniaApp app) {
        // Without the app or its ad controller nothing goes to the server, but the record topics
        // below are still synced.
        if (app != null && app.adController != null) {
            // The four modes go out in this order: Belrenia records (default 1), fish records,
            // water records, friend hauls (default 2); isModeEnabled reduces each to on or off, so
            // the server hears only whether, not in-app versus push.
            app.adController.setRecordInfo(
                    isModeEnabled(readDeliveryMode(1, context, "records_belrenia_delivery", "records_belrenia_enabled")),
                    isModeEnabled(getFishDeliveryMode(context)),
                    isModeEnabled(getWaterDeliveryMode(context)),
                    isModeEnabled(readDeliveryMode(2, context, "friend_hauls_delivery", "friend_hauls_enabled")));
            // Quiet mode is sent as stored, off when the key was never set.
            app.adController.setQuiet(prefs(context).getBoolean("server_quiet_enabled", false));
        }
        // Runs in every case, also when the server was not told.
        RecordTopicSync.syncRecordTopics(context);
    }

    // Language

    /** "de", "en", or "" for the device language. */
    public static String normalizeLanguageCode(String language) {
        // Lower-cased with Locale.ROOT so the result does not depend on the device locale.
        String code = language == null ? "" : language.trim().toLowerCase(Locale.ROOT);
        // A prefix match, so "de-AT" and "DE_ch" both give "de", and "EN_us" gives "en"; "fr"
        // gives "".
        if (code.startsWith("de")) {
            return "de";
        }
        if (code.startsWith("en")) {
            return "en";
        }
        return "";
    }

    /** The language chosen in the app, or "" when the device language applies. */
    public static String getLanguageCode(Context context) {
        // A stored value other than German or English normalizes to "", which means the device
        // language.
        return normalizeLanguageCode(prefs(context).getString("pref_lang", ""));
    }

    /** The language in effect: the chosen one, else the device language, as "de" or "en". */
    public static String getLanguage(Context context) {
        String code = getLanguageCode(context);
        if (!code.isEmpty()) {
            return code;
        }
        Configuration configuration = context.getResources().getConfiguration();
        LocaleList locales = configuration.getLocales();
        // The first device locale wins; an empty list falls back to the JVM default.
        Locale locale = locales.isEmpty() ? Locale.getDefault() : locales.get(0);
        // Any device language other than German gives "en", so a French device reads as "en".
        return "de".equalsIgnoreCase(locale.getLanguage()) ? "de" : "en";
    }

    public static Locale getLocale(Context context) {
        String code = getLanguageCode(context);
        if (code.isEmpty()) {
            // With no app choice the device locale is returned as it is, so a French device
            // formats numbers the French way even though getLanguage says "en".
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
        }
        // An app choice maps to a fixed locale: "de" to Germany, "en" to the US.
        return "de".equals(code) ? Locale.GERMANY : Locale.US;
    }

    public static Locale getUserLocale(Context context) {
        return getLocale(context);
    }

    // Sound settings

    public static boolean isBiteSoundEnabled(Context context) {
        // The bite sound is on until the user switches it off.
        return prefs(context).getBoolean("bite_sound_enabled", true);
    }

    public static float getBiteSoundVolume(Context context) {
        // Volume runs 0..1; 0.8 applies until one is stored.
        return prefs(context).getFloat("bite_sound_volume", 0.8f);
    }

    public static String getBiteSoundKey(Context context) {
        String key = prefs(context).getString("bite_sound_key", "");
        // A missing or empty key falls back to the first catalog sound, so
        // RingtoneCatalog.allSounds must hold at least one entry or get(0) throws.
        return TextUtils.isEmpty(key) ? ((SoundEntry) RingtoneCatalog.allSounds.get(0)).key : key;
    }

    public static void saveBiteSoundKey(Context context, String key) {
        // Stored trimmed; a null key is stored as "", which getBiteSoundKey then turns into the
        // first catalog sound.
        prefs(context).edit().putString("bite_sound_key", key == null ? "" : key.trim()).apply();
    }

    /** Tells the server the chosen bite sound, so fish-on pushes carry it. */
    public static void saveBiteSoundKeyRemote(Context context, String key) {
        // Nothing is sent for an empty key or when the application is not a BelreniaApp.
        if (!(context.getApplicationContext() instanceof BelreniaApp) || TextUtils.isEmpty(key)) {
            return;
        }
        BelreniaApp app = (BelreniaApp) context.getApplicationContext();
        // Without a socket client the key is not sent at all; the local copy saved by
        // saveBiteSoundKey is left as it is.
        if (app.socketClient == null) {
            return;
        }
        // Any failure while building or sending the request is swallowed, so the caller gets no
        // signal that the server missed it.
        try {
            JSONObject request = new JSONObject();
            // The request names the server function and carries the trimmed key.
            request.put("function", "setBiteSoundKey");
            request.put("biteSoundKey", key.trim());
            app.socketClient.sendJson(request.toString());
        } catch (Exception ignored) {
        }
    }

    /** Volumes stored before the full-scale flag were halved, so they are doubled on read. */
    public static float getTickerCelebrationVolume(Context context) {
        SharedPreferences prefs = prefs(context);
        // 0.7 applies when nothing is stored; that default is not doubled because the contains
        // check below fails.
        float volume = prefs.getFloat("ticker_celebration_volume", 0.7f);
        // Example: 0.35 stored without the full-scale flag reads as 0.7; 0.7 stored with the flag
        // reads as 0.7.
        if (prefs.contains("ticker_celebration_volume") && !prefs.getBoolean("ticker_celebration_volume_full_scale", false)) {
            volume = volume * 2f;
        }
        // Clamped to 0..1, so 0.6 stored without the flag gives 1.2 and reads as 1.
        return Math.max(0f, Math.min(1f, volume));
    }

    public static void stopAndReleaseSound() {
        // The field is cleared before stopping, so a second call finds null and does not touch the
        // same player again.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            // stop throws when the player is in a state that cannot be stopped; caught on its own
            // so release still runs.
            try {
                player.stop();
            } catch (RuntimeException ignored) {
            }
            try {
                // Release failures are ignored too; the player is no longer reachable through the
                // field in any case.
                player.release();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** A random candidate other than previous; 0 when there is none. */
    public static int pickOtherId(int[] candidates, int previous, Random random) {
        // A null or empty list such as emptyIds gives 0.
        if (candidates == null || candidates.length == 0) {
            return 0;
        }
        // First pass counts the candidates other than previous, so the draw below is even among
        // them.
        int others = 0;
        for (int candidate : candidates) {
            if (candidate != previous) {
                others++;
            }
        }
        if (others == 0) {
            // When every candidate equals previous, e.g. {5} with previous 5, previous itself
            // comes back.
            return candidates[0];
        }
        // Draws an index among the others only.
        int pick = random.nextInt(others);
        for (int candidate : candidates) {
            // The decrement runs only for non-previous candidates; example {1,2,3,4}, previous 2,
            // pick 1: candidate 1 lowers pick to 0, 2 is skipped, 3 is returned.
            if (candidate != previous && pick-- == 0) {
                return candidate;
            }
        }
        return candidates[0];
    }

    // Delivery modes: 0 off, 1 in the app only, 2 also as a push notification

    public static int clampModeIndex(int mode) {
        // Example: -1 gives 0, 5 gives 2, 1 stays 1.
        return Math.max(0, Math.min(2, mode));
    }

    public static boolean isModeEnabled(int mode) {
        // Both 1 and 2 count as on; only 0 is off.
        return clampModeIndex(mode) != 0;
    }

    /** The stored mode, else the older on/off flag (on gives the default), else the default. */
    public static int readDeliveryMode(int defaultMode, Context context, String modeKey, String enabledKey) {
        SharedPreferences prefs = prefs(context);
        // A stored mode wins and is clamped, so a stored 7 reads as 2.
        if (prefs.contains(modeKey)) {
            return clampModeIndex(prefs.getInt(modeKey, defaultMode));
        }
        // Older installs have only the on/off flag: false gives 0, true gives the default, e.g. 2
        // for friend hauls.
        if (prefs.contains(enabledKey)) {
            return prefs.getBoolean(enabledKey, true) ? clampModeIndex(defaultMode) : 0;
        }
        // Neither key stored: the default applies, clamped like stored values.
        return clampModeIndex(defaultMode);
    }

    public static void saveModePrefs(int mode, Context context, String modeKey, String enabledKey) {
        int clamped = clampModeIndex(mode);
        // The on/off flag is written with the mode, so mode 2 stores 2 and true, mode 0 stores 0
        // and false, keeping both keys in step.
        prefs(context).edit().putInt(modeKey, clamped).putBoolean(enabledKey, clamped != 0).apply();
    }

    public static int getFishDeliveryMode(Context context) {
        // Fish record deliveries default to 1, in the app only.
        return readDeliveryMode(1, context, "records_fish_delivery", "records_fish_enabled");
    }

    public static int getWaterDeliveryMode(Context context) {
        // Water record deliveries default to 1 as well.
        return readDeliveryMode(1, context, "records_water_delivery", "records_water_enabled");
    }

    // Emotions and haul reactions

    /** Keeps the last 100 emotions (sent and received) in prefs key emotion_log, newest last. */
    public static void recordEmotion(Context context, JSONObject emotion) {
        if (emotion == null) {
            return;
        }
        // The class lock covers the whole read-change-write of the log, so two callers in this
        // process cannot drop each other's entry; addHaulTarget uses the same lock.
        synchronized (AppUtils.class) {
            SharedPreferences prefs = prefs(context);
            JSONArray log;
            try {
                // An unreadable stored log starts over as empty rather than failing.
                log = new JSONArray(prefs.getString("emotion_log", "[]"));
            } catch (Exception e) {
                log = new JSONArray();
            }
            // An emotion without a messageId gets "", which never removes an older entry.
            String messageId = emotion.optString("messageId", "");
            JSONArray kept = new JSONArray();
            for (int i = 0; i < log.length(); i++) {
                JSONObject entry = log.optJSONObject(i);
                // Entries that are not objects are dropped; an entry with the same messageId is
                // dropped so the new one replaces it and moves to the end.
                if (entry != null && (messageId.isEmpty() || !messageId.equals(entry.optString("messageId", "")))) {
                    kept.put(entry);
                }
            }
            kept.put(emotion);
            JSONArray trimmed = new JSONArray();
            // Keeps the newest 100: with 101 entries, index 0 is dropped and 1..100 remain.
            for (int i = Math.max(0, kept.length() - 100); i < kept.length(); i++) {
                trimmed.put(kept.opt(i));
            }
            prefs.edit().putString("emotion_log", trimmed.toString()).apply();
        }
    }

    public static String buildEmotionMessageId(JSONObject emotion) {
        String source = emotion.optString("sourceMessageId", "").trim();
        // A known source message id gives a stable id, so the same push recorded twice replaces
        // itself in the log.
        if (!source.isEmpty()) {
            return "push:" + source;
        }
        // Otherwise the id joins mode, createdAt, key, sender and haul; missing fields give "" or
        // 0, so two emotions alike in all five share one id and the log keeps only the later.
        return "push:" + emotion.optString("emotionMode", "") + ":" + emotion.optLong("createdAt", 0L) + ":"
                + emotion.optString("emotionKey", "") + ":" + emotion.optLong("fromUserId", 0L) + ":"
                + emotion.optLong("haulId", 0L);
    }

    public static void addHaulTarget(Context context, long haulId, long userId) {
        synchronized (AppUtils.class) {
            SharedPreferences prefs = prefs(context);
            JSONArray targets;
            try {
                targets = new JSONArray(prefs.getString("haul_emotion_targets", "[]"));
            } catch (Exception e) {
                targets = new JSONArray();
            }
            // The key pairs haul and user, e.g. haul 42 and user 7 give "42:7".
            String key = haulId + ":" + userId;
            for (int i = 0; i < targets.length(); i++) {
                if (key.equals(targets.optString(i))) {
                    // A key already present returns without writing, so the list holds each pair
                    // once.
                    return;
                }
            }
            targets.put(key);
            JSONArray trimmed = new JSONArray();
            // Keeps the newest 200 keys; the oldest fall off first.
            for (int i = Math.max(0, targets.length() - 200); i < targets.length(); i++) {
                trimmed.put(targets.optString(i));
            }
            prefs.edit().putString("haul_emotion_targets", trimmed.toString()).apply();
        }
    }

    public static boolean isHaulTargetSent(Context context, long haulId, long userId) {
        try {
            // Read without the lock; an unreadable list counts as "not sent".
            JSONArray targets = new JSONArray(prefs(context).getString("haul_emotion_targets", "[]"));
            String key = haulId + ":" + userId;
            for (int i = 0; i < targets.length(); i++) {
                if (key.equals(targets.optString(i))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean hasSentEmotion(Context context, long haulId, long userId) {
        return isHaulTargetSent(context, haulId, userId);
    }

    /** {"haulIds": [...]}: the hauls whose reward summary was shown already. */
    public static JSONObject loadHaulRewardStore(Context context) {
        try {
            // An unreadable or missing store gives an empty object, so callers find no haulIds.
            return new JSONObject(prefs(context).getString("haul_reward_store", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void markHaulRewardShown(Context context, long haulId) {
        // Zero or negative haul ids are never stored.
        if (haulId <= 0) {
            return;
        }
        JSONObject store = loadHaulRewardStore(context);
        JSONArray ids = store.optJSONArray("haulIds");
        if (ids == null) {
            ids = new JSONArray();
        }
        for (int i = 0; i < ids.length(); i++) {
            // Entries that are not numbers read as -1 and so never match a real id.
            if (ids.optLong(i, -1L) == haulId) {
                return;
            }
        }
        // The new id goes last, and the trim below keeps the newest 100.
        ids.put(haulId);
        JSONArray trimmed = new JSONArray();
        for (int i = Math.max(0, ids.length() - 100); i < ids.length(); i++) {
            trimmed.put(ids.optLong(i));
        }
        try {
            store.put("haulIds", trimmed);
        } catch (Exception ignored) {
        }
        // The whole store object is written back, so other keys in it are kept.
        prefs(context).edit().putString("haul_reward_store", store.toString()).apply();
    }

    // JSON

    /** Reads an int that may also be sent as text; anything else gives the default. */
    public static int optInt(JSONObject json, String key, int defaultValue) {
        // Absent key, JSON null or a null object all give the default.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            // Numbers are cut toward zero, so 12.7 gives 12.
            return ((Number) value).intValue();
        }
        try {
            // Text is parsed as a double first, so " 3 " gives 3 and "12.7" gives 12; a boolean
            // fails to parse and gives the default.
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int optIntOr(JSONObject json, String key, int defaultValue) {
        return optInt(json, key, defaultValue);
    }

    /** The value as text, or null when the key is absent or null. */
    public static String optString(String key, JSONObject json) {
        // Separates "absent or null" (null) from present values.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        // A present value comes back as text, so a number 5 gives "5".
        return json.optString(key, null);
    }

    /** Puts the value unless it is null or an empty string. */
    public static void putIfPresent(JSONObject json, String key, Object value) {
        // Zero and false are still put; only null and "" are skipped.
        if (json == null || value == null || (value instanceof String && ((String) value).isEmpty())) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /** The text unless it is blank or the word "null". */
    public static String pickValidText(String text, String fallback) {
        // Example: " null " and "   " give the fallback; any other text is returned untrimmed.
        if (text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim())) {
            return fallback;
        }
        return text;
    }

    /** Drops replacement characters and control characters left by a broken encoding. */
    public static String cleanUtf8(String text) {
        if (text == null) {
            // Null gives "", never null.
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Newlines are kept, but tab and carriage return are control characters and are
            // dropped; e.g. "a\tb" with a trailing replacement character gives "ab".
            if (c == '\uFFFD' || (Character.isISOControl(c) && c != '\n')) {
                continue;
            }
            builder.append(c);
        }
        // Trimmed after cleaning, so leading or trailing newlines go too.
        return builder.toString().trim();
    }

    // Formatting

    public static String formatInteger(Context context, long value) {
        // Grouped by the user locale: 1234567 is "1.234.567" in German and "1,234,567" in English.
        return NumberFormat.getIntegerInstance(getUserLocale(context)).format(value);
    }

    public static String formatInteger(Context context, int value) {
        return formatInteger(context, (long) value);
    }

    public static String formatNumber(Context context, long value) {
        return formatInteger(context, value);
    }

    public static String formatNumber(Context context, int value) {
        return formatInteger(context, (long) value);
    }

    /** A length in millimetres as centimetres, or metres and centimetres above 100 cm. */
    public static String formatSize(Context context, int sizeMm) {
        // Millimetres are rounded to whole centimetres and negatives become 0: 1234 mm gives 123
        // cm.
        int centimeters = Math.max(0, Math.round(sizeMm / 10f));
        // Only above 100 cm: 1000 mm stays "100 cm", 1234 mm gives 1 m 23 cm, 2000 mm gives 2 m
        // with the metres-only string.
        if (centimeters > 100) {
            int meters = centimeters / 100;
            int rest = centimeters % 100;
            return rest == 0
                    ? context.getString(R.string.label_length_meters_short, meters)
                    : context.getString(R.string.label_length_meters_and_centimeters_short, meters, rest);
        }
        return context.getString(R.string.label_length_centimeters_short, centimeters);
    }

    /** Grams below 1000 as "850 g", otherwise kilograms with two decimals, "1.25 kg". */
    public static String formatWeight(int grams) {
        // Zero or negative weights give "", not "0 g".
        if (grams <= 0) {
            return "";
        }
        if (grams < 1000) {
            return grams + " g";
        }
        // Locale.US fixes the decimal point whatever the user locale: 1250 gives "1.25 kg", 999
        // stays "999 g".
        return String.format(Locale.US, "%.2f kg", grams / 1000f);
    }

    /** A leaderboard value in the unit of the competition metric. */
    public static String formatStatValue(Context context, String metric, long value) {
        // Length values are millimetres and weight values grams, as the formatters above expect;
        // the long is cut to int for both.
        if ("length".equals(metric)) {
            return formatSize(context, (int) value);
        }
        if ("weight".equals(metric)) {
            return formatWeight((int) value);
        }
        // Both score metrics carry the points suffix, e.g. "1,200 pts" in an English locale.
        if ("bestScore".equals(metric) || "sumBestScoreDistinct".equals(metric)) {
            return formatInteger(context, value) + " " + context.getString(R.string.label_points_short);
        }
        return formatInteger(context, value);
    }

    public static String formatDate(Context context, long millis) {
        // Medium date style in the user locale; formatDateTime adds a short time.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, getUserLocale(context)).format(new Date(millis));
    }

    public static String formatDateTime(Context context, long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, getUserLocale(context)).format(new Date(millis));
    }

    public static void setPercentText(TextView label, int progress) {
        if (label != null) {
            // The raw number with "%" appended, not locale-formatted; a null label is ignored.
            label.setText(progress + "%");
        }
    }

    // Fish names

    public static String getSpeciesName(Context context, String fallback, int fishId) {
        return Translations.getSpeciesName(context, fallback, fishId);
    }

    public static String getFishName(Context context, String fallback, int fishId) {
        return Translations.getSpeciesName(context, fallback, fishId);
    }

    /** The localized name of a fish, record or haul object, by fishId or id. */
    public static String getFishDisplayName(Context context, JSONObject fish) {
        if (fish == null) {
            return "";
        }
        // The id comes from fishId, else fishI18Id, else id.
        int fishId = optInt(fish, "fishId", optInt(fish, "fishI18Id", optInt(fish, "id", 0)));
        String fallback = fish.optString("fishName", fish.optString("name", ""));
        // Without a positive id the raw name comes back untranslated: fishName, else name, else
        // "".
        if (fishId <= 0) {
            return fallback;
        }
        return Translations.getSpeciesName(context, fallback, fishId);
    }

    public static String resolveFishName(Context context, JSONObject fish) {
        return getFishDisplayName(context, fish);
    }

    /** The first of the keys holding a number of 0 or more, else -1. */
    public static int getFishNameHelper(JSONObject json, String... keys) {
        // Keys are tried in the given order.
        if (json == null) {
            return -1;
        }
        for (String key : keys) {
            int value = optInt(json, key, -1);
            // Absent keys read as -1 and are skipped with negatives, so {"a":-1,"b":0} with keys
            // a, b gives 0.
            if (value >= 0) {
                return value;
            }
        }
        return -1;
    }

    /** A 0..100 rarity value as tier 0 (common) to 5 (mythic). */
    public static int getTierIndexLegacy(int value) {
        // Outside 0..100: negatives give -1 and values above 100 give 6.
        if (value < 0) {
            return -1;
        }
        if (value > 100) {
            return 6;
        }
        // Boundaries: 24 gives 0, 25 gives 1, 50 gives 2, 70 gives 3, 85 gives 4, 95 and 100 give
        // 5.
        if (value >= 95) return 5;
        if (value >= 85) return 4;
        if (value >= 70) return 3;
        if (value >= 50) return 2;
        if (value >= 25) return 1;
        return 0;
    }

    public static String resolveFishImageUrl(Context context, String fishName, int fishId) {
        // Only the fish id selects the picture; a non-positive id gives "".
        if (fishId <= 0) {
            return "";
        }
        return Translations.getSpeciesUrl(context, Translations.currentLanguage(context), fishId);
    }

    // Waters

    /** The water's folder name, the key of its images (waterFolder, else name, else waterName). */
    public static String getWaterFolderFor(Context context, JSONObject water) {
        if (water == null) {
            return "";
        }
        // Each missing key falls back to the next, and the result is trimmed.
        return water.optString("waterFolder", water.optString("name", water.optString("waterName", ""))).trim();
    }

    public static String getWaterFolderName(Context context, String name, int waterId) {
        // An explicit name wins, trimmed; only a blank name leads to the session lookup.
        if (!TextUtils.isEmpty(name) && !name.trim().isEmpty()) {
            return name.trim();
        }
        JSONObject water = findWater(context, waterId);
        return water == null ? "" : getWaterFolderFor(context, water);
    }

    /** The display name: the localized name of the water, else its folder name made readable. */
    public static String getWaterLabelFor(Context context, JSONObject json) {
        if (json == null) {
            return "";
        }
        // In a user's entry (a friend, a record) "id" and "name" are the user's, not the water's.
        boolean userEntry = json.has("userId");
        // The id comes from waterId, else i18Id, and from id only when the entry is not a user's.
        int waterId = optInt(json, "waterId", optInt(json, "i18Id", userEntry ? 0 : optInt(json, "id", 0)));
        // Every language other than German reads nameEn.
        String localized = "de".equals(getLanguage(context)) ? json.optString("nameDe", "") : json.optString("nameEn", "");
        if (!localized.trim().isEmpty()) {
            return localized.trim();
        }
        // displayName is tried before waterLabel.
        String label = json.optString("displayName", json.optString("waterLabel", "")).trim();
        if (!label.isEmpty()) {
            return label;
        }
        // For user entries "name" is not used, so a user's name never shows as the water.
        return getWaterDisplayName(context, json.optString("waterName", userEntry ? "" : json.optString("name", "")), waterId);
    }

    public static String getWaterName(Context context, JSONObject json) {
        return getWaterLabelFor(context, json);
    }

    public static String getWaterDisplayName(Context context, String name, int waterId) {
        JSONObject water = findWater(context, waterId);
        if (water != null) {
            // A localized name on the stored water wins over the passed name.
            String localized = "de".equals(getLanguage(context)) ? water.optString("nameDe", "") : water.optString("nameEn", "");
            if (!localized.trim().isEmpty()) {
                return localized.trim();
            }
            if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
                // A blank name takes the stored water's folder name.
                name = getWaterFolderFor(context, water);
            }
        }
        if (name == null || name.trim().isEmpty()) {
            // With no name at all the numbered label is used for a positive id, e.g. water 7;
            // otherwise "".
            return waterId > 0 ? context.getString(R.string.water_number, waterId) : "";
        }
        StringBuilder builder = new StringBuilder();
        // Underscores become spaces and runs of whitespace split words, so "lake_moor  north"
        // gives "Lake Moor North".
        for (String word : name.trim().replace('_', ' ').split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Only the first letter is raised; the rest keeps its case.
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    public static String getCountryCodeFor(Context context, JSONObject json) {
        if (json == null) {
            return "";
        }
        // countryCode is tried before country.
        String code = json.optString("countryCode", json.optString("country", "")).trim();
        if (!code.isEmpty()) {
            return code;
        }
        // A missing waterId reads as -1, which findWater turns into null.
        JSONObject water = findWater(context, optInt(json, "waterId", -1));
        // When the lookup returns the same object passed in, its fields were already read above,
        // so "" is returned.
        return water == null || water == json ? "" : water.optString("countryCode", water.optString("country", "")).trim();
    }

    public static JSONObject findWater(Context context, int waterId) {
        // Non-positive ids and a context whose application is not a BelreniaApp give null.
        if (waterId <= 0 || !(context.getApplicationContext() instanceof BelreniaApp)) {
            return null;
        }
        ClientStore store = ((BelreniaApp) context.getApplicationContext()).sessionData;
        // Without session data there is nothing to search.
        return store == null ? null : store.findWaterById(waterId);
    }

    // Spot conditions

    /** Water current 0..100 as a word. */
    public static String getCatchLabel(Context context, int current) {
        // Example: 0 or less gives none, 33 weak, 34 medium, 67 strong.
        return context.getString(current <= 0 ? R.string.current_none : current < 34 ? R.string.current_weak : current < 67 ? R.string.current_medium : R.string.current_strong);
    }

    /** Ground 0..100 as a word, from soft mud to rock. */
    public static String getCatchSummary(Context context, int ground) {
        // Example: 24 is mud, 25 sand, 50 gravel, 75 and above rock.
        return context.getString(ground < 25 ? R.string.ground_mud : ground < 50 ? R.string.ground_sand : ground < 75 ? R.string.ground_gravel : R.string.ground_rock);
    }

    /** Turbidity 0..100 as a word. */
    public static String getStatusTitle(Context context, int turbidity) {
        // 33 is clear, 34 cloudy, 67 and above murky.
        return context.getString(turbidity < 34 ? R.string.turbidity_clear : turbidity < 67 ? R.string.turbidity_cloudy : R.string.turbidity_murky);
    }

    /** Instance noise as a word. */
    public static String getSpeedLabel(Context context, int noise) {
        // Same 34 and 67 thresholds as turbidity.
        return context.getString(noise < 34 ? R.string.noise_low : noise < 67 ? R.string.noise_medium : R.string.noise_high);
    }

    // Items

    public static boolean isFish(JSONObject item) {
        if (item == null) {
            return false;
        }
        String type = item.optString("type", "");
        String typeClass = item.optString("typeClass", "");
        // Bait fish count as fish too, and case is ignored, so typeClass "BAITFISH" passes.
        return "fish".equalsIgnoreCase(type) || "fish".equalsIgnoreCase(typeClass) || "baitFish".equalsIgnoreCase(typeClass);
    }

    public static boolean isBaitFish(JSONObject item) {
        return item != null && "baitFish".equalsIgnoreCase(item.optString("typeClass", ""));
    }

    public static boolean hasBonus(JSONObject item) {
        // Either a positive bonus level or the isBonus flag is enough.
        return item != null && (optInt(item, "bonus", 0) > 0 || item.optBoolean("isBonus", false));
    }

    public static boolean isSpecialItem(JSONObject item) {
        // Any one of the three markers makes an item special.
        return item != null && (item.optBoolean("isSpecial", false) || item.optBoolean("legendary", false)
                || "legendary".equalsIgnoreCase(item.optString("quality", "")));
    }

    public static boolean isPremium(JSONObject item) {
        // Supporter-only items count as premium.
        return item != null && (item.optBoolean("premium", false) || item.optBoolean("supporterOnly", false));
    }

    public static boolean isFavorite(JSONObject item) {
        return item != null && (item.optBoolean("favorite", false) || item.optBoolean("isFavorite", false));
    }

    public static String getQualityLabel(JSONObject item) {
        return item == null ? "" : item.optString("quality", "");
    }

    /** The bonus colour (bonusColor "#RRGGBB", else by bonus level); gold for special items, else grey. */
    public static int getBonusColor(JSONObject item) {
        if (hasBonus(item)) {
            // An explicit bonusColor wins; a string parseColor rejects falls through to the level
            // palette.
            String color = item.optString("bonusColor", "");
            if (!color.isEmpty()) {
                try {
                    return Color.parseColor(color);
                } catch (IllegalArgumentException ignored) {
                }
            }
            int[] levels = {0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFF9800};
            // The bonus level picks the entry, clamped: bonus 1 takes the first, 7 the last;
            // isBonus with bonus 0 also takes the first.
            return levels[Math.max(0, Math.min(levels.length - 1, optInt(item, "bonus", 1) - 1))];
        }
        // Only reached without a bonus, so a bonus item that is also special keeps its bonus
        // colour.
        if (isSpecialItem(item)) {
            return 0xFFD4AF37;
        }
        return 0xFFD7DEE6;
    }

    public static String appendBonusSuffix(Context context, JSONObject item, String name) {
        int bonus = optInt(item, "bonus", 0);
        // Example: "Rod" with bonus 3 gives "Rod +3"; bonus 0 leaves the name unchanged.
        return bonus > 0 ? name + " +" + bonus : name;
    }

    public static String getItemDisplayName(Context context, JSONObject item) {
        if (item == null) {
            return "";
        }
        String name = item.optString("name", "");
        int fishId = optInt(item, "fishId", 0);
        // Fish with a positive fishId use the species name.
        if (isFish(item) && fishId > 0) {
            return Translations.getSpeciesName(context, name, fishId);
        }
        String type = item.optString("type", "").trim().toLowerCase(Locale.ROOT);
        // itemId is tried before id; 0 is a valid id here, only negatives fall back to the raw
        // name.
        int itemId = optInt(item, "itemId", optInt(item, "id", -1));
        if (type.isEmpty() || itemId < 0) {
            return name;
        }
        return Translations.getItemName(context, type, itemId, name);
    }

    public static String getDisplayName(Context context, JSONObject item) {
        return getItemDisplayName(context, item);
    }

    /** The label of a type class such as boilies or softBait. */
    public static String getTypeClassLabel(Context context, String typeClass) {
        String key = typeClass == null ? "" : typeClass.trim().toLowerCase(Locale.ROOT);
        // The key is lower-cased, so "softBait" matches "softbait".
        switch (key) {
            case "boilies":
                return context.getString(R.string.bait_category_boilies);
            case "natural":
                return context.getString(R.string.bait_category_naturalbaits);
            case "softbait":
                return context.getString(R.string.bait_category_softbaits);
            case "hardbait":
                return context.getString(R.string.bait_category_hardbaits);
            case "baitfish":
                return context.getString(R.string.bait_category_livebaits);
            case "":
                return context.getString(R.string.bait_category_unknown);
            default:
                // Other classes keep their own text with the first letter raised, e.g. "spoons"
                // gives "Spoons"; blank input already hit the "" case, so charAt(0) has a
                // character.
                return Character.toUpperCase(typeClass.trim().charAt(0)) + typeClass.trim().substring(1);
        }
    }

    /** The label of an item type such as rod or bait. */
    public static String getTypeNameFor(Context context, String type) {
        String key = type == null ? "" : type.trim().toLowerCase(Locale.ROOT);
        switch (key) {
            case "rod":
                return context.getString(R.string.item_type_rods);
            case "bait":
                return context.getString(R.string.item_type_baits);
            case "food":
                return context.getString(R.string.item_type_food);
            case "fish":
                return context.getString(R.string.item_type_fish);
            default:
                // Unknown or blank types share the "other" label.
                return context.getString(R.string.item_type_other);
        }
    }

    public static String getTypeLabel(Context context, JSONObject item) {
        if (item == null) {
            return "";
        }
        String typeClass = item.optString("typeClass", "");
        // typeClass, when present, wins over type.
        return typeClass.isEmpty() ? getTypeNameFor(context, item.optString("type", "")) : getTypeClassLabel(context, typeClass);
    }

    public static String getCategory(Context context, JSONObject item) {
        // A null item gives null here, unlike most helpers that give "".
        return item == null ? null : getTypeNameFor(context, item.optString("type", ""));
    }

    public static String getSubtitle(Context context, JSONObject item) {
        if (item == null) {
            return null;
        }
        String description = item.optString("description", "").trim();
        // A non-blank description wins over the type label.
        return description.isEmpty() ? getTypeLabel(context, item) : description;
    }

    /** Row colours and icon of an item type in the shop and equipment lists. */
    public static CategoryStyle getCategoryStyle(String type) {
        // Each type gets an icon and three colours; unknown or null types share the "other" style.
        String key = type == null ? "" : type.trim().toLowerCase(Locale.ROOT);
        switch (key) {
            case "rod":
                return new CategoryStyle(R.drawable.ic_category_rod, 0xFF3E6B48, 0xFF5B8C66, 0xFFFFFFFF);
            case "bait":
                return new CategoryStyle(R.drawable.ic_category_bait, 0xFF8A5A2B, 0xFFB07A45, 0xFFFFFFFF);
            case "food":
                return new CategoryStyle(R.drawable.ic_category_food, 0xFF6B5B2E, 0xFF9A8646, 0xFFFFFFFF);
            case "fish":
                return new CategoryStyle(R.drawable.ic_category_fish, 0xFF2E5E7A, 0xFF4A84A6, 0xFFFFFFFF);
            default:
                return new CategoryStyle(R.drawable.ic_category_other, 0xFF555B61, 0xFF7A8088, 0xFFFFFFFF);
        }
    }

    public static String getColorName(Context context, int color) {
        String[] names = context.getResources().getStringArray(R.array.bait_color_names);
        // Colour numbers index the resource array; out-of-range numbers give the unknown label.
        return color >= 0 && color < names.length ? names[color] : context.getString(R.string.unknown);
    }

    public static String getSmellName(Context context, int smell) {
        String[] names = context.getResources().getStringArray(R.array.bait_smell_names);
        // Smell numbers work the same way against their own array.
        return smell >= 0 && smell < names.length ? names[smell] : context.getString(R.string.unknown);
    }

    /** Rod tip or action 0..100 as soft, medium or hard. */
    public static String getTipName(Context context, int tip) {
        // Below 34 soft, below 67 medium, else hard.
        return context.getString(tip < 34 ? R.string.tip_soft : tip < 67 ? R.string.tip_medium : R.string.tip_hard);
    }

    /** Lure action 0..100 as slow, medium or fast. */
    public static String getActionName(Context context, int action) {
        // Same thresholds: below 34 slow, below 67 medium, else fast.
        return context.getString(action < 34 ? R.string.action_slow : action < 67 ? R.string.action_medium : R.string.action_fast);
    }

    /** Stimulus 1 amino, 2 lime, 3 pellet, 4 insect, 5 liquid, 6 smokehouse; anything else 0 (custom). */
    public static int getStimulusType(int stimulus) {
        // Example: 3 stays 3; 0 and 7 give 0.
        return stimulus >= 1 && stimulus <= 6 ? stimulus : 0;
    }

    public static JSONObject getProbCard(JSONObject item) {
        if (item == null) {
            return null;
        }
        JSONObject card = item.optJSONObject("probCard");
        // probCard is tried before probabilityCard; null when neither is an object.
        return card != null ? card : item.optJSONObject("probabilityCard");
    }

    public static String getProbCardName(Context context, JSONObject probCard) {
        // probCard must not be null; name is tried before title.
        String name = probCard.optString("name", probCard.optString("title", "")).trim();
        return name.isEmpty() ? context.getString(R.string.probcard) : name;
    }

    /** Adds "label: n %" for a positive percentage. */
    public static void addPercentRow(Context context, List rows, int labelRes, int percent) {
        // Zero or negative percentages add no row; 15 gives "15 %".
        if (percent > 0) {
            rows.add(new ProbabilityEntry(context.getString(labelRes), percent + " %"));
        }
    }

    // Images

    /** A file URI of the cached catalog image of the item, or null when it is not cached. */
    public static String resolveItemImageUri(Context context, JSONObject item) {
        if (item == null) {
            return null;
        }
        // Both spellings of the image key are accepted; no name means no image.
        String imageName = item.optString("imgName", item.optString("imgname", "")).trim();
        if (imageName.isEmpty()) {
            return null;
        }
        String version = item.optString("imageVersion", "");
        // A version missing on the item is taken from the shared versions map, keyed by image
        // name.
        if (version.isEmpty() && SharedEmptyMap.versions != null) {
            Object stored = SharedEmptyMap.versions.get(imageName);
            version = stored == null ? "" : stored.toString();
        }
        // The key joins name, version and the png extension; an empty key means nothing can be
        // looked up.
        String key = CallbackAdapter.buildImageKey(imageName, version, "png");
        if (key.isEmpty()) {
            return null;
        }
        File file = CallbackAdapter.cachedImageFile(context.getApplicationContext(), "items", key);
        // Only a file that passes the validity check gives a URI, so a broken cache entry reads as
        // not cached.
        return CallbackAdapter.isValidImageFile(file) ? Uri.fromFile(file).toString() : null;
    }

    /** Shows the cached item image, or the placeholder. */
    public static void bindItemImage(ImageView imageView, Context context, JSONObject item, int placeholderRes) {
        String uri = resolveItemImageUri(context, item);
        // A file that cannot be decoded also falls back to the placeholder.
        Bitmap bitmap = uri == null ? null : BitmapFactory.decodeFile(Uri.parse(uri).getPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(placeholderRes);
        }
        // The description is set whether the image or the placeholder shows.
        imageView.setContentDescription(getItemDisplayName(context, item));
    }

    public static void loadImageGlide(ImageView imageView, int fishId, String fishName, RequestListener listener) {
        // A fish id of 0 or less gives an empty URL, which is still handed to Glide.
        String url = resolveFishImageUrl(imageView.getContext(), fishName, fishId);
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }

    /** A rounded frame in the item's bonus or rarity colour. */
    public static void applyItemBackground(View view, Context context, JSONObject item) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Corner radius 8dp and stroke 3dp are scaled by screen density to pixels.
        background.setCornerRadius(8 * density);
        background.setColor(0xFFFFFFFF);
        // The stroke takes getBonusColor, so bonus, special and plain items differ only in the
        // frame colour.
        background.setStroke(Math.round(3 * density), getBonusColor(item));
        view.setBackground(background);
    }

    /** The spot photo inside a light rounded frame. */
    public static Drawable framePhotoDrawable(Context context, Drawable drawable, JSONObject spot) {
        // A null photo gives null, so callers can pass a load result straight through.
        if (drawable == null) {
            return null;
        }
        // The photo sits 4dp inside the frame, and the frame's corner radius is twice that, 8dp.
        int inset = Math.round(4 * context.getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0xFFF4ECD8);
        frame.setCornerRadius(inset * 2f);
        return new LayerDrawable(new Drawable[]{frame, new InsetDrawable(drawable, inset)});
    }

    /** The fish picture's height at the target width, as in the catch result dialog. */
    public static int computeImageHeight(ImageView imageView, int targetWidth, int size, int maxSize, int weight, int maxWeight) {
        if (targetWidth <= 0) {
            // A non-positive target width gives WRAP_CONTENT instead of a pixel height.
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Formats.imageHeight(imageView, targetWidth, size, maxSize, weight, maxWeight);
    }

    /** A stable colour per player, so tents and rods of one player match. */
    public static int userAvatarColor(long userId, String userName) {
        int[] palette = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC, 0xFFF06292, 0xFFA1887F};
        // A positive userId wins; otherwise the lower-cased name's hash, so "Angler" and "ANGLER"
        // share a colour.
        long seed = userId > 0 ? userId : (userName == null ? 0 : userName.toLowerCase(Locale.ROOT).hashCode());
        // floorMod keeps negative seeds in range: seed -3 picks index 5 of the eight, userId 10
        // picks index 2.
        return palette[(int) Math.floorMod(seed, (long) palette.length)];
    }

    // Small UI helpers

    /** Styles a settings spinner row; premium rows are marked when they are not available. */
    public static void bindOptionLabel(TextView textView, int position, boolean available, boolean selected, boolean closed) {
        // Locked rows are those RingtoneCatalog.isAllowed rejects for this position and
        // availability.
        boolean locked = !RingtoneCatalog.isAllowed(position, available);
        // Bold and the highlight colour apply only to the selected row while the list is closed.
        textView.setTypeface(null, selected && !closed ? Typeface.BOLD : Typeface.NORMAL);
        textView.setAlpha(locked ? 0.5f : 1f);
        textView.setTextColor(selected && !closed ? 0xFF2E5E7A : 0xFF222222);
        // The marker suffix is appended only when missing, so rebinding the same view does not
        // repeat it.
        if (locked && !textView.getText().toString().endsWith(" \uD83D\uDD12")) {
            textView.setText(textView.getText() + " \uD83D\uDD12");
        }
        // 8dp of padding on every side, scaled to pixels.
        int padding = Math.round(8 * textView.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
    }

    /** Lists the fish populations of a water, one "name: share" line each. */
    public static void showFishPopulationDialog(Context context, String waterName, JSONArray populations) {
        StringBuilder message = new StringBuilder();
        if (populations != null) {
            for (int i = 0; i < populations.length(); i++) {
                // Entries that are not objects are skipped.
                JSONObject entry = populations.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                // The fish id comes from fishId, else id; the name falls back to fishName, else
                // name.
                String name = getFishName(context, entry.optString("fishName", entry.optString("name", "")), optInt(entry, "fishId", optInt(entry, "id", 0)));
                // The populations of one fish (the dialog's subject) are listed by water.
                if (name.equals(waterName) && !entry.optString("waterName", "").isEmpty()) {
                    name = entry.optString("waterName", "");
                }
                // The share comes from percent, else population, else count; none of them gives a
                // line with the name only.
                String share = entry.has("percent") ? optInt(entry, "percent", 0) + " %"
                        : entry.has("population") ? entry.optString("population") : entry.optString("count", "");
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(name);
                if (!share.isEmpty()) {
                    message.append(": ").append(share);
                }
            }
        }
        // An empty or null list shows the populations_empty text instead.
        if (message.length() == 0) {
            message.append(context.getString(R.string.populations_empty));
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.populations_title, waterName == null ? "" : waterName))
                .setMessage(message.toString())
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** The message of a failed sign-in task, else the fallback text. */
    public static String describeError(Context context, Exception exception, int fallbackRes) {
        // A null exception or a blank message gives the fallback text.
        String message = exception == null ? null : exception.getMessage();
        if (message == null || message.trim().isEmpty()) {
            return context.getString(fallbackRes);
        }
        return message.trim();
    }

    /** A server error code as text; unknown codes give the message itself or the fallback. */
    public static String localizeApiError(Context context, String message, int fallbackRes, boolean keepMessage) {
        // Codes are trimmed and compared ignoring case, so "Session_Expired" maps to the
        // expired-session text.
        String code = message == null ? "" : message.trim();
        switch (code.toLowerCase(Locale.ROOT)) {
            case "invalid_session":
            case "session_expired":
                return context.getString(R.string.login_error_session_expired);
            case "duplicate_login":
                return context.getString(R.string.error_duplicate_login);
            case "invalid_credentials":
            case "wrong_password":
            case "user_not_found":
                return context.getString(R.string.error_invalid_credentials);
            case "user_exists":
            case "email_exists":
                return context.getString(R.string.error_user_exists);
            case "timeout":
                return context.getString(R.string.error_timeout);
            case "username_taken":
                return context.getString(R.string.login_error_username_taken);
            case "username_invalid":
            case "username_blocked":
                return context.getString(R.string.error_username_rejected);
            default:
                // An unknown code is returned as sent (trimmed) only with keepMessage; otherwise,
                // or when empty, the fallback text.
                return keepMessage && !code.isEmpty() ? code : context.getString(fallbackRes);
        }
    }

    public static void initAds(BelreniaApp app, Context context) {
        if (adsInitialized) {
            return;
        }
        // The flag is set before the task runs, so a failing InitTask is not tried again.
        adsInitialized = true;
        new InitTask(app, 2).run();
    }

    /** Adds the banner slot at the bottom of the screen for players without a supporter pass. */
    public static void attachBanner(View view, BelreniaApp app) {
        // Supporters get no banner slot, and a view that is not a ViewGroup cannot take one.
        if (!(view instanceof ViewGroup) || prefs(app).getBoolean("supporter_active", false)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // The tag check keeps a second call from adding a second slot.
        if (group.findViewWithTag("ad_banner") != null) {
            return;
        }
        FrameLayout banner = new FrameLayout(view.getContext());
        banner.setTag("ad_banner");
        // 50dp converted to pixels for the slot's height, full width, pinned to the bottom.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, view.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        group.addView(banner, params);
    }

    // Remote images in Compose content

    public static void SizedRemoteImage(String url, float size, Composer composer, int changed, int defaults) {
        // Bit 2 of defaults marks the size as not given, and then 0f is passed instead.
        RemoteImages.sizedRemoteImage(url, (defaults & 2) != 0 ? 0f : size, composer, changed);
    }

    public static void RemoteImage(String url, Composer composer, int changed) {
        // A fixed 48 as the size.
        RemoteImages.sizedRemoteImage(url, 48f, composer, changed);
    }

    public static void LargeRemoteImage(String url, Composer composer, int changed) {
        // A fixed 140 as the size.
        RemoteImages.sizedRemoteImage(url, 140f, composer, changed);
    }

    // Serialization

    /** A descriptor of a class with no elements, such as an object or an enum entry. */
    public static c8.e_2 buildSimpleSerialDescriptor(String serialName, Object kind, c8.e_2[] typeParameters) {
        return new c8.e_2() {
            @Override
            public Object getKind() {
                // Returns the kind given at creation.
                return kind;
            }

            @Override
            public String a() {
                // The serial name is the one given at creation.
                return serialName;
            }

            @Override
            public int d(String name) {
                // Every name lookup gives -3, since there are no elements to match.
                return -3;
            }

            @Override
            public int e() {
                // The element count is 0, so a caller that checks the count never reaches the
                // index methods below.
                return 0;
            }

            @Override
            public String f(int index) {
                // Each index method throws, naming the class in the message.
                throw new IndexOutOfBoundsException(serialName + " has no elements");
            }

            @Override
            public List<java.lang.annotation.Annotation> g(int index) {
                throw new IndexOutOfBoundsException(serialName + " has no elements");
            }

            @Override
            public c8.e_2 h(int index) {
                throw new IndexOutOfBoundsException(serialName + " has no elements");
            }

            @Override
            public boolean i(int index) {
                throw new IndexOutOfBoundsException(serialName + " has no elements");
            }
        };
    }
}
