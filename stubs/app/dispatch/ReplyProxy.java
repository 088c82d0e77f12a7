// Stands in for the WebView support library's JavaScriptReplyProxy.
package app.dispatch;

public class ReplyProxy {
    public final Object boundary;

    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
