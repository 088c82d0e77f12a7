// Stands in for AppCompat's MenuPresenter.Callback.
package menu;

public interface MenuCallback {
    void onMenuClosed(AppMenu menu, boolean closingAll);

    boolean onSubMenuOpened(AppMenu menu);
}
