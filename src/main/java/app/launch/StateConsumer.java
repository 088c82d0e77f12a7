/*
 * Forwards state events, chosen by kind, to an E_2 host and acts only while host.G() returns true.
 * Kind 0 takes a Configuration and calls h(false), and kind 1 takes an Integer level and calls
 * l(false). Kind 2 takes a p1.j and calls m(false), and other kinds take a p1.z_2 and call
 * r(false).
 */
package app.launch;

import R1.E_2;

import android.content.res.Configuration;

public final class StateConsumer implements z1.a_2 {
    public final int kind;
    public final E_2 host;

    public StateConsumer(E_2 host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override // z1.a_2
    public final void accept(Object obj) {
        // The argument must match the type its kind casts to; otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                E_2 manager = this.host;
                if (manager.G()) {
                    manager.h(false);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                E_2 manager2 = this.host;
                // 80 = ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (manager2.G() && num.intValue() == 80) {
                    manager2.l(false);
                    return;
                }
                return;
            case 2:
                p1.j jVar = (p1.j) obj;
                E_2 manager3 = this.host;
                if (manager3.G()) {
                    boolean z = jVar.a;
                    manager3.m(false);
                    return;
                }
                return;
            default:
                p1.z_2 zVar = (p1.z_2) obj;
                E_2 manager4 = this.host;
                if (manager4.G()) {
                    boolean z2 = zVar.a;
                    manager4.r(false);
                    return;
                }
                return;
        }
    }
}
