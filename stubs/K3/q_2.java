// Stands in for Firebase ComponentContainer (shrunk name): a() gives the component of a type.
package K3;

public interface q_2 {
    <T> T a(Class<T> type);
}
