/*
 * Dialog dismiss hook for a BaseActivity: kind 0 clears activity.activeDialog, which ActivityTask
 * uses for its info dialog, and any other kind calls onDataRefresh, which ActivityTask uses after
 * the competition leaderboard dialog closes.
 */
package app.client.ui;

import android.content.DialogInterface;

import com.belrenia.client.ui.BaseActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final BaseActivity activity;

    public ActivityDismissListener(final BaseActivity activity_, final int kind_) {
        kind = kind_;
        activity = activity_;
    }

    @Override
    public final void onDismiss(final DialogInterface arg1) {
    	final BaseActivity activity = this.activity;
    	switch (kind) {
    	case 0: {
            activity.activeDialog = null;
            break;
        }
        default: {
            activity.onDataRefresh();
            break;
        }
        }
    }

}
