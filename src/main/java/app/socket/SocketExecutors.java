package app.socket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker for socket side tasks that must not run on the caller's thread.
 */
public final class SocketExecutors {
    private SocketExecutors() {
    }

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
}
