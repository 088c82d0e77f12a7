// Stands in for a Compose runtime State of a value.
package state;

public interface ValueHolder {
    Object getValue();
}
