// Stands in for Compose UI's marker of a node that takes part in focus.
package focus;

public interface TouchListener {
}
