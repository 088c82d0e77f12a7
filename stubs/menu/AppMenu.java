// Stands in for AppCompat's MenuBuilder: a menu that knows its root menu.
package menu;

public abstract class AppMenu implements android.view.Menu {
    public AppMenu rootMenu = this;
}
