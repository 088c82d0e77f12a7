package app.font;

/**
 * Coroutine exception handler used for font loading; exceptions are ignored.
 */
public final class FontExceptionHandler extends s7.a_2 implements N7.D_2 {

    public final int priority;

    public FontExceptionHandler(s7.g_2 key, int priority) {
        super(key);
        this.priority = priority;
    }

    private final void recordFailure(s7.h_2 context, Throwable throwable) {
    }

    private final void logFailure(s7.h_2 context, Throwable throwable) {
    }

    /**
     * Returns without rethrowing or recording, so the throwable goes no further through this
     * handler.
     */
    @Override
    public final void handleException(s7.h_2 context, Throwable throwable) {
        int priority = this.priority;
    }
}
