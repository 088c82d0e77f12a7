// Stands in for a library touch listener the switch callback keeps.
package app.launch;

public interface TouchListener {
}
