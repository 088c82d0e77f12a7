/*
 * Receives the quantity, item name, action key and detail when an item dialog closes with an
 * action; ActionHandler always passes an empty detail.
 */
package app.haul.ui;

public interface TransactionCallback {
    void onAction(int quantity, String itemName, String action, String detail);
}
