/*
 * When invoked, passes the holder's key to the stored one-argument callback and returns
 * kotlin.Unit. Both arity branches make that same call.
 */
package app.lexicon;

public final class CallbackLambda implements C7.a_2 {

    public final int arity;
    public final C7.c_2 callback;
    public final ItemInfoAction holder;

    public CallbackLambda(C7.c_2 callback, ItemInfoAction holder, int arity) {
        this.arity = arity;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.arity) {
            case 0: {
                // The key is read from holder at call time, not captured when the lambda is built.
                this.callback.invoke(this.holder.key);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.holder.key);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
