// Stands in for Unity Ads' web view app.
package com.unity3d.services.core.webview;

public class WebViewApp {
}
