// Stands in for AppCompat SubMenuBuilder (shrunk name): K the parent menu, L its item.
package n;

public class E_2 extends l_2 {
    public final l_2 K;
    public final Object L;

    public E_2(l_2 parent, Object item) {
        K = parent;
        L = item;
    }

    @Override
    public l_2 k() {
        return K.k();
    }
}
