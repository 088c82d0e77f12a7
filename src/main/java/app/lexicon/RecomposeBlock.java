/*
 * Renders the progress bar for a LexiconState by calling ComposeComponents.showProgressBar with
 * the state, the composer from p1 and b_2.v applied to flags with bit 0 set. Both kinds take the
 * same path, and the constructor stores the same fields for each.
 */
package app.lexicon;

import C7.e_2;

import V.o_2;

import V.b_2;

import kotlin.Unit;

import d0.c_2;

public final class RecomposeBlock implements e_2 {

    public final int kind;

    public final LexiconState state;
    public final int flags;

    public RecomposeBlock(LexiconState state, int flags, int i) {

        this.kind = i;
        switch (i) {
            case 1:
                c_2 content = ComposableCache.cachedLambda1;
                content = ComposableCache.cachedLambda1;
                this.state = state;
                this.flags = flags;
                break;
            default:
                content = ComposableCache.cachedLambda1;
                content = ComposableCache.cachedLambda1;
                this.state = state;
                this.flags = flags;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // p2 is never read; only p1 is used, cast to the composer type.
        Object unit = Unit.INSTANCE;
        LexiconState state = this.state;
        int flags = this.flags;
        int kind = this.kind;
        o_2 composer = (o_2) p1;
        switch (kind) {
            case 0:
                // Bit 0 is set before b_2.v: e.g. flags 6 becomes 7, and flags 7 stays 7.
                int flagsJoined = flags | 1;
                int v = b_2.v(flagsJoined);
                c_2 content = ComposableCache.cachedLambda1;
                ComposeComponents.showProgressBar(state, composer, v);
                return unit;
            default:
                flagsJoined = flags | 1;
                v = b_2.v(flagsJoined);
                content = ComposableCache.cachedLambda1;
                ComposeComponents.showProgressBar(state, composer, v);
                return unit;
        }
    }
}
