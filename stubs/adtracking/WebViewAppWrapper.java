// Stands in for the ad-quality SDK's wrapper of Unity Ads' web view app.
package adtracking;

import com.unity3d.services.core.webview.WebViewApp;

public class WebViewAppWrapper {
    public final WebViewApp app;

    public WebViewAppWrapper(WebViewApp app) {
        this.app = app;
    }
}
