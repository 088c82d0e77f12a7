/*
 * Reacts to connection events on behalf of the application object, reading and writing its shared
 * fields. Session resets and account deletion drop push and record topic subscriptions, and
 * deletion also wipes tokens, stored login state and in-memory session flags. User updates record
 * the user id, replay rewarded-ad reports queued earlier, start or reset Play Integrity
 * verification and, on a first login, fetch the ticker, fishing events and personal records.
 * Instance changes move the record topic subscriptions to the new water and may queue an instance
 * redirect. Fishing event updates set the competition subscription.
 */
package app.callbacks;

import adtracking.IntHolder;

import app.ads.AdData;
import app.ads.PlayIntegrityHelper;
import app.ads.RewardedAds;
import app.belrenia.ui.AppUtils;
import app.belrenia.ui.PowerTracker;
import app.belrenia.util2.BelreNiaUtils;
import game.fishing.FishingBridge;
import app.compose.util.ComposeHelpers;
import app.events.ErrorSink;
import app.solrilin.JsonUtils;
import app.json.JsonParser;
import app.model.ClientStore;
import app.model.ConnectionListener;
import app.outbound.ChannelSendJob;
import app.shared.RecordTopicSync;
import app.shared.SharedHelpers;
import app.socket.SocketClient;
import app.ui.itemdetails.ItemDetailsUtils;

import net.syvovel.Credentials;

import N7.H_2;

import Z6.a_2;

import kotlinx.serialization.json.JsonObject;

import p7.u_2;

