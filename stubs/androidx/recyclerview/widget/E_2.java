// Stands in for AndroidX RecyclerView Adapter (shrunk name): a() count, e() create, d() bind, f() recycled, c() data changed.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class E_2 {
    final List<RecyclerView> attached = new ArrayList<>();

    public abstract int a();

    public abstract void d(h0_2 holder, int position);

    public abstract h0_2 e(ViewGroup parent);

    public void f(h0_2 holder) {
    }

    /** The data changed: every list showing this adapter builds its item views again. */
    public final void c() {
        for (RecyclerView view : new ArrayList<>(attached)) view.rebuild();
    }
}
