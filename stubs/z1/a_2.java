// Stands in for AndroidX Core Consumer (shrunk name).
package z1;

public interface a_2 {
    void accept(Object value);
}
