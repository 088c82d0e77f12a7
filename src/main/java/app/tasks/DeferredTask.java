package app.tasks;

import app.events.ErrorSink;
import app.socket.SocketClient;

/**
 * A task posted for later, chosen by kind. Kind 12 is the login timeout of a socket client: a
 * login still unanswered when it runs is reported as "login_timeout".
 */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                SocketClient client = (SocketClient) target;
                ((ErrorSink) client.socket.errorSink).onLoginTimeout();
                return;
            }
            default:
                ((Runnable) target).run();
        }
    }
}
