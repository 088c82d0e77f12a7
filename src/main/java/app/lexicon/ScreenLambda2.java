/*
 * Shows the consent view for a panel state in two levels. An arity-1 instance builds an arity-0
 * instance with the same state and holder, passes it under a fixed key with the composer to
 * d0.h_2.d, and renders the result through ComposableCalls.render. The arity-0 instance calls
 * ConsentState.show. Each level calls R() and returns early when the int argument's low two bits
 * are 2 and B() is true.
 */
package app.lexicon;

import app.client.ui.FriendRequestSender;
import consent.ConsentState;

public final class ScreenLambda2 implements C7.e_2 {

    public final int arity;
    public final PanelState state;
    public final FriendRequestSender holder;

    public ScreenLambda2(PanelState state, FriendRequestSender holder, int arity) {
        this.arity = arity;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.arity) {
            case 0: {
                int bits = ((Number) unused).intValue();
                V.o_2 composer2 = (V.o_2) composer;
                if ((bits & 3) == 2) {
                    if (composer2.B()) {
                        composer2.R();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                d0.c_2 cb = app.lexicon.ComposableCache.cachedLambda1;
                ConsentState.show(this.state, this.holder, composer2, 384);
                break;
            }
            default: {
                int c = ((Number) unused).intValue();
                V.o_2 composer3 = (V.o_2) composer;
                // Rendering happens unless both conditions hold. For 14, 14 & 3 = 2, so B()
                // decides; for 13 the result is 1 and it renders.
                if ((c & 3) != 2 || !composer3.B()) {
                    PanelState innerState = this.state;
                    FriendRequestSender innerHolder = this.holder;
                    V.o_2 target = composer3;
                    d0.c_2 d = d0.h_2.d(1285733200, new ScreenLambda2(innerState, innerHolder, 0), target);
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
