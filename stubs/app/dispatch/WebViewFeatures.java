// Stands in for the WebView support library's feature checks.
package app.dispatch;

public final class WebViewFeatures {
    public static final Feature arrayBufferMessages = new Feature("WEB_MESSAGE_ARRAY_BUFFER");

    private WebViewFeatures() {
    }

    public static final class Feature {
        public final String name;

        public Feature(String name) {
            this.name = name;
        }

        /** The WebView of the test host offers no support library features. */
        public boolean isSupported() {
            return false;
        }
    }
}
