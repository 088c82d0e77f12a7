/*
 * Receives push messages, sorts them by their notification type and handles each one: an in-app
 * dialog, updated session data, a repeated bite sound, or a system notification that opens the
 * app. onMessageReceived is the entry point. It filters the raw bundle into a string map and reads
 * the type, kind, haul, setup and instance id through AbstractUntypedDecoder.parseNotification. It
 * then walks a chain of type checks, and most branches return early. Branches that fall through
 * reach a shared notification builder that posts on CHANNEL_ID after createNotificationChannel has
 * run. playSoundRepeated and releasePlayer share the static activePlayer under playerLock, and
 * onNewToken registers refreshed tokens.
 */
package com.belrenia.client.push;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CelebrationPlayer;
import app.belrenia.ui.CommentCatalog;
import app.belrenia.ui.MessageStrings;
import app.belrenia.ui.RingtoneCatalog;
import app.belrenia.util2.BelreNiaUtils;
import app.callbacks.ActivityRunnable;
import app.callbacks.BackgroundTaskRunnable;
import app.client.ui.InstanceTask;
import app.fishing.compose.AbstractUntypedDecoder;
import app.model.ClientStore;
import app.notifications.NotificationChannels;
import kotlinx.serialization.json.JsonObject;
import app.shared.RecordTopicSync;
import app.socket.SocketClient;
import app.socket.SocketExecutors;
import app.ui.ApiCompat;
import app.ui.CompletionListener;
import app.ui.ErrorListener;
import app.ui.InstanceActivityTask;
import app.ui.ShowDialogTask;
import app.ui.itemdetails.ItemDetailsUtils;

import font.EquipmentConfirmAction;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

/**
 * Runs on the messaging service's worker thread, so all UI work below is posted to the current
 * activity with runOnUiThread instead of touching views directly.
 */
