// Stands in for Compose foundation's selection handle modes.
package selection;

public enum HandleMode {
    None, Cursor, Selection
}
