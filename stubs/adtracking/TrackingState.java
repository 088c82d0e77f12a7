// Stands in for the ad-quality SDK's tracking state: the web views seen and their entries.
package adtracking;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class TrackingState implements View.OnLayoutChangeListener {
    public String trackingId;
    public WebViewEntry currentEntry;
    public final WeakHashMap<Object, WebViewEntry> entries = new WeakHashMap<>();
    public final ArrayList<TrackingListener> listeners = new ArrayList<>();
    public TrackingSession session;
    public boolean nameEnabled;
    public NameConfig nameConfig;
    public boolean extraEnabled;
    public List items;

    public void addWebView(WebView webView) {
        WebViewEntry entry = entries.get(webView);
        if (entry == null) {
            entry = new WebViewEntry(webView);
            entries.put(webView, entry);
            webView.addOnLayoutChangeListener(this);
        }
        currentEntry = entry;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
