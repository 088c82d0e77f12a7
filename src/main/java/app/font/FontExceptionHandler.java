/*
 * Coroutine context element registered under the key it is given. Adding it to a context with plus
 * makes it that context's exception handler. handleException only reads priority.
 */
package app.font;

/**
 * Coroutine exception handler used for font loading; exceptions are ignored.
 */
public final class FontExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {

    /**
     * Set per instance; the shared handler in FontScope uses 0.
     */
    public final int priority;

    public FontExceptionHandler(kotlin.coroutines.CoroutineContext.Key key, int priority) {
        super(key);
        this.priority = priority;
    }

    private final void recordFailure(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
    }

    private final void logFailure(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        int priority = this.priority;
    }
}
