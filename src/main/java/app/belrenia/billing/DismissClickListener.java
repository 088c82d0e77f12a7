/*
 * Dismisses its dialog when clicked; mode 0 and every other mode do the same, and SubscriptionTask
 * attaches it to the offers dialog's close button.
 */
package app.belrenia.billing;

import alerts.AppDialog;

import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

public final class DismissClickListener implements View.OnClickListener {
	public final AppDialog dialog;
	public final int mode;
	
	public DismissClickListener(AppDialog appDialog, int mode) {
		this.mode = mode;
		dialog = appDialog;
	}
	
	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				dialog.dismiss();
				break;
			default:
				dialog.dismiss();
				break;
		}
	}
}
