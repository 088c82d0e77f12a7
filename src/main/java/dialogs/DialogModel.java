package dialogs;

import adtracking.AlertDialogBuilder;

import alerts.AlertDialogParams;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import app.belrenia.billing.BillingManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared by the steps of one dialog flow. Kind 0 is the supporter offers flow: owner is the
 * BillingManager, cancelled is set once the flow has ended (cancelled, timed out, failed or
 * shown), timeout is the pending timeout task, activity the screen and dialog the dialog on show.
 */
public final class DialogModel {
	public final int kind;
	public Object owner;
	public Object cancelled;
	public Object timeout;
	public Object activity;
	public Object dialog;

	public DialogModel(int kind) {
		this.kind = kind;
	}

	/**
	 * Ends the flow with a message in place of the checking dialog. Only the first end shows
	 * anything; a flow the user cancelled or that already showed its offers stays quiet.
	 */
	public final void showMessage(int messageRes) {
		if (!((AtomicBoolean) cancelled).compareAndSet(false, true)) return;
		Handler handler = owner instanceof BillingManager ? ((BillingManager) owner).handler : new Handler(Looper.getMainLooper());
		handler.removeCallbacks((Runnable) timeout);
		handler.post(() -> {
			if (dialog != null && ((Dialog) dialog).isShowing()) ((Dialog) dialog).dismiss();
			dialog = null;
			Activity screen = (Activity) activity;
			if (!BillingManager.isActivityAlive(screen)) return;
			AlertDialogBuilder builder = new AlertDialogBuilder(screen);
			AlertDialogParams params = builder.params;
			params.message = screen.getText(messageRes);
			params.positiveButtonText = screen.getText(android.R.string.ok);
			builder.create().show();
		});
	}
}
