/*
 * Click handler that closes an AppDialog and then reports a fixed value for a fixed state id to
 * the activity.
 */
package app.client.ui;

import android.view.View;

import alerts.AppDialog;

import com.belrenia.client.ui.InstanceActivity;

/**
 * Dismisses the dialog, then sends the state with the given id and value:
 *   dialog.dismiss(); activity.sendSetState(id, value);
 */
public final class DismissClickListener implements View.OnClickListener {
    public final InstanceActivity activity;
    public final AppDialog dialog;
    public final String value;
    public final int id;

    public DismissClickListener(InstanceActivity activity, AppDialog dialog, String value, int id) {
        this.activity = activity;
        this.dialog = dialog;
        this.value = value;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        final InstanceActivity activity = this.activity;
        AppDialog dialog = this.dialog;
        String value = this.value;
        int id = this.id;

        // Dismissal comes first, so the dialog is already closing when sendSetState runs with the
        // id and value captured at construction.
        dialog.dismiss();
        activity.sendSetState(id, value);
    }
}
