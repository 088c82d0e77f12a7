/*
 * Passes state.value, the constant 56, the stored index, the composer and the constant 48 to
 * ComposableCache.cachedLambda57.invoke, unless the params guard calls composer.R() instead.
 */
package app.lexicon;

import C7.e_2;

import V.o_2;

import d0.c_2;

import kotlin.Unit;

import app.screens.BaseActivityHelper;

public final class SectionBlock implements e_2 {

    public final BaseActivityHelper state;
    public final int index;

    public SectionBlock(BaseActivityHelper state, int index) {

        c_2 content = ComposableCache.cachedLambda1;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        o_2 composer = (o_2) p1;
        Number p2Number = (Number) p2;
        int params = p2Number.intValue();
        // The guard holds when params & 3 equals 2, e.g. params 2 or 6, and composer.B() returns
        // true.
        if ((params & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            Integer stateValue = state.value;
            Integer size = 56;
            Integer indexValue = index;
            Integer flags = 48;

            ComposableCache.cachedLambda57.invoke(stateValue, size, indexValue, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
