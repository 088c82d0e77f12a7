/*
 * Pairs a display label with the SubscriptionTask that SelectionHandler runs when this entry is
 * picked.
 */
package app.haul.ui;

import app.belrenia.billing.SubscriptionTask;

public final class ActionItem {
    public final String label;
    public final SubscriptionTask callback;

    public ActionItem(String label, SubscriptionTask callback) {
        this.label = label;
        this.callback = callback;
    }
}
