// Stands in for a Firebase installations callable (shrunk name): a() computes the value.
package s6;

public interface n_2 {
    Object a() throws Exception;
}
