// Stands in for Firebase Auth's background listener (shrunk name); tokens here are made on request, so nothing is refreshed on return.
package Y5;

import com.google.android.gms.common.api.internal.c_2;

public final class p_2 implements c_2.Listener {
    public final Object holder;
    public final int kind;

    public p_2(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void a(boolean background) {
    }
}
