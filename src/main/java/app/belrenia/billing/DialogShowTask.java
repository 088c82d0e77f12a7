/*
 * Runs one of the checking-dialog steps for a DialogModel on the main handler. Mode 1 shows the
 * checking dialog. Mode 0, the connect-failure fallback, and every other mode, including the
 * mode-2 timeout, show the function-unavailable message through the model.
 */
package app.belrenia.billing;

import adtracking.AlertDialogBuilder;

import dialogs.DialogModel;

import alerts.AlertDialogParams;
import alerts.AppDialog;

import android.app.Activity;

import com.belrenia.client.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DialogShowTask implements Runnable {
	public final int taskMode;
	public final DialogModel dialogState;

	public DialogShowTask(DialogModel model, int mode) {
		taskMode = mode;
		dialogState = model;
	}
	
	@Override
	public final void run() {
		switch (taskMode) {
			case 0:
				dialogState.showMessage(R.string.billing_function_unavailable);
				break;
			case 1:
				DialogModel model = dialogState;
				// Showing is skipped when the dialog was cancelled or the activity is finishing or
				// destroyed; the dialog is kept on the model so SubscriptionTask can dismiss it
				// once offers arrive.
				if (!((AtomicBoolean) model.cancelled).get()) {
					Activity activity = (Activity) model.activity;
					if (BillingManager.isActivityAlive(activity)) {
						AlertDialogBuilder builder = new AlertDialogBuilder(activity);
						AlertDialogParams params = (AlertDialogParams) builder.params;
						params.title = params.context.getText(R.string.checking_service_header);
						params.message = params.context.getText(R.string.checking_service_message);
						params.getClass();
						AppDialog dialog = builder.create();
						model.dialog = dialog;
						dialog.setOnCancelListener(new CancelListener(model, 0));
						((AppDialog) model.dialog).show();
					}
				}
				break;
			default:
				dialogState.showMessage(R.string.billing_function_unavailable);
				break;
		}
	}
}
