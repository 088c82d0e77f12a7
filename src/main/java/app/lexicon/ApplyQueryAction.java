/*
 * Stores the option's key into queryState and, when notify is true, also passes that same key to
 * callback; invoke always returns Unit.INSTANCE.
 */
package app.lexicon;

import C7.a_2;

import C7.c_2;

import V.W_2;

import kotlin.Unit;

public final class ApplyQueryAction implements a_2 {

    public final W_2 queryState;
    public final ChoiceOption option;
    public final c_2 callback;
    public final boolean notify;

    public ApplyQueryAction(ChoiceOption option, boolean notify, c_2 callback, W_2 queryState) {
        this.option = option;
        this.notify = notify;
        this.callback = callback;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke() {

        ChoiceOption opt = this.option;
        W_2 state = queryState;

        String optKey = opt.key;
        // The state is written before the callback runs; with notify false only the state changes
        // and callback is never touched.
        state.setValue(optKey);
        if (notify) {
            c_2 cb = callback;
            cb.invoke(optKey);
        }
        return Unit.INSTANCE;
    }
}
