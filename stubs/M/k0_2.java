// Stands in for a shrunk Compose scope kept by a suspended gesture.
package M;

public interface k0_2 {
}
