/*
 * Serves as success listener, failure listener and activity-result callback for an update check on
 * a BootstrapActivity. On success with actionType 0, it clears updateInProgress and starts the
 * in-app update when field a is 2 or 3 and PendingIntent b is non-null; otherwise it shows the
 * store update. Any other actionType starts the update only when a is 3 and otherwise does
 * nothing. Failure clears the flag and shows the store update. An activity result other than -1,
 * while an update is required, shows the required-update screen again.
 */
package app.client.ui;

import android.app.PendingIntent;

import com.belrenia.client.ui.BootstrapActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Callback fuer den In-App-Update-Check: Erfolg, Fehler und Activity-Ergebnis.
 * actionType 0 = erster Check, sonst = Wiederaufnahme eines laufenden Updates.
 */
public final class UpdateResultListener
        implements OnSuccessListener, OnFailureListener, f.b_2 {

    public final int actionType;
    public final BootstrapActivity activity;

    public UpdateResultListener(BootstrapActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        switch (actionType) {
            // Only this branch clears updateInProgress on success; the other leaves it as it was.
            case 0: {
                activity.updateInProgress = false;
                G5.a_2 info = (G5.a_2) o;
                if (info.a == 2 || info.a == 3) {
                    // Standard-Update-Optionen: beide Pflichtangaben sind gesetzt
                    byte flags = (byte) ((byte) 1 | 2);
                    if (flags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((flags & 1) == 0) {
                            missing.append(" appUpdateType");
                        }
                        if ((flags & 2) == 0) {
                            missing.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    PendingIntent intent = info.b;
                    if (intent != null) {
                        activity.startInAppUpdate(info);
                        break;
                    }
                }
                // Also reached when a is 2 or 3 but no PendingIntent is present.
                activity.showStoreUpdate();
                break;
            }
            default: {
                G5.a_2 info = (G5.a_2) o;
                if (info.a == 3) {
                    // Standard-Update-Optionen: beide Pflichtangaben sind gesetzt
                    byte flags = (byte) ((byte) 1 | 2);
                    if (flags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((flags & 1) == 0) {
                            missing.append(" appUpdateType");
                        }
                        if ((flags & 2) == 0) {
                            missing.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    PendingIntent intent = info.b;
                    if (intent != null) {
                        activity.startInAppUpdate(info);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception ignored) {
        // onFailure ignores actionType, so BootstrapStepTask step 4 registers a listener with 1
        // just for this path.
        activity.updateInProgress = false;
        activity.showStoreUpdate();
    }

    @Override
    public void onActivityResult(Object o) {
        f.a_2 result = (f.a_2) o;
        activity.updateInProgress = false;
        // A result of -1 leaves the screen unchanged. Any other result only updates the status
        // when an update is still required.
        if (result.a != -1 && activity.updateRequired) {
            activity.statusText.setText(activity.getString(2131822221));
            activity.showUpdateRequired();
        }
    }
}
