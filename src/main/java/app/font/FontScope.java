package app.font;

import kotlinx.coroutines.CoroutineExceptionHandler;
import N7.H_2;
import kotlinx.coroutines.SupervisorKt;
import app.state.Defaults;
import net.syvovel.Credentials;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holds the loader and the coroutine scope used for font loading.
 */
public final class FontScope {

    public final Credentials dispatcher;
    public final Z6.a_2 scope;
    public static final FontExceptionHandler DEFAULT_HANDLER = new FontExceptionHandler(CoroutineExceptionHandler.Key, 0);

    public FontScope(Credentials dispatcher) {
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        this.dispatcher = dispatcher;
        // Each FontScope builds its own scope from the shared handler plus a fresh supervisor job, so scopes
        // are not shared between instances.
        this.scope = H_2.c(DEFAULT_HANDLER.plus(Defaults.defaultSpec).plus(context).plus(SupervisorKt.SupervisorJob(null)));
    }
}
