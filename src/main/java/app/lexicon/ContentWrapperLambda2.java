/*
 * Draws a pager bar for a catch state through one of two modes. Mode 0 calls
 * RecordScreensKt.PagerBar directly with the three stored values. Any other mode builds a mode-0
 * copy of this object, passes it through d0.h_2.d with a fixed key and gives the result to
 * ComposableCalls.placeContent, so the outer call nests the inner one.
 */
package app.lexicon;

import app.belrenia.ui.CallbackAdapter;
import game.fishing.FishingBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapperLambda2 implements Function2 {
    public final int mode;
    public final CatchState content;
    public final FishingBridge scope;
    public final CallbackAdapter params;

    public ContentWrapperLambda2(CatchState content, FishingBridge scope, CallbackAdapter params, int mode) {
        this.content = content;
        this.scope = scope;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                // The bar is drawn unless the low two bits of the mask equal 2 and c.B() returns
                // true; only then is c.R() called instead. Mask 1 has low bits 1, so it always
                // draws; mask 2 draws only when c.B() is false.
                if((mask & 3) != 2 || !c.B()) {
                    RecordScreensKt.PagerBar(this.content, this.scope, this.params, c, 0);
                } else {
                    c.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                if((mask & 3) != 2 || !c.B()) {
                    CallbackAdapter params = this.params;
                    FishingBridge scope = this.scope;
                    // The copy keeps the same content, scope and params but uses mode 0, so
                    // invoking it later reaches the PagerBar branch.
                    Function2 nested = new ContentWrapperLambda2(this.content, scope, params, 0);
                    ComposableCalls.placeContent(d0.h_2.d(-1711073190, nested, c), c, 6);
                } else {
                    c.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
