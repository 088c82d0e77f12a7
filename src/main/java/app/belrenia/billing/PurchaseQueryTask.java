/*
 * Runs the steps of restorePurchases. Mode 0 re-enters restorePurchases on the main thread, mode 1
 * is the connected action and mode 2 is the connection-failure fallback.
 */
package app.belrenia.billing;

import responses.Callback;

import com.android.billingclient.api.QueryPurchasesParams;

public final class PurchaseQueryTask implements Runnable {
	public final BillingManager billingManager;
	public final int queryMode;
	
	public PurchaseQueryTask(BillingManager manager, int mode) {
		queryMode = mode;
		billingManager = manager;
	}
	
	@Override
	public final void run() {
		switch (queryMode) {
			case 0:
				billingManager.restorePurchases();
				break;
			case 1:
				BillingManager manager = billingManager;
				// The flag is cleared before querying, and the query runs only if no other step
				// cleared it first; results reach the Callback asynchronously.
				if (manager.refreshing) {
					manager.refreshing = false;
					QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
					manager.billingClient.queryPurchasesAsync(queryPurchasesParams, new Callback(manager, 7));
				}
				break;
			default:
				billingManager.refreshing = false;
				break;
		}
	}
}
