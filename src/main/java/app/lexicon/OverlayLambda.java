/*
 * Renders the session action overlay in two layers selected by kind. Any kind other than 0 wraps a
 * new kind-0 instance with h_2.d and ComposableCalls.wrapContent. Kind 0 calls
 * SessionHelpers.drawSessionActions with the captured owner and callback adapter. Both layers skip
 * through composer.R when the flags' low two bits are 2 and composer.B() is true, and both return
 * Unit.INSTANCE.
 */
package app.lexicon;

import C7.e_2;
import V.o_2;
import app.belrenia.ui.CallbackAdapter;
import app.common.util.SessionHelpers;
import d0.c_2;
import d0.h_2;
import kotlin.Unit;

public final class OverlayLambda implements e_2 {
    public final int kind;
    public final Listener owner;
    public final CallbackAdapter callbackState;

    public OverlayLambda(Listener owner, CallbackAdapter callbackState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0 -> {
                o_2 composer = (o_2)o1;
                // Skip when nothing changed and the composer allows it.
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // This value goes unchanged as the last argument to drawSessionActions,
                    // alongside cachedLambda30, the equipment icon wrapper.
                    int changedMask = 224640;
                    CallbackAdapter state1 = this.callbackState;
                    Listener lifecycleOwner1 = this.owner;
                    c_2 lambdaProvider = ComposableCache.cachedLambda30;
                    SessionHelpers.drawSessionActions(lifecycleOwner1, state1, lambdaProvider, composer, changedMask);
                }
                return Unit.INSTANCE;
            }
            default -> {
                o_2 composer = (o_2)o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The nested instance reuses this owner and callbackState with kind 0, so it
                    // draws the actions itself and never wraps again.
                    ComposableCalls.wrapContent(h_2.d(-1720778839, new OverlayLambda(this.owner, this.callbackState, 0), composer), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
