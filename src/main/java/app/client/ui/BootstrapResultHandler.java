/*
 * Applies one asynchronous bootstrap result to a BootstrapActivity, and step picks the branch: 0
 * handles a loaded user, 1 a loaded instance, and any other value the version-check response. The
 * constructor stores the activity, the JSON payload and the step. run then reads and writes the
 * activity's public fields and calls its methods directly, including setText on its status view,
 * so it belongs on the main thread. Each branch ends in one outcome: opening an instance, waiting
 * for one, showing a picker, showing an update screen, or continuing the bootstrap.
 */
package app.client.ui;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BootstrapActivity;

import app.model.ClientStore;

import org.json.JSONObject;

/**
 * Ergebnis-Handler fuer Benutzer-, Instanz-Ladevorgang und Update-Check des Bootstraps.
 */
public final class BootstrapResultHandler implements Runnable {

    /**
     * 0 selects the user branch, 1 the instance branch, and every other value the version-check
     * branch.
     */
    public final int step;
    public final BootstrapActivity activity;
    public final JSONObject payload;

    public BootstrapResultHandler(BootstrapActivity activity, JSONObject payload,
                                  int step) {
        this.step = step;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (step) {
            case 0: {
                // 0 = Benutzer geladen
                BootstrapActivity ac = activity;
                JSONObject dal = payload;
                if (!ac.isActive()) return;
                // An invalid user stops the flow here. The status text comes from one of two
                // strings, chosen by restoreMode.
                boolean hasUser = BootstrapActivity.isValidUser(dal);
                if (!hasUser) {
                    ac.statusText.setText(ac.getString(ac.restoreMode ? 2131821861 : 2131821510));
                    return;
                }
                ac.statusText.setText("User geladen.");
                ac.updateProgress();
                // When prepareSession returns false, the user is not applied and nothing further
                // happens.
                if (!ac.prepareSession()) return;
                ac.applyUser(dal);
                // Resuming an existing session takes priority over any instance already held in
                // session data.
                if (ac.resumeExisting) {
                    ac.resumeSession();
                    return;
                }
                // An instance already cached in session data opens at once, so no wait is started.
                JSONObject inst = ac.app.sessionData.instance;
                if (BootstrapActivity.isValidInstance(inst)) {
                    ac.openInstance(inst);
                    return;
                }
                // Restore mode, or a user that needs an instance, starts a wait. Otherwise the
                // wait flag, attempt counter and timeout are reset, as the instance branch does,
                // before the picker appears.
                boolean enterIt = ac.restoreMode || ac.needsInstance(dal);
                if (!enterIt) {
                    ac.awaitingInstance = false;
                    ac.instanceAttempts = 0;
                    ac.cancelInstanceTimeout();
                    ac.showInstancePicker(dal);
                    return;
                }
                ac.awaitInstance();
                return;
            }
            case 1: {
                // 1 = Instanz geladen
                BootstrapActivity ac = activity;
                if (!ac.isActive()) return;
                JSONObject inst = payload;
                // An invalid instance payload is ignored, and the wait state stays untouched. Any
                // pending timeout or retry from BootstrapStepTask step 5 therefore keeps running.
                if (!BootstrapActivity.isValidInstance(inst)) return;
                ac.awaitingInstance = false;
                ac.instanceAttempts = 0;
                ac.cancelInstanceTimeout();
                ac.statusText.setText("Instanz geladen.");
                ac.updateProgress();
                if (!ac.prepareSession()) return;
                JSONObject notification = null;
                BelreniaApp belreniaApp = ac.app;
                // The user is taken from the session cache. If the app or its sessionData is
                // missing, applyUser receives null.
                ClientStore cache = belreniaApp != null ? belreniaApp.sessionData : null;
                if (cache != null) notification = cache.user;
                ac.applyUser(notification);
                ac.openInstance(inst);
                return;
            }
            default: {
                // Ergebnis des Versions-Checks
                BootstrapActivity ac = activity;
                JSONObject d = payload;
                // The pending version timeout is cancelled and the pending flag cleared before the
                // response is evaluated.
                ac.mainHandler.removeCallbacks(ac.versionTimeout);
                ac.versionCheckPending = false;
                int latest = d.optInt("latestVersionCode", 0);
                // A missing or non-positive latestVersionCode counts as an unanswered check.
                // versionChecked stays false, and continueBootstrap is retried through
                // BootstrapStepTask step 0 after 1200 ms.
                if (latest <= 0) {
                    ac.versionChecked = false;
                    ac.statusText.setText(ac.getString(2131820636));
                    ac.mainHandler.postDelayed(new BootstrapStepTask(ac, 0), 1200L);
                    return;
                }
                ac.versionChecked = true;
                // The name defaults to the code as text, for example "316".
                String name = d.optString("latestVersionName", String.valueOf(latest));
                // An explicit updateRequired value wins. Without it, a code above 315 blocks: 316
                // blocks, 315 does not.
                boolean blocking = d.optBoolean("updateRequired", latest > 315);
                if (blocking) {
                    ac.updateRequired = true;
                    ac.updateVersionCode = latest;
                    ac.updateVersionName = name;
                    ac.setupUpdateManager();
                    d.optString("downloadUrl", "");
                    int v = ac.updateVersionCode;
                    String n = ac.updateVersionName;
                    // The code is clamped to 0 or more, a null name becomes empty, and a fixed
                    // store address is saved. The non-blocking branch removes the same three keys,
                    // so they are only present while an update is required.
                    ac.getSharedPreferences("belrenia_session", 0).edit()
                            .putInt("required_update_version_code", Math.max(0, v))
                            .putString("required_update_version_name", n != null ? n : "")
                            .putString("required_update_download_url",
                                    "https://play.google.com/store/apps/details?id=com.belrenia.client")
                            .apply();
                    ac.showUpdateRequired();
                } else {
                    ac.updateRequired = false;
                    ac.updateVersionCode = 0;
                    ac.updateVersionName = "";
                    ac.getSharedPreferences("belrenia_session", 0).edit()
                            .remove("required_update_version_code")
                            .remove("required_update_version_name")
                            .remove("required_update_download_url")
                            .apply();
                    ac.continueBootstrap();
                }
            }
        }
    }
}
