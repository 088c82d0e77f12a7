/*
 * Renders one records view from a fixed owner, bridge and callback sink. Arity 0 draws
 * RecordFilters, arity 1 draws RecordDetails, and any other arity draws PagerBar. Each call also
 * gets the composer and the value of V.b_2.v(1).
 */
package app.lexicon;

import app.belrenia.ui.CallbackAdapter;
import game.fishing.FishingBridge;

public final class ActionScopeLambda implements C7.e_2 {

    public final CatchState owner;
    public final FishingBridge client;
    public final CallbackAdapter sink;
    public final int arity;

    public ActionScopeLambda(CatchState owner, FishingBridge client, CallbackAdapter sink, int flags, int arity) {
        this.arity = arity;
        this.owner = owner;
        this.client = client;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        // The casts require a V.o_2 composer and a Number as the second argument. That number's
        // value is dropped, so the result depends only on the three stored fields and the arity.
        V.o_2 composer2 = (V.o_2) composer;
        switch (this.arity) {
            case 0:
                ((Number) unused).intValue();
                int r0 = V.b_2.v(1);
                RecordScreensKt.RecordFilters(this.owner, this.client, this.sink, composer2, r0);
                break;
            case 1:
                ((Number) unused).intValue();
                int r1 = V.b_2.v(1);
                RecordScreensKt.RecordDetails(this.owner, this.client, this.sink, composer2, r1);
                break;
            default:
                ((Number) unused).intValue();
                int r2 = V.b_2.v(1);
                RecordScreensKt.PagerBar(this.owner, this.client, this.sink, composer2, r2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
