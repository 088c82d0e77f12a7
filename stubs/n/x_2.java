// Stands in for AppCompat MenuPresenter.Callback (shrunk name): a() a menu closed, f() a submenu opens.
package n;

public interface x_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean f(l_2 subMenu);
}
