package app.model;

/**
 * Told when the user dismisses a row of a list (the row's key).
 */
public interface DismissListener {
    void onDismiss(String key);
}
