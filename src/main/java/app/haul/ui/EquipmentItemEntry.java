package app.haul.ui;

/**
 * One option of an item dialog: the label shown, its icon and the action run when it is picked.
 */
public final class EquipmentItemEntry {
    public final String label;
    public final int icon;
    public final Runnable action;

    public EquipmentItemEntry(String label, int icon, Runnable action) {
        this.label = label;
        this.icon = icon;
        this.action = action;
    }
}
