/*
 * Robolectric tests that feed RemoteMessage bundles straight into the messaging service's
 * onMessageReceived and onNewToken. They check notifications through the shadow
 * NotificationManager, sounds through static player fields, and server requests through AppDriver.
 * setUp grants the notification permission and stores a session token and login user in the app's
 * preferences, which the tests without screens rely on. Tests that need screens open an AppDriver
 * in try-with-resources, so it is closed even when an assertion fails. The message and haulJson
 * helpers build the payloads the tests share.
 */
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

import android.media.MediaPlayer;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CelebrationPlayer;
import app.belrenia.ui.CommentCatalog;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.UserActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import support.AppDriver;

/**
 * Push messages reaching the service show their notification or in-app result; a haul
 * celebrates once; a new token reaches the server and resyncs the topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApp.class)
public class PushMessagesTest {
    /**
     * Rebuilt in setUp before each test, so no service or manager carries over from one test to
     * the next.
     */
    private BelreniaApp app;
    private BelreniaFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = (BelreniaApp) RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so its handlers can be called
        // directly without any delivery by the push library.
        service = Robolectric.setupService(BelreniaFirebaseMessagingService.class);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Granted up front so that the notification tests are not decided by a missing runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The friend_contact test sends a recipientUserName equal to this login_user; apply()
        // updates the in-memory preferences before returning, so later reads in the same test see
        // both values.
        AppUtils.prefs(app).edit().putString("session_token", "token-1").putString("login_user", "anna").apply();
        // Every sound resource prepares as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Builds a bundle from alternating key and value strings, so message("type", "haul") gives the
     * single entry type=haul; an odd count of strings makes keysAndValues[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * For example, haulJson(77) gives object haul and function _haulInfo with a haul of haulId 77,
     * fishId 1 and rankWater 2; the celebration test expects this payload to start the water-rank
     * sound.
     */
    private static String haulJson(long haulId) throws Exception {
        JSONObject haul = new JSONObject().put("haulId", haulId).put("fishId", 1).put("rankWater", 2);
        return new JSONObject().put("object", "haul").put("function", "_haulInfo").put("haul", haul).toString();
    }

    @Test
    public void aReactionPickedOnAHaulNotificationReachesTheServerThroughTheLauncher() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            // User 1 is placed on place 1 of instance 101 and the instance lists user 1 on that
            // place; the two sides agree, so the launch goes straight to the instance screen.
            d.server.world.users.get(1L).put("instanceId", 101).put("placeId", 1);
            d.server.world.instances.get(101).getJSONObject("places").put("1", 1L);
            d.storeNoticesSeen(1).storeSession("Anna", "anna-session").launch();
            assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
            // In the background the haul comes as a notification; its first reaction is tapped.
            d.stack.get(d.stack.size() - 1).pause().stop();
            service.onMessageReceived(message("type", "haul", "haulJson", haulJson(1005), "haulId", "1005",
                    "haulOwnerUserId", "2", "haulOwnerUserName", "Bernd", "instanceId", "101", "title", "Bernd caught a pike"));
            d.stack.get(d.stack.size() - 1).restart().resume();
            d.pump();
            // The notification is looked up with a null tag and id 101, the instanceId the message
            // carried.
            Notification notification = shadowOf(manager).getNotification(null, 101);
            assertNotNull("haul notification", notification);
            // There is one action per reaction key, capped at four: six keys give four actions,
            // and three keys give three.
            assertEquals(Math.min(4, CommentCatalog.reactionKeys.size()), notification.actions.length);
            // The action's PendingIntent is read back through its shadow to get the wrapped
            // Intent, which must target BootstrapActivity so that the reaction runs through the
            // launcher.
            Intent intent = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
            assertEquals(BootstrapActivity.class.getName(), intent.getComponent().getClassName());
            // Opening the saved intent has the same effect as tapping the action. The server must
            // then get exactly one sendHaulEmotion with haulId 1005, the owner 2 as toUserId and
            // the first reaction key, and the app must come back to the instance screen.
            d.open(intent);
            assertTrue(d.describe(), d.waitFor(() -> d.server.requests("sendHaulEmotion").size() == 1, 30_000));
            JSONObject sent = d.server.requests("sendHaulEmotion").get(0);
            assertEquals(1005L, sent.optLong("haulId"));
            assertEquals(2L, sent.optLong("toUserId"));
            assertEquals(CommentCatalog.reactionKeys.get(0), sent.optString("emotionKey"));
            assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        }
    }

    @Test
    public void secondDeliveryOfAHaulPlaysNoSecondCelebration() throws Exception {
        service.onMessageReceived(message("type", "haul", "haulJson", haulJson(77), "instanceId", "6"));
        // idle() runs the main looper's queued tasks, so the celebration has started before
        // firstPlayer is read.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer played = CelebrationPlayer.firstPlayer;
        assertNotNull("the water-rank sound plays", played);
        // The first token is kept to show that a second delivery of the same haulId 77 neither
        // replaces the token nor starts another player; the == check compares the MediaPlayer
        // objects themselves.
        long token = CelebrationPlayer.tokens[0];
        service.onMessageReceived(message("type", "haul", "haulJson", haulJson(77), "instanceId", "6"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, CelebrationPlayer.tokens[0]);
        assertTrue(CelebrationPlayer.firstPlayer == played);
    }

    @Test
    public void competitionFinishedShowsTheRank() {
        service.onMessageReceived(message("type", "fishing_competition_finished", "rank", "3"));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertFalse(all.isEmpty());
        // String.valueOf turns a missing EXTRA_TEXT into "null", so the contains check fails with
        // a message instead of throwing.
        String text = String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.contains("3"));
    }

    @Test
    public void friendContactNeedsTheSignedInRecipient() {
        service.onMessageReceived(message("type", "friend_contact", "contactUserName", "ben",
                "contactEmail", "ben@mail.test", "toUserId", "7", "recipientUserName", "anna"));
        // The notification is keyed by the tag friend_contact and the id Objects.hash(7L, "ben"),
        // built from toUserId 7 and the contact name, so the same recipient and contact always
        // give the same id.
        assertNotNull(shadowOf(manager).getNotification("friend_contact", java.util.Objects.hash(7L, "ben")));
    }

    @Test
    public void recordHaulFollowsItsDeliveryMode() throws Exception {
        AppUtils.prefs(app).edit().putString("fcm_token", "fcm-1").apply();
        // The same haul payload with type FishRecord counts as a record, so its delivery follows
        // the records_fish mode preferences.
        JSONObject record = new JSONObject(haulJson(90)).put("type", "FishRecord");
        // In mode 0 the record posts nothing under id 8; after mode 2 is saved, the identical
        // message posts a notification under id 8.
        AppUtils.saveModePrefs(0, app, "records_fish_delivery", "records_fish_enabled");
        service.onMessageReceived(message("type", "haul", "haulJson", record.toString(), "instanceId", "8"));
        assertEquals(null, shadowOf(manager).getNotification(null, 8));
        AppUtils.saveModePrefs(2, app, "records_fish_delivery", "records_fish_enabled");
        service.onMessageReceived(message("type", "haul", "haulJson", record.toString(), "instanceId", "8"));
        assertNotNull(shadowOf(manager).getNotification(null, 8));
    }

    @Test
    public void fishOnAlertPlaysTheBiteSoundWithoutNotification() throws Exception {
        // The setup JSON carries state fishOn and fishOnAlertRepeats 2; the test only checks that
        // the service's static activePlayer is playing and that nothing was posted.
        String setup = new JSONObject().put("state", "fishOn").put("fishOnAlertRepeats", 2).toString();
        service.onMessageReceived(message("type", "fishOnAlert", "setupJson", setup, "instanceId", "9"));
        assertTrue(BelreniaFirebaseMessagingService.activePlayer.isPlaying());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void inTheForegroundMessagesShowOnTheScreen() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Anna", "anna-session").launch();
            assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
            d.settle();

            // On the user screen each message type is tried in turn, and each resulting dialog is
            // clicked away before the next message, so the next text is looked for on top.
            service.onMessageReceived(message("type", "friend_request", "requesterUserId", "2", "requesterUserName", "Bernd"));
            // The friend request shows the unlock dialog, whose message is formatted with the
            // requester's name.
            assertTrue(d.describe(), d.waitForText(app.getString(R.string.tip_unlock_dialog_message, "Bernd")));
            d.click(app.getString(R.string.tip_unlock_dialog_positive));

            service.onMessageReceived(message("type", "emotion", "emotionMode", "friend_direct", "emotionKey", "wave",
                    "fromUserId", "2", "fromUser", "Bernd", "toUserId", "1", "messageId", "e-1"));
            // A friend_direct emotion shows a reply option, and the app confirms delivery to the
            // server with a confirmEmotionDelivery request.
            assertTrue(d.describe(), d.waitFor(() -> d.shows(app.getString(R.string.friend_message_reply)), 30_000));
            assertTrue(d.waitFor(() -> !d.server.requests("confirmEmotionDelivery").isEmpty(), 30_000));
            d.click(app.getString(android.R.string.ok));

            service.onMessageReceived(message("type", "server_message", "titleEn", "Maintenance", "messageEn", "Back at six."));
            assertTrue(d.describe(), d.waitForText("Back at six."));
            d.click(app.getString(android.R.string.ok));

            // A contact for recipient 1 shows its email on screen and also posts a notification
            // keyed by Objects.hash(1L, name).
            service.onMessageReceived(message("type", "friend_contact", "contactUserName", "Bernd",
                    "contactEmail", "bernd@belrenia.test", "toUserId", "1"));
            assertTrue(d.describe(), d.waitForText("bernd@belrenia.test"));
            assertNotNull(shadowOf(manager).getNotification("friend_contact", java.util.Objects.hash(1L, "Bernd")));
            d.click(app.getString(R.string.push_contact_copy));

            // In the foreground a finished competition opens the events screen, and at this point
            // the notification list is empty, including the friend_contact entry found before.
            service.onMessageReceived(message("type", "fishing_competition_finished", "rank", "2"));
            assertTrue(d.describe(), d.waitForScreen(FishingEventsActivity.class));
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        }
    }

    @Test
    public void signingInSendsTheTokenAndFollowsTheCompetitionAndAFightLossShowsOnTheInstance() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            // Anna takes part in the running competition: its hauls topic is subscribed.
            d.server.world.competition.put("status", "active").getJSONArray("registered").put(1);
            d.storeSession("Anna", "anna-session").launch();
            assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
            // The first wait passes once user 1's pushToken on the server equals the string read
            // here; the second passes once the subscribed topics include the competition hauls
            // topic.
            String token = FirebaseMessaging.getInstance().a();
            assertTrue(d.waitFor(() -> token.equals(d.server.world.users.get(1L).optString("pushToken")), 30_000));
            assertTrue(d.waitFor(() -> FirebaseMessaging.getInstance().getTopics().contains("prod-competition-hauls-7-v1"), 30_000));

            d.click(app.getString(R.string.user_menu_waters));
            d.click("Join a free place");
            assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
            // On the instance screen a fight_loss server message turns into a toast with the
            // line-broke text, and its messageEn body must not appear on screen.
            service.onMessageReceived(message("type", "server_message", "reason", "fight_loss",
                    "fightLossReason", "line_broke", "setupId", "1", "messageEn", "The fish is gone."));
            assertTrue(d.waitFor(() -> app.getString(R.string.instance_fight_lost_line).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 30_000));
            assertFalse(d.describe(), d.shows("The fish is gone."));
        }
    }

    @Test
    public void aNewTokenReachesTheServerAndResyncsTheRecordTopics() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Anna", "anna-session").launch();
            assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
            d.click(app.getString(R.string.user_menu_waters));
            d.click("Join a free place");
            Set<String> topics = FirebaseMessaging.getInstance().getTopics();
            // Joining a place leads to two subscribed topics before the token changes.
            assertTrue(d.describe(), d.waitFor(() -> topics.size() == 2, 30_000));
            // Fish records are switched off; the new token's subscriptions follow the modes.
            AppUtils.saveModePrefs(0, app, "records_fish_delivery", "records_fish_enabled");
            // The spaces around the new token are trimmed before it reaches the server as
            // fcm-renewed, and with fish records switched off only the water records topic stays
            // subscribed.
            service.onNewToken(" fcm-renewed ");
            assertTrue(d.waitFor(() -> "fcm-renewed".equals(d.server.world.users.get(1L).optString("pushToken")), 30_000));
            assertEquals(Collections.singleton("prod-records-water-water-1-v1"), FirebaseMessaging.getInstance().getTopics());
        }
    }
}
