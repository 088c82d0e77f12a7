/*
 * Receives the result of a Play Billing purchases query and passes it on by kind. For kind 7 it
 * hands the returned purchases to the BillingManager held in target; any other kind does nothing.
 */
package responses;

import app.belrenia.billing.BillingManager;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Answer of a store query. Kind 7: the purchases a restore found; each is processed quietly by
 * the BillingManager in target.
 */
public final class Callback implements PurchasesResponseListener {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        switch (kind) {
            case 7:
                BillingManager manager = (BillingManager) target;
                // Any response code other than 0 (OK) is logged with its debug message and ends
                // the call, so no purchase is processed.
                if (result.getResponseCode() != 0) {
                    Log.w("BelreNia-Billing", "Purchase restore failed: " + result.getResponseCode() + " " + result.getDebugMessage());
                    return;
                }
                manager.processPurchases(purchases, false);
                break;
        }
    }
}
