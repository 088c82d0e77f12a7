/*
 * Runs one of several deferred actions on an InstanceActivity, picked by kind. The actions load
 * messages, apply a pending update, refresh weather sound, place the dim overlay, dismiss a
 * dialog, release resources, refresh notices, lists or recent hauls, route to the user menu, show
 * a message or re-apply session data. Each kind reads and writes the activity's fields directly.
 * Kind 7, from the String constructor, does nothing, and any kind of 12 or more, or a negative
 * kind, re-applies session data.
 */
package app.ui;

import app.haul.ui.HaulInfoDialog;
import app.model.ClientStore;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.E_2;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

public final class InstanceActivityTask implements Runnable {
    public final int kind;
    public final InstanceActivity activity;

    public InstanceActivityTask(InstanceActivity instanceActivity, int i) {
        this.kind = i;
        this.activity = instanceActivity;
    }

    @Override
    public final void run() {
        HaulInfoDialog haulInfoDialog;
        Dialog dialog;
        JSONObject jSONObjectOptJSONObject = null;
        InstanceActivity instanceActivity = this.activity;
        switch (kind) {
            case 0:
                instanceActivity.loadMessages();
                break;
            case 1:
                // Skips the update when there is no instance data, the activity is finishing or
                // destroyed, or it is waiting on a result.
                if (instanceActivity.instanceData != null && !instanceActivity.isFinishing() && !instanceActivity.isDestroyed() && !instanceActivity.awaitingResult) {
                    // While the haul info dialog is showing, the update is put off rather than
                    // applied. Any queued copy of pendingUpdateRunnable is removed and one is
                    // queued 300 ms later, so at most one retry waits and it checks again when it
                    // runs. With no contentFrame the update is dropped.
                    if ((haulInfoDialog = instanceActivity.activeRequest) != null && (dialog = haulInfoDialog.dialog) != null && dialog.isShowing()) {
                        View view = instanceActivity.contentFrame;
                        if (view == null) {
                            break;
                        }
                        InstanceActivityTask instanceActivityTask = instanceActivity.pendingUpdateRunnable;
                        view.removeCallbacks(instanceActivityTask);
                        instanceActivity.contentFrame.postDelayed(instanceActivityTask, 300L);
                        break;
                    }
                    instanceActivity.flushPendingUpdate();
                }
                break;
            case 2:
                JSONObject jSONObject = instanceActivity.currentInstance;
                if (jSONObject != null) {
                    // optJSONObject gives null when the key is missing or not an object, so
                    // updateWeatherSound may receive null, as it also does when there is no
                    // current instance.
                    jSONObjectOptJSONObject = jSONObject.optJSONObject("spotDetails");
                }
                instanceActivity.updateWeatherSound(jSONObjectOptJSONObject);
                break;
            case 3:
                if (instanceActivity.dimOverlay.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    View viewFindViewById = instanceActivity.findViewById(2131296552);
                    View decorView = instanceActivity.getWindow() != null ? instanceActivity.getWindow().getDecorView() : null;
                    // The overlay is left where it is when the anchor view or decor view is
                    // missing, or when the anchor has no height yet, for example before layout.
                    if (viewFindViewById != null && decorView != null && viewFindViewById.getHeight() > 0) {
                        int[] iArr = new int[2];
                        int[] iArr2 = new int[2];
                        viewFindViewById.getLocationOnScreen(iArr);
                        decorView.getLocationOnScreen(iArr2);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) instanceActivity.dimOverlay.getLayoutParams();
                        layoutParams.gravity = Gravity.TOP | Gravity.END;
                        layoutParams.rightMargin = instanceActivity.dp(12);
                        // The top margin is dp(8) plus the anchor's bottom edge measured from the
                        // decor view's top. With the anchor 150 px below the decor's top and 100
                        // px tall it is dp(8) + 250; the max with dp(8) only wins when that offset
                        // is negative.
                        layoutParams.topMargin = Math.max(instanceActivity.dp(8), instanceActivity.dp(8) + ((iArr[1] - iArr2[1]) + viewFindViewById.getHeight()));
                        instanceActivity.dimOverlay.setLayoutParams(layoutParams);
                        instanceActivity.dimOverlay.bringToFront();
                        break;
                    }
                    break;
                }
                break;
            case 4:
                // Cleared before dismissing, so the activity keeps no reference to a pending
                // dismiss task.
                instanceActivity.dismissRunnable = null;
                instanceActivity.dismissPendingDialog();
                break;
            case 5:
                int i = InstanceActivity.DEFAULT_INDEX;
                instanceActivity.releaseResources();
                break;
            case 6:
                instanceActivity.updateNoticeVisibility();
                E_2 adapter = instanceActivity.adapter;
                if (adapter != null) {
                    adapter.c();
                    break;
                }
                break;
            case 7:
                break;
            case 8:
                instanceActivity.updateRecentHauls(false);
                break;
            case 9:
                // currentInstance is cleared before routing, so nothing keeps using the old
                // instance.
                instanceActivity.currentInstance = null;
                instanceActivity.routeToUserMenu(instanceActivity.app.sessionData.user);
                break;
            case 10:
                instanceActivity.showMessage2(instanceActivity.getStringSafe(2131821087));
                break;
            case 11:
                instanceActivity.showMessage2(instanceActivity.getStringSafe(2131821087));
                break;
            default:
                ClientStore clientStore = instanceActivity.app.sessionData;
                instanceActivity.applyInstanceData(clientStore.instance, clientStore.user);
                break;
        }
    }

    public InstanceActivityTask(InstanceActivity instanceActivity, String ignored) {
        this.kind = 7;
        this.activity = instanceActivity;
    }
}
