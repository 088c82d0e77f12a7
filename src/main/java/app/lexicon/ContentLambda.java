/*
 * Renders the bonus pick content in two levels. An arity-1 instance builds an arity-0 copy with
 * the same state and actions, passes it with a fixed key and the composer to d0.h_2.d, and gives
 * the result to ComposableCalls.render. The arity-0 instance then calls
 * SessionScreens.BonusPickContent. At either level, when the low two bits of the int argument
 * equal 2 and the composer's B() is true, it calls R() and returns without drawing.
 */
package app.lexicon;

import app.actions.FishingActions;

public final class ContentLambda implements C7.e_2 {

    public final int arity;
    public final BonusPickState state;
    public final FishingActions content;

    public ContentLambda(BonusPickState state, FishingActions content, int arity) {
        this.arity = arity;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.arity) {
            case 0: {
                int bits = ((Number) unused).intValue();
                V.o_2 composer2 = (V.o_2) composer;
                // For example, bits 6 gives 6 & 3 = 2 and takes the early exit when B() is true.
                // Bits 3 or 0 always lead to rendering.
                if ((bits & 3) == 2) {
                    if (composer2.B()) {
                        composer2.R();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                d0.c_2 cb = app.lexicon.ComposableCache.cachedLambda1;
                SessionScreens.BonusPickContent(this.state, this.content, composer2, 1797504);
                break;
            }
            default: {
                int c = ((Number) unused).intValue();
                V.o_2 composer3 = (V.o_2) composer;
                if ((c & 3) != 2 || !composer3.B()) {
                    BonusPickState innerState = this.state;
                    FishingActions innerContent = this.content;
                    V.o_2 target = composer3;
                    d0.c_2 d = d0.h_2.d(1871544114, new ContentLambda(innerState, innerContent, 0), target);
                    ComposableCalls.render(d, target, 6);
                    break;
                } else {
                    composer3.R();
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
