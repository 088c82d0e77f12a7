// Stands in for AppCompat ActionMenuPresenter (shrunk name): c its menu, e its callback.
package o;

public class i_2 {
    public n.l_2 c;
    public n.x_2 e;
}
