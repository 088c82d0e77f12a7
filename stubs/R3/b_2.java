// Stands in for datatransport PersistedEvent (shrunk name): a id, b transport context, c event.
package R3;

public final class b_2 {
    public final long a;
    public final Object b;
    public final K3.i_2 c;

    public b_2(long id, Object transportContext, K3.i_2 event) {
        a = id;
        b = transportContext;
        c = event;
    }
}
