/*
 * Callback with a single method that receives one string when an item is selected.
 */
package app.lexicon;

public interface StringCallback2 {
    void onItemSelected(String item);
}
