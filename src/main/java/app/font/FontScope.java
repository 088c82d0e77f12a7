package app.font;

import N7.C_2;
import N7.H_2;
import N7.I0_2;
import app.state.Defaults;
import net.syvovel.Credentials;
import s7.i_2;

/**
 * Holds the loader and the coroutine scope used for font loading.
 */
public final class FontScope {

    public final Credentials dispatcher;
    public final Z6.a_2 scope;
    public static final FontExceptionHandler DEFAULT_HANDLER = new FontExceptionHandler(C_2.a, 0);

    public FontScope(Credentials dispatcher) {
        i_2 context = i_2.a;
        this.dispatcher = dispatcher;
        // Each FontScope builds its own scope from the shared handler plus a fresh I0_2, so scopes
        // are not shared between instances.
        this.scope = H_2.c(DEFAULT_HANDLER.plus(Defaults.defaultSpec).plus(context).plus(new I0_2(null)));
    }
}
