/*
 * Receives a picked choice as its position, item id and shown label.
 */
package app.haul.ui;

public interface ChoiceCallback {
    void onSelect(int index, String itemId, String label);
}