import com.belrenia.client.BelreniaApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class SessionListener implements ConnectionListener {
    public final BelreniaApp app;

    public SessionListener(BelreniaApp app) {
        this.app = app;
    }

    /**
     * Errors reported by the connection are ignored by this listener.
     */
    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onSessionReset(String payload) {
        Context context = this.app;
        // Subscriptions are dropped for every reset reason, before the payload is checked; 0 means
        // no competition, as in onFishingEvents.
        RecordTopicSync.clearTopicSubscriptions(context);
        BelreNiaUtils.updateCompetitionSubscription(context.getApplicationContext(), 0L);
        // A session the app ended itself (logout, deleted account) is routed like a server logout:
        // to the login screen now, or by the next screen shown.
        if ("manual_logout".equals(payload) || "account_deleted".equals(payload)) {
            BelreniaApp app = this.app;
            // A positive activeCount alone is not enough; there must also be a current activity to
            // switch away from.
            if (app.activeCount > 0 && app.currentActivity != null) {
                app.forceToLogin(payload);
            } else {
                app.pendingUser = payload;
            }
        }
    }

    @Override
    public final void onAccountDeleted() {
        BelreniaApp app = this.app;
        RecordTopicSync.clearTopicSubscriptions(app);
        BelreNiaUtils.updateCompetitionSubscription(app.getApplicationContext(), 0L);
        // Removes the cached push token entries from the session preferences file.
        app.getSharedPreferences("belrenia_session", 0).edit().remove("fcm_token").remove("fcm_token_fetch").apply();
        SocketClient belreNiaSocketClient = app.socketClient;
        if (belreNiaSocketClient != null) {
            // Locks the client and then its credentials, in that order, so both tokens are blanked
            // together under both locks.
            synchronized (belreNiaSocketClient) {
                Credentials credentials = belreNiaSocketClient.pushTokenState;
                synchronized (credentials) {
                    credentials.idToken = "";
                    credentials.sessionToken = "";
                }
            }
        }
        FirebaseMessaging.d().b();
        FirebaseAuth.getInstance().b();
        AppUtils.clearSessionToken(app);
        AppUtils.clearLoginUser(app);
        AppUtils.clearLastLogoutReason(app);
        AppUtils.saveSupporterActive(app, false);
        // userId 0 is what onUserChanged compares against, so the next positive id is treated as a
        // first login.
        app.hasPendingNotice = false;
        app.userId = 0L;
        app.hasSession = false;
        app.needsRedirect = false;
        // The client is read again and logged out only after its credentials were blanked above.
        SocketClient belreNiaSocketClient2 = app.socketClient;
        if (belreNiaSocketClient2 != null) {
            belreNiaSocketClient2.logout();
        }
        PowerTracker powerTracker = app.startupTask;
        if (powerTracker != null) {
            powerTracker.stop();
        }
    }

    @Override
    public final void onUserChanged(JSONObject json) {
        int i2;
        long j;
        u_2 defaults = u_2.a;
        BelreniaApp app = this.app;
        int i3 = 1;
        // A null json counts as no user, so supporter status is saved as false.
        AppUtils.saveSupporterActive(app, (json != null ? 1 : 0) != 0 && json.optBoolean("isSupporter", false));
        if (json != null) {
            String stringFromKey = json.optString("biteSoundKey", "");
            // An empty or missing key leaves the saved bite sound unchanged.
            if (!TextUtils.isEmpty(stringFromKey)) {
                AppUtils.saveBiteSoundKey(this.app, stringFromKey);
            }
        }
        if (json == null) {
            j = 0;
        } else {
            // Prefers id, then userId, then 0; for example, {"userId":42} gives 42.
            j = json.optLong("id", json.optLong("userId", 0L));
        }
        BelreniaApp app2 = this.app;
        // i2 flags a first login: the stored id was 0 or less and the new one is positive; 0 then
        // 42 gives 1, while 42 then 42 gives 0.
        if (app2.userId <= 0 && j > 0) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        app2.userId = j;
        // Once the app is ready, replays reports queued while it was not. Each counter is zeroed
        // before its count of empty reports is sent, and both lists are copied and then cleared
        // before reporting, so entries added during reporting stay queued for a later pass.
        if (app2.isReadyForUse()) {
            for (int i4 = 0; i4 < app2.counters.length; i4++) {
                int[] iArr = app2.counters;
                int i5 = iArr[i4];
                iArr[i4] = 0;
                for (int i6 = 0; i6 < i5; i6++) {
                    app2.reportRewardedAd(i4, RewardedAds.emptyInfo);
                }
            }
            ArrayList arrayList = app2.pendingCallbacks;
            ArrayList arrayList2 = new ArrayList(arrayList);
            arrayList.clear();
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Object p = it.next();
                app2.reportRewardedAd(1, (AdData) p);
            }
            ArrayList arrayList3 = app2.pendingActions;
            ArrayList arrayList4 = new ArrayList(arrayList3);
            arrayList3.clear();
            Iterator it2 = arrayList4.iterator();
            while (it2.hasNext()) {
                Object p2 = it2.next();
                app2.reportRewardedAd(2, (AdData) p2);
            }
        }
        boolean integrityHandled = false;
        // Verification is requested only for a logged-in user with a bridge; tokenReady is set
        // before sending, so later user updates log a skip instead of asking again.
        if (j > 0) {
            BelreniaApp app3 = this.app;
            FishingBridge bridge = app3.adController;
            if (bridge != null) {
                integrityHandled = true;
                PlayIntegrityHelper helper = app3.networkMonitor;
                if (helper.integrityManager == null || helper.tokenReady) {
                    Log.w("BelreNia-Integrity", "Verification request skipped managerAvailable=" + (helper.integrityManager != null) + " challengeRequested=" + helper.tokenReady);
                } else {
                    helper.pendingCallback = bridge;
                    helper.tokenReady = true;
                    Log.w("BelreNia-Integrity", "Requesting Play Integrity challenge for logged-in connection");
                    // The challenge request goes out over the socket client held as the bridge's
                    // payload.
                    JsonUtils.sendRequest("requestPlayIntegrityChallenge", defaults, (SocketClient) bridge.payload);
                }
            }
        }
        // No logged-in user or no bridge: reset any integrity verification state
        if (!integrityHandled) {
            PlayIntegrityHelper helper2 = this.app.networkMonitor;
            if (helper2 != null) {
                // The generation counter moves forward on every reset while the other fields
                // return to their defaults, and rewarded ads are switched off.
                helper2.requestGeneration++;
                helper2.tokenReady = false;
                helper2.requestInFlight = false;
                helper2.retryCount = 0;
                helper2.challenge = null;
                RewardedAds.setEnabled(false);
            }
        }
        // First-login work runs once per change from no user to a user: notification prefs, push
        // token registration, then ticker, events and records when a bridge exists.
        if (i2 != 0) {
            BelreniaApp app4 = this.app;
            app4.lastActivityTime++;
            AppUtils.syncNotificationPrefs(app4, app4);
            this.app.registerPushToken();
            FishingBridge bridge2 = this.app.adController;
            if (bridge2 != null) {
                JsonUtils.sendRequest("getRecentHaulTicker", defaults, (SocketClient) bridge2.payload);
                this.app.adController.getFishingEvents();
                SocketClient socketClient = this.app.socketClient;
                // Records are requested only over a live socket with a session store, and
                // pendingRecordBatches is counted up before anything is sent.
                if (socketClient != null && socketClient.socket.isConnected()) {
                    BelreniaApp app5 = this.app;
                    ClientStore store = app5.sessionData;
                    if (store != null) {
                        store.pendingRecordBatches++;
                        FishingBridge adController = app5.adController;
                        if (j <= 0) {
                            JsonUtils.sendRequest("getPersonalRecordPresence", defaults, (SocketClient) adController.payload);
                        } else {
                            // Both requests are parsed as JSON before any is sent; if either
                            // fails, the error sink is told and neither goes out, otherwise both
                            // go out together in one job on the connection's scope.
                            SocketClient recordClient = (SocketClient) adController.payload;
                            String[] requests = new String[2];
                            requests[0] = SharedHelpers.buildGetRecordsRequest(j, 0, 0, 1, 1, false).toString();
                            requests[1] = SharedHelpers.buildEventRequest("getPersonalRecordPresence", defaults).toString();
                            IntHolder connection = recordClient.socket;
                            if (connection.isConnected()) {
                                ArrayList payloads = new ArrayList<>(2);
                                boolean allValid = true;
                                for (int k = 0; k < 2; k++) {
                                    JsonObject element = JsonParser.parseOrNull(requests[k]);
                                    if (element == null) {
                                        ((ErrorSink) connection.errorSink).report("invalid outbound json");
                                        allValid = false;
                                        break;
                                    }
                                    payloads.add(element);
                                }
                                if (allValid) {
                                    H_2.D((kotlinx.coroutines.CoroutineScope) connection.scope, null, new ChannelSendJob(payloads, connection, null), 3);
                                }
                            } else {
                                // With no connection the pair is dropped and only a status line is
                                // logged.
                                recordClient.logStatus("Not connected. Can't send.");
                            }
                        }
                    }
                }
            }
            BelreniaApp app6 = this.app;
            // Set on every first login, whether or not a bridge exists.
            app6.hasPendingNotice = true;
            app6.notifier.restorePurchases();
        }
        // isBlocked gets both ids plus whether each key was present, so a missing key can be told
        // apart from an explicit 0; a blocked result ends the session and cancels any redirect.
        if (this.app.hasSession) {
            boolean z = false;
            if (json != null && json.has("instanceId")) {
                z = true;
            }
            int optInt = 0;
            if (json != null) {
                i3 = json.optInt("instanceId", 0);
            } else {
                i3 = 0;
            }
            boolean z2 = json != null && json.has("myPlaceId");
            if (json != null) {
                optInt = json.optInt("myPlaceId", 0);
            }
            if (ItemDetailsUtils.isBlocked(i3, optInt, z, z2)) {
                BelreniaApp app7 = this.app;
                app7.hasSession = false;
                app7.needsRedirect = false;
            }
        }
        // hasSession is checked again because the block above may have cleared it.
        if (this.app.hasSession) {
            if (json == null) {
                i3 = 0;
            } else {
                i3 = json.optInt("instanceId", 0);
            }
            if (json != null) {
                json.optInt("myPlaceId", 0);
            }
            ClientStore store2 = this.app.sessionData;
            BelreniaApp.isInstanceValid(store2 != null ? store2.instance : null);
        }
        // The activity refresh runs on every user update, whatever happened above.
        this.app.refreshActivity();
    }

    @Override
    public final void onInstanceChanged(JSONObject json) {
        int i = BelreniaApp.FLAGS;
        BelreniaApp app = this.app;
        int i2 = 0;
        if (json != null) {
            // Looks up the water id under the three key spellings passed, then in spotDetails if
            // it is still not positive; negatives clamp to 0 and a null json gives 0.
            int optInt = JsonUtils.optIntWithFallbacks(json, "i18Id", 0, "i18id", "waterId");
            JSONObject spotDetails = json.optJSONObject("spotDetails");
            if (optInt <= 0 && spotDetails != null) {
                optInt = JsonUtils.optIntWithFallbacks(spotDetails, "i18Id", 0, "i18id", "waterId");
            }
            i2 = Math.max(0, optInt);
        }
        Context context = app.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("belrenia_record_topics", 0);
        // Changing water, say from 12 to 0, unsubscribes both record topics of the old water and
        // stores the new id; new topics are subscribed below only when sync credentials exist.
        int previousWater = prefs.getInt("subscribed_water_id", 0);
        int normalizedWater = Math.max(0, i2);
        if (previousWater != normalizedWater) {
            RecordTopicSync.setTopicSubscription(ComposeHelpers.recordsKeyFish(previousWater), false);
            RecordTopicSync.setTopicSubscription(ComposeHelpers.recordsKeyWater(previousWater), false);
            prefs.edit().putInt("subscribed_water_id", normalizedWater).apply();
        }
        if (RecordTopicSync.hasSyncCredentials(context)) {
            String fishTopic = ComposeHelpers.recordsKeyFish(normalizedWater);
            String waterTopic = ComposeHelpers.recordsKeyWater(normalizedWater);
            // Each topic follows its own delivery mode, so a disabled mode unsubscribes even when
            // the water did not change.
            RecordTopicSync.setTopicSubscription(fishTopic, AppUtils.isModeEnabled(AppUtils.getFishDeliveryMode(context)));
            RecordTopicSync.setTopicSubscription(waterTopic, AppUtils.isModeEnabled(AppUtils.readDeliveryMode(1, context, "records_water_delivery", "records_water_enabled")));
        }
        // isInstanceValid is checked before json is read, and the redirect runs later on the main
        // handler as AppRunnable kind 1.
        if (app.hasSession && BelreniaApp.isInstanceValid(json)) {
            json.optInt("id", json.optInt("instanceId", 0));
            app.needsRedirect = true;
            app.mainHandler.post(new AppRunnable(app, 1));
        }
    }

    @Override
    public final void onFishingEvents(JSONObject json) {
        JSONObject competition = json.optJSONObject("competition");
        long j = 0;
        // Only an active competition the user is registered for yields its id, with status matched
        // ignoring case; a missing competition object passes 0.
        if (competition != null && "active".equalsIgnoreCase(competition.optString("status", "")) && competition.optBoolean("registered", false)) {
            j = competition.optLong("id", 0L);
        }
        BelreNiaUtils.updateCompetitionSubscription(this.app.getApplicationContext(), j);
    }
}
