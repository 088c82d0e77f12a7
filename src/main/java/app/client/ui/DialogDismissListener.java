/*
 * On dismissal, kind picks what happens: 0 nulls a BootstrapActivity's dialog field, 1 nulls an
 * InstanceActivity's clickHandler, and any other value calls invoke on the target. The target is
 * cast by kind, so the object passed first to the constructor must match the kind passed second.
 */
package app.client.ui;

import android.content.DialogInterface;

import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.InstanceActivity;

/**
 * Gemeinsamer Dismiss-Callback: gibt die Dialog-Referenz der Activity frei
 * bzw. ruft die hinterlegte Funktion auf.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DialogDismissListener(Object field, int index) {
        this.kind = index;
        this.target = field;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ((BootstrapActivity) target).dialog = null;
                return;
            case 1:
                ((InstanceActivity) target).clickHandler = null;
                return;
            default:
                ((C7.a_2) target).invoke();
        }
    }
}
