package app.belrenia.ui;

import android.os.Handler;
import android.os.Looper;

import app.socket.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads groups a main-thread handler, a single-thread executor, and a four-thread pool.
 */
public abstract class Threads {
    /** Main-thread handler used for deferred UI updates. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Single background worker. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory(1)
    );
    /** Pool of four background workers. */
    public static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(
            4,
            new NamedThreadFactory(2)
    );
}
