// Stands in for a shrunk AndroidX runnable: kind 13 notes the recreated activity's token, kind 14 unregisters the lifecycle check.
package b5;

import android.app.Application;

public final class p1_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final boolean c;

    public p1_2(int kind, Object a, Object b, boolean c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((Application) a).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) b);
                break;
            default:
                break;
        }
    }
}
