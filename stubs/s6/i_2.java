// Stands in for a Firebase/Play services internal: the pending requests by key (b) of a task source.
package s6;

public final class i_2 {
    public final Object b;

    public i_2(Object pending) {
        this.b = pending;
    }
}
