package app.client.ui;

import android.content.SharedPreferences;

import com.belrenia.client.ui.UserActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import app.belrenia.ui.AppUtils;
import app.push.PushTokenState;
import app.shared.TopicUtils;
import app.socket.BelreNiaSocketClient;
import app.belrenia.util2.BelreNiaUtils;

/**
 * Runnable dispatched by type: 0 does local logout cleanup, 1 rebinds the shown profile, and
 * anything else refreshes activity counts.
 */
public final class UserActivityTask implements java.lang.Runnable {
    public final int type;

    public final UserActivity activity;

    public UserActivityTask(UserActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final UserActivity activity = this.activity;

                if (activity.app6 == null) return;

                TopicUtils.clearTopicSubscriptions(activity);
                BelreNiaUtils.updateCompetitionSubscription(activity.getApplicationContext(), 0L);

                SharedPreferences prefs = activity.getSharedPreferences("belrenia_session", 0);
                // Push tokens are removed both from preferences and from memory, so neither copy
                // outlives the session.
                prefs.edit().remove("fcm_token").remove("fcm_token_fetch").apply();

                BelreNiaSocketClient socketClient = activity.app6.socketClient;
                // The locks nest: socket client first, then token state. Other code that takes
                // both must use the same order, or it can deadlock.
                synchronized (socketClient) {
                    PushTokenState tokenState = socketClient.pushTokenState;
                    synchronized (tokenState) {
                        tokenState.fcmToken = "";
                        tokenState.fcmTokenFetch = "";
                    }
                }

                FirebaseMessaging.d().b();
                FirebaseAuth.getInstance().b();

                AppUtils.clearSessionToken(activity);
                AppUtils.clearLoginUser(activity);
                AppUtils.clearLastLogoutReason(activity);

                // Both connections close before the store ends the session with reason
                // "manual_logout".
                activity.app6.connection.disconnect();
                activity.app6.socketClient.disconnect();
                activity.app6.store.endSession("manual_logout", null);
                return;
            }
            case 1: {
                final UserActivity activity = this.activity;
                activity.bindUserProfile(activity.resolveTargetUser());
                return;
            }
            default:
                this.activity.updateActivityCounts();
                return;
        }
    }
}
