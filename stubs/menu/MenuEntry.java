// Stands in for AppCompat's MenuItem as a cascading popup sees it.
package menu;

public class MenuEntry {
}
