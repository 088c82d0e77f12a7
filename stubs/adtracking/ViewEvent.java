// Stands in for the ad-quality SDK's view event: its name and the view it concerns.
package adtracking;

public class ViewEvent {
    public final String name;
    public final Object view;

    public ViewEvent(String name, Object view) {
        this.name = name;
        this.view = view;
    }
}
