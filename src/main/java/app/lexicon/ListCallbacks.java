/*
 * Receives list events from IndexCallbackAction and SimpleCallbackAction; three methods take an
 * item index.
 */
package app.lexicon;

public interface ListCallbacks {
    void onSelect(int index);
    void onRemove(int index);
    void onScroll(int index);
    void onShow();
    void onDismiss();
    void onReset();
}
