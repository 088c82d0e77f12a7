/*
 * Immutable slot layout value; negative column or row counts are clamped to 0, so columns -2
 * becomes 0, while level is kept as given.
 */
package app.haul.ui;

public final class ItemSlot {
    public final int columns;
    public final int rows;
    public final boolean enabled;
    public final boolean visible;
    public final int level;

    public ItemSlot(int columns, int rows, int level, boolean enabled, boolean visible) {
        this.columns = Math.max(0, columns);
        this.rows = Math.max(0, rows);
        this.enabled = enabled;
        this.visible = visible;
        this.level = level;
    }
}
