package app.actions;

/**
 * Told when a row of a list is clicked (the row's key).
 */
public interface RowClickHandler {
    void onRowClick(String key);
}
