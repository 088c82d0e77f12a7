// Stands in for the WebView support library's WebMessageListener.
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageListener {
    void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, app.dispatch.ReplyProxy replyProxy);
}
