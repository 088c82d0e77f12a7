/*
 * Handles a back press by kind: kind 0 works on an E_2 host, kind 1 calls goToWaters on a
 * SpotsActivity, and any other kind passes this callback to a C7.c_2. The single-argument
 * constructor fixes kind 0 and passes false rather than true to the superclass.
 */
package app.launch;

import R1.E_2;

import com.belrenia.client.ui.SpotsActivity;

public final class BackPressCallback extends d.u_2 {
    public final int kind;
    public final Object target;

    public BackPressCallback(Object obj, int i) {
        super(true);
        this.kind = i;
        this.target = obj;
    }

    @Override // d.u_2
    public final void a() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                E_2 manager = (E_2) obj;
                manager.x(true);
                if (manager.h.a) {
                    manager.L();
                    return;
                } else {
                    manager.g.c();
                    return;
                }
            case 1:
                ((SpotsActivity) obj).goToWaters();
                return;
            default:
                ((C7.c_2) obj).invoke(this);
                return;
        }
    }

    public BackPressCallback(E_2 manager) {
        super(false);
        this.kind = 0;
        this.target = manager;
    }
}