public class BelreniaFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id passed to every NotificationCompat.Builder in this class, both for friend-contact
     * notifications and for the generic push notification.
     */
    private static final String CHANNEL_ID = "belrenia_instance_events_v5_silent";
    /**
     * The one bite-sound player that may be playing at a time. It is read and replaced only while
     * holding playerLock, both here and in releasePlayer.
     */
    public static MediaPlayer activePlayer;
    /**
     * Monitor that guards every stop, release and swap of activePlayer.
     */
    public static final Object playerLock = new Object();

    /**
     * Returns the first argument that is neither null nor empty, or "" when every argument is null
     * or empty or none is given. For example, ("", null, "x") yields "x". Whitespace-only strings
     * count as non-empty, so " " would be returned as is. The callers below use it for fallback
     * chains such as title, then notification text, then app name.
     */
    public static String firstNonEmpty(
            String... values
    ) {
        // A null varargs array would throw here, but every caller passes explicit arguments, so
        // the array itself is never null.
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // The empty string is the common "no value" marker, so callers can use TextUtils.isEmpty
        // or equalsIgnoreCase without a null check.
        return "";
    }

    /**
     * Plays the selected bite sound repeatedly.
     *
     * A single MediaPlayer is used so rapid Fish-on alerts do not create multiple
     * overlapping sounds.
     */
    public static void playSoundRepeated(
            Context context,
            String key,
            int extraCount
    ) {

        try {

            // extraCount is the number of plays still wanted. Zero or a negative value, or bite
            // sounds switched off in settings, means nothing is started and any player already
            // running is left untouched.
            if (extraCount <= 0 || !AppUtils.isBiteSoundEnabled(context)) {
                return;
            }

            // Clamps the stored volume into [0, 1]. For example, 1.4 becomes 1.0 and -0.2 becomes
            // 0.0, and 0.0 then hits the near-zero check below and returns.
            float volume =
                    Math.max(
                            0f,
                            Math.min(
                                    1f,
                                    AppUtils.getBiteSoundVolume(context)
                            )
                    );

            // Volumes at or below 0.001 are treated as silent, so no MediaPlayer is created for an
            // inaudible sound.
            if (volume <= 0.001f) {
                return;
            }

            // A null key is treated like a blank one, and surrounding whitespace is trimmed before
            // the emptiness test.
            String selectedKey =
                    key == null
                            ? ""
                            : key.trim();

            // With no explicit key, the user's saved bite sound is resolved through
            // RingtoneCatalog, together with the supporter flag from the "belrenia_session"
            // preferences, so the catalog can take that flag into account.
            if (TextUtils.isEmpty(selectedKey)) {
                selectedKey =
                        RingtoneCatalog.resolveKey(
                                AppUtils.getBiteSoundKey(context),
                                context.getSharedPreferences(
                                        "belrenia_session",
                                        Context.MODE_PRIVATE
                                ).getBoolean(
                                        "supporter_active",
                                        false
                                )
                        );
            }

            // The resolved key is turned into a raw resource id. MediaPlayer.create below loads
            // this resource.
            int soundResId =
                    RingtoneCatalog.findByKey(
                            selectedKey
                    ).soundResId;

            MediaPlayer mediaPlayer;

            // Stopping and releasing the previous player, creating the new one and publishing it
            // as activePlayer all happen under one lock, so two rapid alerts cannot both end up
            // playing or leak a player.
            synchronized (playerLock) {
                try {
                    if (activePlayer != null) {
                        activePlayer.stop();
                    }
                } catch (Exception ignored) {
                }

                try {
                    if (activePlayer != null) {
                        activePlayer.release();
                    }
                } catch (Exception ignored) {
                }

                // Cleared before creation so that, if MediaPlayer.create fails, activePlayer does
                // not keep pointing at a released player.
                activePlayer = null;

                mediaPlayer =
                        MediaPlayer.create(
                                context.getApplicationContext(),
                                soundResId
                        );

                // MediaPlayer.create returns null when the resource cannot be prepared. The method
                // then returns with no player active.
                if (mediaPlayer == null) {
                    return;
                }

                activePlayer = mediaPlayer;
            }

            // Volume, listeners and start are applied outside the lock because only the swap of
            // the shared reference needs mutual exclusion.
            mediaPlayer.setVolume(
                    volume,
                    volume
            );

            Context appContext =
                    context.getApplicationContext();

            // The completion listener receives the application context, the resolved key and one
            // fewer play. For example, extraCount 3 means this start plus a remaining count of 2
            // handed to CompletionListener.
            mediaPlayer.setOnCompletionListener(
                    new CompletionListener(
                            appContext,
                            selectedKey,
                            extraCount - 1
                    )
            );

            mediaPlayer.setOnErrorListener(
                    new ErrorListener(
                            0
                    )
            );

            mediaPlayer.start();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Counterpart to playSoundRepeated for a player that has finished or failed. Only the player
     * that is still current gets stopped and has activePlayer cleared, so a newer sound that
     * replaced it keeps playing.
     */
    public static void releasePlayer(MediaPlayer player) {
        synchronized (playerLock) {
            // A stale player, one already replaced by a newer alert, is only released. Stopping or
            // clearing here would hit the wrong instance.
            if (activePlayer != player) {
                try {
                    player.release();
                } catch (Exception ignored) {
                }
                return;
            }

            // Stop and release are in separate try blocks, so a failing stop (for example, in an
            // illegal state) still lets release run before the reference is cleared.
            try {
                if (activePlayer != null) {
                    activePlayer.stop();
                }
            } catch (Exception ignored) {
            }

            try {
                if (activePlayer != null) {
                    activePlayer.release();
                }
            } catch (Exception ignored) {
            }

            activePlayer = null;
        }
    }

    /**
     * The steps run in a fixed order, and most branches return: friend_contact, then the haul
     * gating and store update, then emotion, friend_request, server_message in-app handling,
     * competition-finished redirect, title/body selection, fish-on sound, then the generic
     * notification.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {

        // app stays null when the application object is not a BelreniaApp. Every later use of app
        // checks for null first.
        BelreniaApp app =
                getApplication() instanceof BelreniaApp
                        ? (BelreniaApp) getApplication()
                        : null;

        boolean appIsActive =
                app != null && app.isActive();

        // While the app is in the foreground, friend notifications already posted are cleared on
        // every incoming push, whatever its type.
        if (appIsActive) {
            AppUtils.cancelFriendNotifications(this);
        }

        // Build the data map from the raw bundle, leaving out the transport's own keys
        if (message.b == null) {
            ArrayMap<String, String> payload = new ArrayMap<>(0);
            BaseBundle bundle = message.a;

            // Only String values are copied. Entries of other types in the bundle are dropped from
            // the data map.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);

                if (value instanceof String) {
                    String stringValue = (String) value;

                    // Keys with the "google." or "gcm." prefixes, plus "from", "message_type" and
                    // "collapse_key", are skipped, so only application keys such as "type" or
                    // "haulId" reach the map that parseNotification reads.
                    if (key.startsWith("google.")
                            || key.startsWith("gcm.")
                            || key.equals("from")
                            || key.equals("message_type")
                            || key.equals("collapse_key")) {
                        continue;
                    }

                    payload.put(key, stringValue);
                }
            }

            message.b = payload;
        }

        // When this is null, the whole handler does nothing beyond the friend-notification cancel
        // above.
        ArrayMap<String, String> data = message.b;

        if (data != null) {

            // parseNotification is called on the same map again further down for haul, setup, kind
            // and instance id. Each call reads from data, which this method does not change.
            String type = AbstractUntypedDecoder.parseNotification(data).type;
            // Friend contact pushes offer to save the sender as a phone contact. They are handled
            // completely here and never reach the generic notification path.
            if ("friend_contact".equals(type)) {
                String contactName =
                        data.get("contactUserName");

                String contactEmail =
                        data.get("contactEmail");

                String toUserIdText =
                        data.get("toUserId");

                // A missing or non-numeric toUserId leaves 0, which the next check rejects.
                long toUserId = 0L;

                try {
                    toUserId = Long.parseLong(toUserIdText);
                } catch (Exception ignored) {
                }

                // Name, email, a positive target user id and a stored session token are all
                // required. Without a session token the device is treated as logged out, and the
                // push is dropped silently.
                if (TextUtils.isEmpty(contactName)
                        || TextUtils.isEmpty(contactEmail)
                        || toUserId <= 0L
                        || TextUtils.isEmpty(
                        AppUtils.getSessionToken(this)
                )) {
                    return;
                }

                JSONObject user;
                ClientStore store;

                // The target check prefers the in-memory session user. When there is no app, store
                // or user, it falls back to comparing the stored login name with
                // "recipientUserName".
                if (app != null && (store = app.sessionData) != null) {
                    user = store.user;
                } else {
                    user = null;
                }

                // The current id is read from "id", falling back to "userId". For example,
                // {"userId":42} yields 42. A push addressed to a different account returns without
                // showing anything.
                if (user != null) {
                    long currentUserId =
                            user.optLong(
                                    "id",
                                    user.optLong(
                                            "userId",
                                            0L
                                    )
                            );

                    if (currentUserId != toUserId) {
                        return;
                    }
                } else if (!AppUtils.getLoginUser(this).equals(
                        data.get("recipientUserName")
                )) {
                    return;
                }

                // An ACTION_INSERT intent with the contacts directory MIME type pre-fills the name
                // and email, and a chooser lets the user pick the contacts app.
                Intent contactIntent =
                        new Intent(Intent.ACTION_INSERT)
                                .setType("vnd.android.cursor.dir/contact")
                                .putExtra(
                                        ContactsContract.Intents.Insert.NAME,
                                        contactName
                                )
                                .putExtra(
                                        ContactsContract.Intents.Insert.EMAIL,
                                        contactEmail
                                );

                Intent chooserIntent =
                        Intent.createChooser(
                                contactIntent,
                                getString(R.string.push_add_contact)
                        );

                // The request code hashes user id, name and email, so different contacts get
                // separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras when the same
                // contact arrives again.
                PendingIntent contactPendingIntent =
                        PendingIntent.getActivity(
                                this,
                                Objects.hash(
                                        toUserId,
                                        contactName,
                                        contactEmail
                                ),
                                chooserIntent,
                                PendingIntent.FLAG_IMMUTABLE
                                        | PendingIntent.FLAG_UPDATE_CURRENT
                        );

                // The channel is ensured before building, because on API 26+ a notification posted
                // to a missing channel is not shown.
                createNotificationChannel();

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                this,
                                CHANNEL_ID
                        );

                builder.setSmallIcon(
                        R.drawable.ic_push_notification
                );
                builder.setContentTitle(contactName);
                builder.setContentText(contactEmail);
                builder.setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(
                                        contactName
                                                + "\n"
                                                + contactEmail
                                )
                );
                builder.setVisibility(
                        NotificationCompat.VISIBILITY_PRIVATE
                );
                builder.setContentIntent(
                        contactPendingIntent
                );
                builder.addAction(
                        0,
                        getString(
                                R.string.push_add_contact
                        ),
                        contactPendingIntent
                );
                builder.setAutoCancel(true);

                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older
                // versions post unconditionally. On 33+ without the grant, the notify call is
                // skipped, but the in-app dialog below can still appear.
                if (Build.VERSION.SDK_INT <
                        Build.VERSION_CODES.TIRAMISU
                        || ContextCompat
                        .checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                        )
                        == PackageManager.PERMISSION_GRANTED) {

                    // The tag "friend_contact" and an id hashed from user id and name mean a
                    // repeat push for the same contact replaces the earlier notification instead
                    // of stacking.
                    NotificationManagerCompat.from(this)
                            .notify(
                                    "friend_contact",
                                    Objects.hash(
                                            toUserId,
                                            contactName
                                    ),
                                    builder.build()
                            );
                }

                // The dialog is shown as well as the notification when the app is in the
                // foreground with a current activity, and it runs on that activity's UI thread.
                Activity activity =
                        app == null
                                ? null
                                : app.currentActivity;

                if (app != null
                        && app.isActive()
                        && activity != null) {
                    activity.runOnUiThread(
                            new ShowDialogTask(
                                    this,
                                    activity,
                                    contactName,
                                    contactEmail,
                                    chooserIntent
                            )
                    );
                }

                // This return holds whether or not anything was shown, so friend_contact pushes
                // never fall into the haul, emotion or generic branches.
                return;
            }

            // Competition-finished pushes either jump straight to the events screen (app active)
            // or get their own title and body (app in background), further down.
            boolean fightOpenEvents =
                    "fishing_competition_finished".equalsIgnoreCase(type);

            JSONObject haulInfo = null;

            // The haul and setup payloads are turned back into JSON text. When absent, they become
            // "", and that empty text is also what goes into the notification intent extras.
            JsonObject haulPayload =
                    AbstractUntypedDecoder.parseNotification(data).haul;

            String haulJsonText =
                    firstNonEmpty(
                            haulPayload != null ? haulPayload.toString() : null,
                            ""
                    );

            JsonObject setupPayload =
                    AbstractUntypedDecoder.parseNotification(data).setup;

            String setupJsonText =
                    firstNonEmpty(
                            setupPayload != null ? setupPayload.toString() : null,
                            ""
                    );

            JSONObject setupAlertInfo = null;

            // The setup payload is parsed for every type, but only the fish-on branch reads it. A
            // parse failure is logged and leaves setupAlertInfo null, which means no sound later.
            if (!TextUtils.isEmpty(setupJsonText)) {
                try {
                    setupAlertInfo =
                            new JSONObject(setupJsonText);
                } catch (Exception e) {
                    Log.w(
                            "BelreNia-FCM",
                            "Could not parse setup push payload",
                            e
                    );
                }
            }

            // Fish-on alerts are told apart by the parsed kind rather than by the type string.
            // They never post a notification, and at most play the bite sound.
            boolean fishOnPush =
                    "FISH_ON_ALERT".equals(AbstractUntypedDecoder.parseNotification(data).kind.name());

            // Default delivery mode. Only haul pushes change it, and later a haul notification is
            // posted only when the clamped mode is 2.
            int pushDeliveryMode = 2;

            // Haul pushes go through validation, settings gating and a store update before any
            // notification decision is made.
            if ("haul".equalsIgnoreCase(type)) {

                if (!TextUtils.isEmpty(haulJsonText)) {
                    try {
                        JSONObject root =
                                new JSONObject(haulJsonText);

                        // The payload counts as haul info only when "object" is "haul" (in any
                        // case) and "function" is "_haulInfo" or starts with "_haulinfo_". For
                        // example, "_HaulInfo_friend" lowercases to a match.
                        if ("haul".equalsIgnoreCase(
                                root.optString("object", "")
                        )) {
                            String function =
                                    root.optString("function", "");

                            if ("_haulInfo".equalsIgnoreCase(function)
                                    || function.toLowerCase(
                                    Locale.ROOT
                            ).startsWith("_haulinfo_")) {
                                // It must also carry a "haul" object. Otherwise haulInfo stays
                                // null, and the later steps skip the store update and the
                                // celebration.
                                if (root.optJSONObject("haul") != null) {
                                    haulInfo = root;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.w(
                                "BelreNia-FCM",
                                "Could not parse haul push payload",
                                e
                        );
                    }
                }

                // When haulInfo is null, haul stays null and the block below is skipped.
                JSONObject haul =
                        haulInfo == null
                                ? null
                                : haulInfo.optJSONObject("haul");

                if (haul != null) {
                    haul.optLong("haulId", haul.optLong("id", 0L));
                }

                firstNonEmpty(data.get("delivery"), "direct");
                firstNonEmpty(data.get("recordTopic"), "");

                if (haulInfo != null) {
                    haulInfo.optString("type", "");
                }

                // Gating is keyed on the payload's own "type", not on the push type. Any other
                // value, including "competition", skips the record gate.
                String gatingHaulType = "";
                if (haulInfo != null) {
                    gatingHaulType = haulInfo.optString("type", "");
                }

                // Record hauls pass only when record-topic sync credentials exist and the matching
                // setting allows that kind. Record defaults read with 1, friend hauls with 2.
                if ("BelreNiaRecord".equalsIgnoreCase(gatingHaulType)
                        || "FishRecord".equalsIgnoreCase(gatingHaulType)
                        || "WaterRecord".equalsIgnoreCase(gatingHaulType)) {

                    boolean allowRecord;

                    if (!RecordTopicSync.hasSyncCredentials(this)) {
                        allowRecord = false;
                    } else if (haulInfo.optBoolean("isFriendHaul", false)) {
                        // A friend haul is gated by the friend-hauls setting whatever its record
                        // type.
                        allowRecord = AppUtils.isModeEnabled(
                                AppUtils.readDeliveryMode(
                                        2,
                                        this,
                                        "friend_hauls_delivery",
                                        "friend_hauls_enabled"));
                    } else {
                        // Exact match here; other spellings pass through
                        switch (haulInfo.optString("type", "")) {
                            case "BelreNiaRecord":
                                allowRecord = AppUtils.isModeEnabled(
                                        AppUtils.readDeliveryMode(
                                                1,
                                                this,
                                                "records_belrenia_delivery",
                                                "records_belrenia_enabled"));
                                break;
                            case "FishRecord":
                                allowRecord = AppUtils.isModeEnabled(
                                        AppUtils.readDeliveryMode(
                                                1,
                                                this,
                                                "records_fish_delivery",
                                                "records_fish_enabled"));
                                break;
                            case "WaterRecord":
                                allowRecord = AppUtils.isModeEnabled(
                                        AppUtils.readDeliveryMode(
                                                1,
                                                this,
                                                "records_water_delivery",
                                                "records_water_enabled"));
                                break;
                            default:
                                allowRecord = true;
                                break;
                        }
                    }

                    // A record haul the user has switched off is dropped here, before the store
                    // sees it or any notification or celebration happens.
                    if (!allowRecord) {
                        return;
                    }
                }

                // The delivery mode for this haul is chosen by priority: competition first (fixed
                // 1), then friend haul, then the record kind, and 2 for anything else. All four
                // settings are read up front, even though only one is used.
                if (haulInfo != null) {
                    String recordType = haulInfo.optString("type", "");
                    boolean friendHaul = haulInfo.optBoolean("isFriendHaul", false);
                    int belreniaMode = AppUtils.readDeliveryMode(
                            1,
                            this,
                            "records_belrenia_delivery",
                            "records_belrenia_enabled");
                    int fishMode = AppUtils.readDeliveryMode(
                            1,
                            this,
                            "records_fish_delivery",
                            "records_fish_enabled");
                    int waterMode = AppUtils.readDeliveryMode(
                            1,
                            this,
                            "records_water_delivery",
                            "records_water_enabled");
                    int friendMode = AppUtils.readDeliveryMode(
                            2,
                            this,
                            "friend_hauls_delivery",
                            "friend_hauls_enabled");

                    // Example: a friend haul whose type is "FishRecord" takes friendMode, because
                    // the friend check comes before the record-type checks.
                    if ("competition".equalsIgnoreCase(recordType)) {
                        pushDeliveryMode = 1;
                    } else if (friendHaul) {
                        pushDeliveryMode = AppUtils.clampModeIndex(friendMode);
                    } else if ("BelreNiaRecord".equalsIgnoreCase(recordType)) {
                        pushDeliveryMode = AppUtils.clampModeIndex(belreniaMode);
                    } else if ("FishRecord".equalsIgnoreCase(recordType)) {
                        pushDeliveryMode = AppUtils.clampModeIndex(fishMode);
                    } else if ("WaterRecord".equalsIgnoreCase(recordType)) {
                        pushDeliveryMode = AppUtils.clampModeIndex(waterMode);
                    } else {
                        pushDeliveryMode = 2;
                    }
                }

                // A mode that isModeEnabled rejects ends the push here, with no store update and
                // no notification.
                if (!AppUtils.isModeEnabled(pushDeliveryMode)) {
                    return;
                }

                // The store is locked while the haul is applied, so updates made elsewhere on the
                // same ClientStore instance cannot interleave with it.
                if (haulInfo != null && app != null) {
                    ClientStore store = app.sessionData;
                    if (store != null) {
                        synchronized (store) {
                            store.handleHaul(haulInfo);
                        }
                        // In the foreground the store update is the whole delivery, and the method
                        // returns. A fish-on alert continues so its sound can play.
                        if (appIsActive && !fishOnPush) {
                            return;
                        }
                    }
                }
            }

            // Emotion pushes (reactions) are acknowledged, recorded and shown in the open screens.
            // This branch always returns, so they never fall through to the generic notification.
            if ("emotion".equalsIgnoreCase(type)) {
                String echoMessageId =
                        data.get("messageId");

                // The acknowledgement is sent on the socket executor, off this thread, and only
                // when a message id, login user and session token are all present. Ids and names
                // are trimmed first.
                if (!TextUtils.isEmpty(echoMessageId)) {
                    String loginUser =
                            AppUtils.getLoginUser(this);
                    String sessionToken =
                            AppUtils.getSessionToken(this);

                    if (!TextUtils.isEmpty(loginUser)
                            && !TextUtils.isEmpty(sessionToken)) {
                        SocketExecutors.executor
                                .execute(new EquipmentConfirmAction(
                                        loginUser.trim(),
                                        sessionToken,
                                        echoMessageId.trim(),
                                        1
                                ));
                    }
                }

                // The key is normalized once here. An empty normalized key means no emotion is
                // recorded and no UI refresh happens.
                String emotionKey =
                        CommentCatalog.normalizeKey(
                                data.get("emotionKey")
                        );

                JSONObject emotionData = null;

                if (!CommentCatalog.normalizeKey(
                        emotionKey
                ).isEmpty()) {
                    String createdAtText =
                            data.get("createdAt");

                    // createdAt defaults to now. It stays now when the field is missing or
                    // non-numeric ("abc"), and a parsed value of 0 or below ("0", "-5") is also
                    // replaced with the current time.
                    long createdAt =
                            System.currentTimeMillis();

                    try {
                        createdAt =
                                Long.parseLong(createdAtText);
                    } catch (Exception ignored) {
                    }

                    if (createdAt <= 0L) {
                        createdAt =
                                System.currentTimeMillis();
                    }

                    // The record is built field by field with putIfPresent, and numeric ids that
                    // failed to parse keep their defaults (-1 for instanceId, 0 for the others).
                    emotionData = new JSONObject();

                    AppUtils.putIfPresent(
                            emotionData,
                            "emotionMode",
                            data.get("emotionMode")
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "emotionKey",
                            emotionKey
                    );

                    int instanceId = -1;
                    try {
                        instanceId = Integer.parseInt(data.get("instanceId"));
                    } catch (Exception ignored) {
                    }
                    AppUtils.putIfPresent(
                            emotionData,
                            "instanceId",
                            instanceId
                    );

                    long fromUserId = 0L;
                    try {
                        fromUserId = Long.parseLong(data.get("fromUserId"));
                    } catch (Exception ignored) {
                    }
                    AppUtils.putIfPresent(
                            emotionData,
                            "fromUserId",
                            fromUserId
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "fromUser",
                            data.get("fromUser")
                    );

                    long toUserId = 0L;
                    try {
                        toUserId = Long.parseLong(data.get("toUserId"));
                    } catch (Exception ignored) {
                    }
                    AppUtils.putIfPresent(
                            emotionData,
                            "toUserId",
                            toUserId
                    );

                    long haulId = 0L;
                    try {
                        haulId = Long.parseLong(data.get("haulId"));
                    } catch (Exception ignored) {
                    }
                    AppUtils.putIfPresent(
                            emotionData,
                            "haulId",
                            haulId
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "createdAt",
                            createdAt
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "locationLabel",
                            data.get("locationLabel")
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "title",
                            data.get("title")
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "body",
                            data.get("body")
                    );
                    AppUtils.putIfPresent(
                            emotionData,
                            "displayText",
                            data.get("displayText")
                    );
                    // The incoming id is kept as "sourceMessageId", because "messageId" is
                    // overwritten next with an id derived from the fields collected so far.
                    AppUtils.putIfPresent(
                            emotionData,
                            "sourceMessageId",
                            data.get("messageId")
                    );
                    // buildEmotionMessageId receives emotionData after all other fields are set,
                    // so moving this call earlier would derive the id from an incomplete record.
                    AppUtils.putIfPresent(
                            emotionData,
                            "messageId",
                            AppUtils.buildEmotionMessageId(emotionData)
                    );
                }

                firstNonEmpty(
                        data.get("emotionMode"),
                        ""
                );
                firstNonEmpty(
                        data.get("emotionKey"),
                        ""
                );
                firstNonEmpty(
                        data.get("messageId"),
                        ""
                );

                // The emotion is recorded whether or not the app is active. UI refreshes happen
                // only in the foreground.
                if (emotionData != null) {
                    AppUtils.recordEmotion(
                            this,
                            emotionData
                    );

                    emotionData.optString(
                            "emotionMode",
                            ""
                    );
                    emotionData.optLong(
                            "fromUserId",
                            0L
                    );
                    emotionData.optLong(
                            "toUserId",
                            0L
                    );

                    if (appIsActive && app != null) {
                        Activity currentActivity =
                                app.currentActivity;

                        // The two instanceof checks are independent, so an activity that matches
                        // both types has both tasks posted to its UI thread.
                        if (currentActivity instanceof BaseActivity) {
                            BaseActivity activity =
                                    (BaseActivity) currentActivity;

                            activity.runOnUiThread(
                                    new ActivityRunnable(activity, 1)
                            );
                        }

                        if (currentActivity instanceof InstanceActivity) {
                            InstanceActivity instanceActivity =
                                    (InstanceActivity) currentActivity;

                            instanceActivity.runOnUiThread(
                                    new InstanceActivityTask(instanceActivity, 0)
                            );
                        }
                    }
                }

                return;
            }

            // In the foreground, a friend request first tries the in-app prompt. If that is not
            // shown, handling continues down the generic path.
            if ("friend_request".equalsIgnoreCase(type)
                    && appIsActive) {
                boolean handled = false;

                if (app != null) {
                    // The requester id and name each come from the first non-empty of three
                    // possible keys. For example, a push carrying only "fromUserId":"17" yields
                    // 17.
                    String requesterUserIdText =
                            firstNonEmpty(
                                    data.get("requesterUserId"),
                                    data.get("fromUserId"),
                                    data.get("userId")
                            );

                    long requesterUserId = 0L;

                    try {
                        requesterUserId = Long.parseLong(requesterUserIdText);
                    } catch (Exception ignored) {
                    }

                    String requesterUserName =
                            firstNonEmpty(
                                    data.get("requesterUserName"),
                                    data.get("fromUser"),
                                    data.get("userName")
                            );

                    // A missing or non-positive requester id skips the prompt, so handled stays
                    // false.
                    if (requesterUserId > 0L) {
                        handled =
                                app.showFriendRequest(
                                        requesterUserId,
                                        requesterUserName
                                );
                    }
                }

                if (handled) {
                    return;
                }
            }

            // A server message while the app is active is routed to the open screen. In the
            // background it keeps going and becomes a notification whose text comes from
            // MessageStrings.
            if ("server_message".equalsIgnoreCase(type)) {
                JSONObject messageJson =
                        new JSONObject(data);

                if (appIsActive && app != null) {
                    Activity currentActivity =
                            app.currentActivity;

                    // Fight-loss messages go to an open InstanceActivity. The loss reason defaults
                    // to "escaped", and a missing or bad setupId becomes 0.
                    if (currentActivity instanceof InstanceActivity
                            && "fight_loss".equalsIgnoreCase(
                            data.get("reason")
                    )) {
                        InstanceActivity instanceActivity =
                                (InstanceActivity) currentActivity;

                        String reason =
                                firstNonEmpty(
                                        data.get(
                                                "fightLossReason"
                                        ),
                                        "escaped"
                                );

                        String setupIdText =
                                data.get("setupId");

                        int setupId = 0;

                        try {
                            setupId = Integer.parseInt(
                                    setupIdText
                            );
                        } catch (Exception ignored) {
                        }

                        instanceActivity.runOnUiThread(
                                new InstanceTask(
                                        setupId,
                                        instanceActivity,
                                        reason
                                )
                        );
                        return;
                    }

                    // Any other BaseActivity gets the whole message map as JSON through a
                    // background task. If no suitable activity is open, the flow continues down
                    // the notification path.
                    if (currentActivity instanceof BaseActivity) {
                        currentActivity.runOnUiThread(
                                new BackgroundTaskRunnable(
                                        8,
                                        app,
                                        messageJson
                                )
                        );
                        return;
                    }
                }
            }

            // In the foreground, a finished competition opens the events screen directly.
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a new one.
            if (fightOpenEvents && appIsActive) {
                Intent intent =
                        new Intent(
                                this,
                                FishingEventsActivity.class
                        );
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                startActivity(intent);
                return;
            }

            // The title falls back through the data "title", then the message's own notification
            // text when present, then the app name, so it is never empty.
            String title =
                    firstNonEmpty(
                            data.get("title"),
                            message.b() != null
                                    ? (String) message.b().a
                                    : null,
                            getString(
                                    R.string.app_name
                            )
                    );

            // The body uses the same chain ending in the default instance text, and the branches
            // below may override it.
            String body =
                    firstNonEmpty(
                            data.get("body"),
                            message.b() != null
                                    ? (String) message.b().b
                                    : null,
                            getString(
                                    R.string.notification_instance_default
                            )
                    );

            // A finished competition always gets its fixed title. The body includes the rank only
            // when "rank" parses to a positive number. For example, "3" uses the rank string with
            // 3, while "abc" or "0" uses the plain body.
            if (fightOpenEvents) {
                String rankText =
                        data.get("rank");

                int rank = 0;

                try {
                    rank =
                            Integer.parseInt(
                                    rankText
                            );
                } catch (Exception ignored) {
                }

                title =
                        getString(
                                R.string.fishing_competition_finished_title
                        );

                body =
                        rank > 0
                                ? getString(
                                R.string.fishing_competition_finished_body_rank,
                                rank
                        )
                                : getString(
                                R.string.fishing_competition_finished_body_plain
                        );
            }

            // Server messages replace title and body with the strings MessageStrings builds from
            // the full data map.
            if ("server_message".equalsIgnoreCase(type)) {
                JSONObject messageJson =
                        new JSONObject(data);
                title =
                        MessageStrings.getTitle(
                                this,
                                messageJson
                        );

                body =
                        MessageStrings.getMessage(
                                this,
                                messageJson
                        );
            }

            // The instance id drives the intent extras, the PendingIntent request code and the
            // notification id below. Values of 0 or below switch those to random or time-based
            // ids.
            int setupId =
                    AbstractUntypedDecoder.parseNotification(data).instanceId;

            String spotName =
                    firstNonEmpty(
                            data.get("spotName"),
                            data.get("spot"),
                            ""
                    );

            String waterName =
                    firstNonEmpty(
                            data.get("waterName"),
                            data.get("water"),
                            ""
                    );

            // The reason sent to the app prefers "reason", then the raw "type" value, and finally
            // "push".
            String reason =
                    firstNonEmpty(
                            data.get("reason"),
                            data.get("type"),
                            "push"
                    );

            // Fish-on pushes end here in every case. When setup info is present, repeatCount is
            // positive (negatives clamp to 0) and sound is enabled with volume above 0.001, the
            // bite sound is played repeatedly.
            if (fishOnPush) {
                if (setupAlertInfo != null) {
                    String selectedSound =
                            setupAlertInfo.optString(
                                    "biteSoundKey",
                                    ""
                            );

                    int repeatCount =
                            Math.max(
                                    0,
                                    setupAlertInfo.optInt(
                                            "fishOnAlertRepeats",
                                            0
                                    )
                            );

                    getSharedPreferences(
                            "belrenia_session",
                            MODE_PRIVATE
                    ).getBoolean(
                            "supporter_active",
                            false
                    );

                    boolean hasSound =
                            AppUtils.isBiteSoundEnabled(this)
                                    && AppUtils.getBiteSoundVolume(this)
                                    > 0.001f;

                    if (repeatCount > 0 && hasSound) {
                        playSoundRepeated(
                                this,
                                selectedSound,
                                repeatCount
                        );
                    }
                }

                // Fish-on never posts a system notification, even when no sound was played.
                return;
            }

            // A valid haul celebrates only when the app is in the background. The last argument is
            // true when "delivery" is "competition_topic".
            if ("haul".equalsIgnoreCase(type)
                    && haulInfo != null) {
                if (!appIsActive) {
                    CelebrationPlayer.playCelebration(
                            this,
                            haulInfo,
                            false,
                            "competition_topic".equalsIgnoreCase(
                                    firstNonEmpty(
                                            data.get("delivery"),
                                            ""
                                    )
                            )
                    );
                }
            }

            // A haul whose clamped mode is anything but 2 stops here, so settings in other modes
            // get the store update and celebration but no system notification.
            if ("haul".equalsIgnoreCase(type)
                    && AppUtils.clampModeIndex(
                    pushDeliveryMode
            )
                    != 2) {
                return;
            }

            // Everything that reaches this point is shown as a notification only when the app is
            // not in the foreground.
            if (appIsActive) {
                return;
            }

            // The channel is created on demand before each generic notification.
            createNotificationChannel();

            PendingIntent pendingIntent;
            // The flag for opening an instance is set for a positive instance id or one of the
            // listed types. The events flag is set by a finished competition, a server message
            // with category "competition", or an explicit "open_fishing_events" of "true".
            boolean openInstance =
                    setupId > 0
                            || "haul".equalsIgnoreCase(type)
                            || "emotion".equalsIgnoreCase(type);
            boolean openFishingEvents =
                    "fishing_competition_finished"
                            .equalsIgnoreCase(type)
                            || ("server_message".equalsIgnoreCase(type)
                            && "competition".equalsIgnoreCase(
                            firstNonEmpty(
                                    data.get("category"),
                                    ""
                            )
                    ))
                            || "true".equalsIgnoreCase(
                            firstNonEmpty(
                                    data.get("open_fishing_events"),
                                    ""
                            )
                    );

            // All context is handed to BootstrapActivity as extras, including the raw haul and
            // setup JSON text, so the app can restore the target screen after startup.
            Intent intent =
                    new Intent(
                            this,
                            BootstrapActivity.class
                    );
            intent.putExtra(
                    "from_push",
                    true
            );
            intent.putExtra(
                    "open_instance",
                    openInstance
            );
            intent.putExtra(
                    "open_fishing_events",
                    openFishingEvents
            );
            intent.putExtra(
                    "instance_id",
                    setupId
            );
            intent.putExtra(
                    "spot_name",
                    spotName
            );
            intent.putExtra(
                    "water_name",
                    waterName
            );
            intent.putExtra(
                    "push_reason",
                    reason
            );
            intent.putExtra(
                    "haul_json",
                    haulJsonText
            );
            intent.putExtra(
                    "setup_json",
                    setupJsonText
            );
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );

            // The request code is the instance id when positive, so pushes for the same instance
            // share and refresh one PendingIntent. Otherwise it is a random value from 0 to
            // 99,999.
            pendingIntent =
                    PendingIntent.getActivity(
                            this,
                            setupId > 0
                                    ? setupId
                                    : new Random()
                                    .nextInt(
                                            100_000
                                    ),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                                    | PendingIntent.FLAG_UPDATE_CURRENT
                    );

            // The notification uses high priority, public lockscreen visibility, auto-cancel, and
            // the default vibration and lights.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(
                            this,
                            CHANNEL_ID
                    );

            builder.setSmallIcon(
                    R.drawable.ic_push_notification
            );
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setStyle(
                    new NotificationCompat.BigTextStyle()
                            .bigText(body)
            );
            builder.setContentIntent(
                    pendingIntent
            );
            builder.setAutoCancel(
                    true
            );
            builder.setPriority(
                    NotificationCompat.PRIORITY_HIGH
            );
            builder.setVisibility(
                    NotificationCompat.VISIBILITY_PUBLIC
            );
            builder.setDefaults(
                    Notification.DEFAULT_VIBRATE
                            | Notification.DEFAULT_LIGHTS
            );

            // Server messages are tinted: a red tone for "rod_broken" fight losses, and
            // MessageStrings.HIGHLIGHT_COLOR for everything else.
            if ("server_message".equalsIgnoreCase(type)) {
                boolean fightLoss =
                        "rod_broken".equalsIgnoreCase(
                                data.get("fightLossReason")
                        );

                builder.setColor(
                        fightLoss
                                ? Color.rgb(190, 45, 45)
                                : MessageStrings.HIGHLIGHT_COLOR
                );
            }

            // Haul notifications get up to four quick-reaction buttons, but only when both the
            // owner id and the haul id parse to positive numbers.
            if ("haul".equalsIgnoreCase(type)) {
                String haulOwnerUserIdText =
                        data.get("haulOwnerUserId");

                long haulOwnerUserId = 0L;

                try {
                    haulOwnerUserId = Long.parseLong(haulOwnerUserIdText);
                } catch (Exception ignored) {
                }

                String haulIdText =
                        data.get("haulId");

                long haulId = 0L;

                try {
                    haulId = Long.parseLong(haulIdText);
                } catch (Exception ignored) {
                }

                if (haulOwnerUserId > 0L
                        && haulId > 0L) {
                    String haulOwnerUserName =
                            firstNonEmpty(
                                    data.get("haulOwnerUserName"),
                                    ""
                            );

                    // The reaction list comes from the "haul_comments" entries, or
                    // CommentCatalog.reactionKeys by default. Each key's default text becomes the
                    // button label.
                    List<String> entries =
                            CommentCatalog.entriesOrDefault(this, "haul_comments", CommentCatalog.reactionKeys);

                    // At most four entries are used. For example, six configured reactions produce
                    // buttons for the first four.
                    int count =
                            Math.min(
                                    entries.size(),
                                    4
                            );

                    for (int i = 0; i < count; i++) {
                        String actionKey =
                                entries.get(i);

                        addDeferredHaulAction(
                                builder,
                                setupId,
                                spotName,
                                waterName,
                                reason,
                                haulJsonText,
                                setupJsonText,
                                actionKey,
                                CommentCatalog.getDefaultText(this, actionKey),
                                haulOwnerUserId,
                                haulId,
                                haulOwnerUserName
                        );
                    }
                }
            } else if ("emotion".equalsIgnoreCase(type)
                    && "haul_direct".equalsIgnoreCase(
                    firstNonEmpty(
                            data.get("emotionMode"),
                            ""
                    )
            )) {
                String toUserIdText =
                        data.get("fromUserId");

                long toUserId = 0L;

                try {
                    toUserId = Long.parseLong(toUserIdText);
                } catch (Exception ignored) {
                }

                String haulIdText =
                        data.get("haulId");

                long haulId = 0L;

                try {
                    haulId = Long.parseLong(haulIdText);
                } catch (Exception ignored) {
                }

                if (toUserId > 0L
                        && haulId > 0L) {
                    String toUserName =
                            firstNonEmpty(
                                    data.get("fromUser"),
                                    ""
                            );

                    String selectedEmotionKey =
                            firstNonEmpty(
                                    data.get("emotionKey"),
                                    ""
                            );

                    List<String> replies =
                            CommentCatalog
                                    .getReplies(
                                            this,
                                            selectedEmotionKey
                                    );

                    if (replies.isEmpty()) {
                        replies =
                                CommentCatalog
                                        .replyKeys;
                    }

                    int count =
                            Math.min(
                                    replies.size(),
                                    4
                            );

                    for (int i = 0; i < count; i++) {
                        String actionKey =
                                replies.get(i);

                        addDeferredHaulAction(
                                builder,
                                setupId,
                                spotName,
                                waterName,
                                reason,
                                haulJsonText,
                                setupJsonText,
                                actionKey,
                                CommentCatalog.getDefaultText(this, actionKey),
                                toUserId,
                                haulId,
                                toUserName
                        );
                    }
                }
            }

            // The same POST_NOTIFICATIONS rule as the contact branch: below API 33 showing is
            // always allowed, and on 33+ it needs the runtime grant.
            boolean allowedToShow =
                    Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.TIRAMISU
                            ? ContextCompat
                            .checkSelfPermission(
                                    this,
                                    Manifest.permission.POST_NOTIFICATIONS
                            )
                            == PackageManager
                            .PERMISSION_GRANTED
                            : true;

            if (allowedToShow) {
                // The notification id is the instance id when positive, so a newer push for the
                // same instance replaces the old one. Otherwise it is the current time truncated
                // to int, so separate pushes get separate notifications.
                NotificationManagerCompat.from(this)
                        .notify(
                                null,
                                setupId > 0
                                        ? setupId
                                        : (int) System
                                        .currentTimeMillis(),
                                builder.build()
                        );
            }
        }
    }

    /**
     * Called with a refreshed messaging token. The token is stored first, then every subscription
     * and server registration that depends on it is renewed.
     */
    @Override
    public final void onNewToken(String token) {
        // A null or blank token is ignored, so the previously saved token and registrations stay
        // in place.
        if (token == null || token.trim().isEmpty()) {
            return;
        }

        token = token.trim();

        AppUtils.saveFcmToken(this, token);

        // Record-topic subscriptions are re-synced right after the new token is saved.
        RecordTopicSync.syncRecordTopics(this);

        SharedPreferences competitionPrefs =
                getApplicationContext()
                        .getSharedPreferences(
                                "belrenia_competition_topics",
                                MODE_PRIVATE
                        );

        // A competition the user was subscribed to is remembered in its own preferences file, and
        // 0 means none.
        long eventId =
                competitionPrefs.getLong(
                        "subscribed_event_id",
                        0L
                );

        // Only a positive event id is resubscribed, with the topic name built by
        // competitionHaulsKey.
        if (eventId > 0L) {
            BelreNiaUtils.subscribeCompetitionTopic(
                    ItemDetailsUtils.competitionHaulsKey(eventId),
                    true
            );
        }

        // The live socket client, when one exists, gets the device token and the push
        // registration. Without a BelreniaApp or socket client this step is skipped.
        if (getApplication() instanceof BelreniaApp) {
            BelreniaApp app = (BelreniaApp) getApplication();

            SocketClient client = app.socketClient;
            if (client != null) {
                client.setDeviceToken(token);
                app.socketClient.registerPushToken(token);
            }
        }
    }

    /**
     * Adds one notification button that opens the app at the haul and carries a pending reaction.
     * The emotion key, target user, instance and haul travel as "deferred_haul_emotion_*" extras
     * for BootstrapActivity to act on.
     */
    public final void addDeferredHaulAction(
            NotificationCompat.Builder builder,
            int setupId,
            String spotName,
            String waterName,
            String reason,
            String haulJsonText,
            String setupJsonText,
            String emotionKey,
            String emotionText,
            long toUserId,
            long haulId,
            String toUserName
    ) {
        // The base extras match the main notification intent, so tapping a reaction restores the
        // same instance context before applying the reaction.
        Intent intent =
                new Intent(
                        this,
                        BootstrapActivity.class
                );
        intent.putExtra(
                "from_push",
                true
        );
        intent.putExtra(
                "open_instance",
                true
        );
        intent.putExtra(
                "instance_id",
                setupId
        );
        intent.putExtra(
                "spot_name",
                spotName
        );
        intent.putExtra(
                "water_name",
                waterName
        );
        intent.putExtra(
                "push_reason",
                reason
        );
        intent.putExtra(
                "haul_json",
                haulJsonText
        );
        intent.putExtra(
                "setup_json",
                setupJsonText
        );
        // The key is hashed below for the request code, so a null emotionKey would throw. Callers
        // pass entries from CommentCatalog lists.
        intent.putExtra(
                "deferred_haul_emotion_key",
                emotionKey
        );
        intent.putExtra(
                "deferred_haul_emotion_to_user_id",
                toUserId
        );
        intent.putExtra(
                "deferred_haul_emotion_instance_id",
                setupId
        );
        intent.putExtra(
                "deferred_haul_emotion_haul_id",
                haulId
        );
        intent.putExtra(
                "deferred_haul_emotion_to_user_name",
                toUserName
        );
        // The same task flags as the main notification, so an existing BootstrapActivity is reused
        // rather than duplicated.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        // Combined hash of haul id, user id and key, so each action gets its own PendingIntent
        int requestCode =
                emotionKey.hashCode()
                        + ((int) (toUserId ^ toUserId >>> 32)
                        + ((int) (haulId ^ haulId >>> 32) + 527) * 31) * 31;

        // Worked example: for haulId 3 and toUserId 7, (3 + 527) × 31 = 16430, plus 7 is 16437,
        // times 31 is 509547, plus the key's hashCode. The arithmetic wraps on int overflow. Since
        // PendingIntent matching ignores extras, distinct codes are what keep FLAG_UPDATE_CURRENT
        // from overwriting another button's reaction.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_UPDATE_CURRENT
                );

        // Each button reuses the push icon and shows the catalog's default text for its key.
        builder.addAction(
                R.drawable.ic_push_notification,
                emotionText,
                pendingIntent
        );
    }

    /**
     * Builds and registers the push notification channel. It is called before each notification is
     * built, and it returns right away on versions without channels.
     */
    public final void createNotificationChannel() {

        // Notification channels exist only from API 26 (O). Earlier versions need no registration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager =
                (NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE
                );

        // When no NotificationManager is available, the channel is not registered and the caller
        // still builds and posts as usual.
        if (manager == null) {
            return;
        }

        // Marks the channel's sound as a notification sonification, and these attributes are
        // handed to ApiCompat.setChannelSound.
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder()
                        .setUsage(
                                AudioAttributes.USAGE_NOTIFICATION
                        )
                        .setContentType(
                                AudioAttributes.CONTENT_TYPE_SONIFICATION
                        )
                        .build();

        // NotificationChannels is initialized before createChannel is called. The channel then
        // gets its localized name and description, vibration, sound and lockscreen visibility.
        NotificationChannels.initialize();
        NotificationChannel channel =
                NotificationChannels.createChannel(getString(R.string.push_channel_name));

        channel.setDescription(
                getString(
                        R.string.push_channel_description
                )
        );

        ApiCompat.enableVibration(channel);

        ApiCompat.setChannelSound(channel, audioAttributes);

        ApiCompat.setLockscreenVisibility(channel);

        // Registering is repeated on every call. Android keeps an existing channel with the same
        // id and only updates its name and description, so repeated calls do not reset settings
        // the user changed.
        manager.createNotificationChannel(
                channel
        );
    }

}
