/*
 * Handles the cancelling of a dialog in one of two ways. Mode 0 treats the target as the
 * DialogModel of the checking dialog. Any other mode invokes the target as an ActionCallback.
 */
package app.belrenia.billing;

import dialogs.DialogModel;

import actions.ActionCallback;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelListener implements DialogInterface.OnCancelListener {
	public final int cancelMode;
	public final Object cancelTarget;

	public CancelListener(Object target, int mode) {
		cancelMode = mode;
		cancelTarget = target;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		switch (cancelMode) {
			case 0:
				DialogModel model = (DialogModel) cancelTarget;
				// compareAndSet lets only the first cancel remove the pending timeout.
				if (((AtomicBoolean) model.cancelled).compareAndSet(false, true)) {
					((BillingManager) model.owner).handler.removeCallbacks((DialogShowTask) model.timeout);
					break;
				}
				break;
			default:
				((ActionCallback) cancelTarget).invoke();
				break;
		}
	}
}
