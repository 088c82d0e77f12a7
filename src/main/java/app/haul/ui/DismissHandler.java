/*
 * Dismiss listener that clears an owner's reference to the dialog being dismissed; mode 0 serves a
 * HaulInfoDialog and any other mode an InstanceScreen.
 */
package app.haul.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import app.solrilin.InstanceScreen;

import alerts.AppDialog;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Dialog dialog;
    public final Object owner;

    public DismissHandler(Object owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        switch (mode) {
            case 0:
                HaulInfoDialog dialogInfo = (HaulInfoDialog) owner;
                // The reference and image load are cleared only if the owner still points at this
                // dialog, so a newer dialog opened meanwhile is kept.
                if (dialogInfo.dialog == (AppDialog) dialog) {
                    dialogInfo.dialog = null;
                    dialogInfo.cancelImageLoad();
                }
                // The host callback runs on each dismiss unless suppressDismiss is set, even when
                // the dialog had already been replaced.
                if (!dialogInfo.suppressDismiss && dialogInfo.hostCallback != null) {
                    dialogInfo.hostCallback.run();
                }
                return;
            default:
                InstanceScreen screen = (InstanceScreen) owner;
                if ((Dialog) screen.activeDialog == dialog) screen.activeDialog = null;
                return;
        }
    }
}
