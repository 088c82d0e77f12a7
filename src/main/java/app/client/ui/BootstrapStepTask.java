/*
 * Performs one deferred bootstrap step on a BootstrapActivity, chosen by step.
 * BootstrapResultHandler and this class post it through the activity's main handler; for example,
 * step 0 re-enters continueBootstrap after a delay. Steps 0 to 2 continue the bootstrap, 3 clears
 * dialogs and removes the task, 4 starts the required update, and 5 rechecks for an instance and
 * re-requests it. Any other value handles a version check that got no answer. Steps 4, 5 and the
 * default share the activity's update and instance-wait fields with BootstrapResultHandler and
 * UpdateResultListener.
 */
package app.client.ui;

import android.text.TextUtils;

import app.belrenia.ui.AppUtils;
import app.model.ClientStore;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BootstrapActivity;

import org.json.JSONObject;

/**
 * Einzelne Schritte der Bootstrap-Sequenz, ausgewaehlt ueber step.
 */
public final class BootstrapStepTask implements Runnable {

    public final int step;
    public final BootstrapActivity activity;

    public BootstrapStepTask(BootstrapActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                activity.continueBootstrap();
                return;
            // Steps 1 and 2 behave identically. The result of prepareSession is not checked, and
            // the bootstrap continues either way.
            case 1:
                activity.prepareSession();
                activity.continueBootstrap();
                return;
            case 2:
                activity.prepareSession();
                activity.continueBootstrap();
                return;
            case 3:
                activity.clearDialogs();
                activity.finishAndRemoveTask();
                return;
            case 4: {
                // 4 = Pflicht-Update ueber den Update-Manager starten
                BootstrapActivity ac = activity;
                // The update flow starts only when an update is required and none is already
                // running, so repeated posts start it once.
                if (!ac.updateRequired || ac.updateInProgress) return;
                // If the update manager cannot be set up, the store update screen replaces the
                // in-app flow.
                if (!ac.setupUpdateManager()) {
                    ac.clearDialogs();
                    ac.showStoreUpdate();
                    return;
                }
                ac.clearDialogs();
                ac.statusText.setText(ac.getString(2131822226));
                // The flag is set before the asynchronous request. UpdateResultListener clears it
                // on failure and on success when its actionType is 0.
                ac.updateInProgress = true;
                G5.d_2 mgr = ac.appUpdateManager;
                // No listener will run for a null manager, so the flag is reset here.
                if (mgr == null) {
                    ac.updateInProgress = false;
                    ac.showStoreUpdate();
                    return;
                }
                // Success goes to an UpdateResultListener with actionType 0. Failure goes to
                // onFailure, which ignores actionType, clears the flag and shows the store update.
                mgr.a().addOnSuccessListener(
                        new UpdateResultListener(ac, 0)).addOnFailureListener(
                        new UpdateResultListener(ac, 1));
                return;
            }

            case 5: {
                // 5 = auf Instanz warten bzw. erneut anfordern
                BootstrapActivity ac = activity;
                // Each guard up to the waiting check returns without rescheduling the timeout. The
                // retry loop ends when the activity is finishing, the socket client or session
                // data is missing, or the wait was already cleared.
                if (ac.isFinishing()) return;
                BelreniaApp belreniaApp = ac.app;
                if (belreniaApp == null || belreniaApp.socketClient == null) return;
                ClientStore cache = belreniaApp.sessionData;
                if (cache == null) return;
                if (!ac.awaitingInstance) return;
                JSONObject inst = cache.instance;
                // If an instance arrived in the meantime, the wait is cleared and the instance
                // opens.
                if (BootstrapActivity.isValidInstance(inst)) {
                    ac.awaitingInstance = false;
                    ac.instanceAttempts = 0;
                    ac.cancelInstanceTimeout();
                    ac.openInstance(inst);
                    return;
                }
                JSONObject user = ac.app.sessionData.user;
                boolean wantsInstance = BootstrapActivity.isValidUser(user);
                // A rejoin needs a valid user that still needs an instance. A non-null user
                // without that need stops here, while a null user goes on to the reload branch.
                boolean rejoin = wantsInstance && ac.needsInstance(user);
                if (user != null && !rejoin) return;
                String token = AppUtils.getSessionToken(ac);
                String username = AppUtils.getUsername(ac);
                // Without a stored token or username nothing is requested, and the attempt is not
                // counted.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) return;
                // The counter rises before the parity check below. Attempt 1 on a live connection
                // only sends the login; attempt 2 forces a reconnect first.
                ac.instanceAttempts++;
                if (rejoin) {
                    user.optInt("instanceId", 0);
                    user.optInt("myPlaceId", 0);
                    ac.app.socketClient.socket.isConnected();
                    boolean linked = ac.app.socketClient.loginInFlight;
                    ac.statusText.setText(ac.getString(2131821506));
                    ac.app.sessionData.setUserName(username.trim());
                    ac.app.socketClient.setSessionToken(token);
                    // Ohne Verbindung oder bei jedem zweiten Versuch die Instanz neu anfordern
                    if (!ac.app.socketClient.socket.isConnected() || (ac.instanceAttempts % 2) == 0) {
                        ac.app.socketClient.forceReconnect(
                                "bootstrap_missing_authoritative_instance");
                    }
                    ac.app.socketClient.requestSessionLogin(username.trim(), token);
                } else {
                    boolean connected = ac.app.socketClient.socket.isConnected();
                    boolean linked = ac.app.socketClient.loginInFlight;
                    ac.reloadUser();
                    return;
                }
                // Only the rejoin path reaches this point. The old timeout is cancelled first, so
                // a single one is pending for the next 10000 ms; the reload branch schedules none
                // here.
                ac.cancelInstanceTimeout();
                ac.instanceHandler.postDelayed(ac.instanceTimeout, 10000L);
                return;
            }

            default: {
                // Versions-Check ohne Antwort: gespeicherten Stand pruefen und weitermachen
                BootstrapActivity ac = activity;
                // A response that already arrived, or an update that is already required, makes
                // this fallback a no-op.
                if (ac.isFinishing() || ac.versionChecked || ac.updateRequired) return;
                ac.versionCheckPending = false;
                // loadStoredUpdate may change updateRequired, which is why it is read again right
                // after.
                ac.loadStoredUpdate();
                if (ac.updateRequired) {
                    ac.showUpdateRequired();
                    return;
                }
                ac.versionChecked = false;
                ac.statusText.setText(ac.getString(2131820638));
                // Without a stored update, the bootstrap continues after 250 ms with
                // versionChecked left false.
                ac.mainHandler.postDelayed(new BootstrapStepTask(ac, 0), 250L);
            }
        }
    }
}
