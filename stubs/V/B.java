// Stands in for the shrunk derived State (derivedStateOf's result).
package V;

public interface B<T> extends N0_2<T> {
}
