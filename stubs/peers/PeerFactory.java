// Stands in for the WebView support library's creator of a reply proxy peer; kind tells which peer.
package peers;

import java.util.concurrent.Callable;

public class PeerFactory implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public PeerFactory(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new app.dispatch.ReplyProxy(boundary);
    }
}
