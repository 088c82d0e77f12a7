// Stands in for the ad-quality SDK's base tracker of ad views: keeps the JSON it was asked to track.
package adtracking;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class AdViewTracker implements TrackerSession {
    public JSONObject lastTracked;
    public View lastView;

    public abstract String getTrackingId(Object target);

    public void track(JSONObject json, View view, Object target) {
        lastTracked = json;
        lastView = view;
    }

    public void trackWebView(JSONObject json, WebView webView, Object target) {
        track(json, webView, target);
    }

    public void trackImpression(JSONObject json, WebView webView, Object target) {
        track(json, webView, target);
    }
}
