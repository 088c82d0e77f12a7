// Stands in for a shrunk Runnable of several libraries chosen by kind; kind 13 logs an analytics event on its worker.
package viewcompat;

public class DeferredAction implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final boolean flag;

    public DeferredAction(Object owner, Object first, Object second, Object third, int kind, boolean flag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((analytics.EventLogger) owner).logEvent((String) first, (String) second, (android.os.Bundle) third);
        }
    }
}
