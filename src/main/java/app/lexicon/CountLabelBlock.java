/*
 * Reads an integer from the panel state and hands it, with the constants 56 and 48 and the
 * composer, to ComposableCache.cachedLambda51.e. The kind fixed at construction picks the source:
 * 0 reads labelText, and any other value reads countValue. Both variants share the same guard on
 * the params bits.
 */
package app.lexicon;

import C7.e_2;

import d0.c_2;

import V.o_2;

import kotlin.Unit;

public final class CountLabelBlock implements e_2 {

    public final int kind;

    public final PanelState state;

    /**
     * The switch arms store the same state for every kind, so kind alone steers what invoke reads.
     */
    public CountLabelBlock(PanelState state, int i) {

        this.kind = i;
        switch (i) {
            case 1:
                c_2 content = ComposableCache.cachedLambda1;
                this.state = state;
                break;
            default:
                content = ComposableCache.cachedLambda1;
                this.state = state;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer;
        switch (kind) {
            case 0:
                composer = (o_2) p1;
                Number p2Number = (Number) p2;
                int params = p2Number.intValue();
                // When params & 3 equals 2 and composer.B() returns true, composer.R() is called
                // and no value is read; e.g. params 6 gives 6 & 3 = 2.
                if ((params & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // labelText must hold a Number; its value is narrowed to int before being
                    // passed on.
                    Integer value = ((Number) state.labelText.getValue()).intValue();

                    ComposableCache.cachedLambda51.e(value, 56, composer, 48);
                }
                break;
            default:
                composer = (o_2) p1;
                p2Number = (Number) p2;
                params = p2Number.intValue();
                if ((params & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    Integer value = ((Number) state.countValue.getValue()).intValue();

                    ComposableCache.cachedLambda51.e(value, 56, composer, 48);
                }
        }
        return Unit.INSTANCE;
    }
}
