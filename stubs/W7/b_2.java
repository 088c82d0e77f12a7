// Stands in for the shrunk name of kotlinx.coroutines.sync's owner-aware lock waiter of a MutexImpl.
package W7;

public class b_2 {
    public final c_2 mutex;
    public final Object owner;

    public b_2(c_2 mutex, Object owner) {
        this.mutex = mutex;
        this.owner = owner;
    }
}
