// Stands in for the ad-quality SDK's wrapper of the window a media player belongs to.
package adtracking;

public class ClientWindow {
    public final Object window;

    public ClientWindow(Object window) {
        this.window = window;
    }
}
