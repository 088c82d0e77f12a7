package app.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.belrenia.ui.AppUtils;
import app.compose.util.ComposeHelpers;
import app.ui.TopicSyncListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The record topics: for the water the player fishes at (prefs belrenia_record_topics,
 * subscribed_water_id) the fish-record and water-record topics, each subscribed while its
 * delivery mode is on.
 */
public final class RecordTopicSync {
    private RecordTopicSync() {
    }

    /** Topics need a signed-in session and a push token. */
    public static boolean hasSyncCredentials(Context context) {
        return !TextUtils.isEmpty(AppUtils.getSessionToken(context))
                && !TextUtils.isEmpty(AppUtils.prefs(context).getString("fcm_token", ""));
    }

    public static void setTopicSubscription(String topic, boolean subscribe) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        Task task = subscribe
                ? FirebaseMessaging.getInstance().subscribeToTopic(topic)
                : FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        task.addOnCompleteListener(new TopicSyncListener(topic, 1, subscribe));
    }

    /** Subscribes or drops the topics of the stored water to match the delivery modes. */
    public static void syncRecordTopics(Context context) {
        int waterId = prefs(context).getInt("subscribed_water_id", 0);
        if (waterId <= 0 || !hasSyncCredentials(context)) {
            return;
        }
        setTopicSubscription(ComposeHelpers.recordsKeyFish(waterId), AppUtils.isModeEnabled(AppUtils.getFishDeliveryMode(context)));
        setTopicSubscription(ComposeHelpers.recordsKeyWater(waterId), AppUtils.isModeEnabled(AppUtils.getWaterDeliveryMode(context)));
    }

    /** Drops the topics of the stored water and forgets it. */
    public static void clearTopicSubscriptions(Context context) {
        SharedPreferences prefs = prefs(context);
        int waterId = prefs.getInt("subscribed_water_id", 0);
        if (waterId > 0) {
            setTopicSubscription(ComposeHelpers.recordsKeyFish(waterId), false);
            setTopicSubscription(ComposeHelpers.recordsKeyWater(waterId), false);
        }
        prefs.edit().remove("subscribed_water_id").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("belrenia_record_topics", Context.MODE_PRIVATE);
    }
}
