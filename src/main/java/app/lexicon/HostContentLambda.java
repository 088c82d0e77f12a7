/*
 * Draws session actions for a lexicon view model in one of two modes. Mode 0 calls
 * SharedHelpers.ComposeSessionActions with cachedLambda24 as content and a fixed change value. Any
 * other mode wraps a mode-0 copy through d0.h_2.d with a fixed key and places it with
 * ComposableCalls.placeContent, so the actions are drawn one level deeper.
 */
package app.lexicon;

import app.dispatch.DelegatingHandler;
import app.shared.SharedHelpers;
import app.viewmodel.LexiconViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HostContentLambda implements Function2 {
    public final int mode;
    public final LexiconViewModel state;
    public final DelegatingHandler body;

    public HostContentLambda(LexiconViewModel state, DelegatingHandler body, int mode) {
        this.mode = mode;
        this.state = state;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.mode) {
            case 0: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                // The call is skipped only when the low two bits of the mask equal 2 and c.B()
                // returns true; then c.R() runs. With mask 0 the actions are always drawn.
                if((mask & 3) == 2 && c.B()) {
                    c.R();
                } else {
                    d0.c_2 lambda24 = ComposableCache.cachedLambda24;
                    DelegatingHandler b = this.body;
                    SharedHelpers.ComposeSessionActions(this.state, b, lambda24, c, 1797504);
                }
                return Unit.INSTANCE;
            }
            default: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                if((mask & 3) == 2 && c.B()) {
                    c.R();
                } else {
                    // The copy keeps the same state and body, and mode 0 makes it take the direct
                    // drawing branch.
                    Function2 lambdaWrapper = new HostContentLambda(this.state, this.body, 0);
                    ComposableCalls.placeContent(d0.h_2.d(1297220297, lambdaWrapper, c), c, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
