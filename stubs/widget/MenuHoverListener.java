// Stands in for AppCompat's MenuItemHoverListener.
package widget;

public interface MenuHoverListener {
    void onHoverEnter(menu.MenuModel menu, menu.MenuEntry item);

    void onHoverExit(menu.MenuModel menu, menu.MenuEntry item);
}
