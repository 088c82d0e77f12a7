/*
 * One selectable option: a label, its priority, and the Runnable that SelectionHandler runs when
 * it is chosen.
 */
package app.haul.ui;

public final class OptionEntry {
    public final String label;
    public final int priority;
    public final Runnable action;

    public OptionEntry(String label, int priority, java.lang.Runnable action) {
        this.label = label;
        this.priority = priority;
        this.action = action;
    }
}
