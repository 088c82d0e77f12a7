// Stands in for AppCompat's MenuBuilder as a cascading popup sees it.
package menu;

public class MenuModel {
}
