// Stands in for datatransport Uploader (shrunk name): c and i the event store, g the clock.
package Q3;

public final class i_2 {
    public final Object c;
    public final Object i;
    public final Clock g;

    public i_2(Object eventStore, Clock clock) {
        c = eventStore;
        i = eventStore;
        g = clock;
    }

    /** The uptime clock; f() reads it. */
    public interface Clock {
        long f();
    }
}
