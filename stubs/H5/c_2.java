// Stands in for the shrunk Dagger Provider.
package H5;

public interface c_2 {
    Object get();
}
