// Stands in for datatransport SQLiteEventStore.Function (shrunk name).
package R3;

public interface f_2 {
    Object apply(Object input);
}
