/*
 * Runs deferred work for the user screen by type: 0 performs a full local sign-out, 1 rebinds the
 * screen to the resolved target user, and any other code refreshes activity counts. The sign-out
 * clears record topic subscriptions, the competition subscription, the stored FCM token entries,
 * the socket's push token state and the stored login data. It then logs out and disconnects the
 * socket and resets session data with reason manual_logout.
 */
package app.client.ui;

import android.content.SharedPreferences;

import com.belrenia.client.ui.UserActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import app.belrenia.ui.AppUtils;
import app.shared.RecordTopicSync;
import app.socket.SocketClient;
import net.syvovel.Credentials;
import app.belrenia.util2.BelreNiaUtils;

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

                // Without an app object there is no socket client or session data, so the sign-out
                // is skipped entirely.
                if (activity.app == null) return;

                RecordTopicSync.clearTopicSubscriptions(activity);
                BelreNiaUtils.updateCompetitionSubscription(activity.getApplicationContext(), 0L);

                SharedPreferences prefs = activity.getSharedPreferences("belrenia_session", 0);
                prefs.edit().remove("fcm_token").remove("fcm_token_fetch").apply();

                SocketClient socketClient = activity.app.socketClient;
                // Locks are taken as socketClient first, then its pushTokenState; other code that
                // holds both should take them in this order to avoid a deadlock.
                synchronized (socketClient) {
                    Credentials tokenState = socketClient.pushTokenState;
                    synchronized (tokenState) {
                        tokenState.value = "";
                        tokenState.lastPushToken = "";
                    }
                }

                FirebaseMessaging.d().b();
                FirebaseAuth.getInstance().b();

                AppUtils.clearSessionToken(activity);
                AppUtils.clearLoginUser(activity);
                AppUtils.clearLastLogoutReason(activity);

                // Local credentials are already removed before the socket logs out and
                // disconnects, and the session reset comes last.
                activity.app.socketClient.logout();
                activity.app.socketClient.disconnect();
                activity.app.sessionData.reset("manual_logout", null);
                return;
            }
            case 1: {
                final UserActivity activity = this.activity;
                activity.bindUser(activity.resolveTargetUser());
                return;
            }
            default:
                this.activity.updateActivityCounts();
                return;
        }
    }
}
