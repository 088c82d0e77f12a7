/*
 * Callback with a single method that receives a string key and a string value when an entry
 * changes.
 */
package app.lexicon;

public interface StringPairCallback {
    void onEntryChanged(String key, String value);
}
