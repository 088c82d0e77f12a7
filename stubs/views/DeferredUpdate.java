// Stands in for a library update put off to a later frame.
package views;

public interface DeferredUpdate {
    void commit();
}
