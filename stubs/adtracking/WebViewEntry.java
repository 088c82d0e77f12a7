// Stands in for the ad-quality SDK's entry of one tracked web view and its listeners.
package adtracking;

import java.util.ArrayList;

public class WebViewEntry {
    public final ViewRef viewHolder;
    public final ArrayList<TrackingListener> listeners = new ArrayList<>();

    public WebViewEntry(Object webView) {
        this.viewHolder = new ViewRef(webView);
    }
}
