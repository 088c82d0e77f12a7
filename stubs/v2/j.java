// Stands in for a scheduled task holder (shrunk name): b the completer of the task.
package v2;

public class j {
    public Object b;
}
