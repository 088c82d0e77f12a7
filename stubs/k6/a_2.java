// Stands in for a Firebase components provider (shrunk name): get() gives the value.
package k6;

public interface a_2 {
    Object get();
}
