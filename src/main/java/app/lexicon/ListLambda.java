/*
 * Draws an item list by passing the stored items, callback and scope to
 * FishingScreensKt.showItemList, together with the composer and the value of V.b_2.v(1). Arity 0
 * and every other arity make the same call.
 */
package app.lexicon;

import java.util.List;

public final class ListLambda implements C7.e_2 {

    public final int arity;
    public final List items;
    public final C7.g_2 callback;
    public final C7.c_2 scope;

    public ListLambda(List items, C7.g_2 callback, C7.c_2 scope, int flags, int arity) {
        this.arity = arity;
        this.items = items;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        // The second argument must be a Number for the cast to pass, but its value is not used.
        V.o_2 composer2 = (V.o_2) composer;
        switch (this.arity) {
            case 0:
                ((Number) unused).intValue();
                int r0 = V.b_2.v(1);
                FishingScreensKt.showItemList(this.items, this.callback, this.scope, composer2, r0);
                break;
            default:
                ((Number) unused).intValue();
                int r1 = V.b_2.v(1);
                FishingScreensKt.showItemList(this.items, this.callback, this.scope, composer2, r1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
