package com.belrenia.client.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CelebrationPlayer;
import app.belrenia.ui.CommentCatalog;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BootstrapActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

/** Push messages reaching the service show their notifications; a haul's celebration plays once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApp.class)
public class PushMessagesTest {
    private BelreniaApp app;
    private BelreniaFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = (BelreniaApp) RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(BelreniaFirebaseMessagingService.class);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppUtils.prefs(app).edit().putString("session_token", "token-1").putString("login_user", "anna").apply();
    }

    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static String haulJson(long haulId) throws Exception {
        JSONObject haul = new JSONObject().put("haulId", haulId).put("fishId", 1).put("rankWater", 2);
        return new JSONObject().put("object", "haul").put("function", "_haulInfo").put("haul", haul).toString();
    }

    @Test
    public void haulPushShowsReactionActionsThatOpenBootstrap() throws Exception {
        service.onMessageReceived(message("type", "haul", "haulJson", haulJson(41), "haulId", "41",
                "haulOwnerUserId", "9", "haulOwnerUserName", "ben", "instanceId", "5", "title", "Ben caught a pike"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(null, 5);
        assertNotNull("haul notification", notification);
        assertEquals(Math.min(4, CommentCatalog.reactionKeys.size()), notification.actions.length);
        ShadowPendingIntent pending = shadowOf(notification.actions[0].actionIntent);
        Intent intent = pending.getSavedIntent();
        assertEquals(BootstrapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CommentCatalog.reactionKeys.get(0), intent.getStringExtra("deferred_haul_emotion_key"));
        assertEquals(9L, intent.getLongExtra("deferred_haul_emotion_to_user_id", 0L));
        assertEquals(41L, intent.getLongExtra("deferred_haul_emotion_haul_id", 0L));
        assertEquals("ben", intent.getStringExtra("deferred_haul_emotion_to_user_name"));
    }

    @Test
    public void secondDeliveryOfAHaulClaimsNoCelebration() throws Exception {
        service.onMessageReceived(message("type", "haul", "haulJson", haulJson(77), "instanceId", "6"));
        service.onMessageReceived(message("type", "haul", "haulJson", haulJson(77), "instanceId", "6"));
        LinkedHashMap remembered = (LinkedHashMap) CelebrationPlayer.recentHauls.payload;
        assertTrue(remembered.containsKey(77L));
        // One water-rank category was claimed by the first delivery; the second finds it taken.
        assertEquals(1, CelebrationPlayer.tokens[0]);
    }

    @Test
    public void competitionFinishedShowsTheRank() {
        service.onMessageReceived(message("type", "fishing_competition_finished", "rank", "3"));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertFalse(all.isEmpty());
        String text = String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.contains("3"));
    }

    @Test
    public void friendContactNeedsTheSignedInRecipient() {
        service.onMessageReceived(message("type", "friend_contact", "contactUserName", "ben",
                "contactEmail", "ben@mail.test", "toUserId", "7", "recipientUserName", "anna"));
        assertNotNull(shadowOf(manager).getNotification("friend_contact", java.util.Objects.hash(7L, "ben")));
    }

    @Test
    public void deliveryModesAreStoredAndRead() {
        AppUtils.saveModePrefs(0, app, "records_fish_delivery", "records_fish_enabled");
        assertEquals(0, AppUtils.getFishDeliveryMode(app));
        assertFalse(AppUtils.isModeEnabled(AppUtils.getFishDeliveryMode(app)));
        AppUtils.saveModePrefs(5, app, "records_fish_delivery", "records_fish_enabled");
        assertEquals(2, AppUtils.getFishDeliveryMode(app));
        assertEquals(1, AppUtils.getWaterDeliveryMode(app));
    }
}
