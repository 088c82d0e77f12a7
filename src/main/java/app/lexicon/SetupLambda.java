/*
 * Draws the records scaffold from the eight stored values. invoke passes the catch state, bridge,
 * presenter, both records holders, title, callback and scope to RecordScreensKt.RecordsScaffold,
 * together with the composer and the value of V.b_2.v(115015681). Every invocation makes this same
 * call.
 */
package app.lexicon;

import app.belrenia.ui.CallbackAdapter;
import app.client.ui.RecordsHolder;
import game.fishing.FishingBridge;

public final class SetupLambda implements C7.e_2 {

    public final CatchState owner;
    public final FishingBridge client;
    public final CallbackAdapter presenter;
    public final RecordsHolder first;
    public final RecordsHolder second;
    public final d0.c_2 title;
    public final C7.g_2 callback;
    public final d0.c_2 scope;

    public SetupLambda(
            CatchState owner,
            FishingBridge client,
            CallbackAdapter presenter,
            RecordsHolder first,
            RecordsHolder second,
            d0.c_2 title,
            C7.g_2 callback,
            d0.c_2 scope,
            int flags) {
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        this.owner = owner;
        this.client = client;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
        this.title = title;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        // The composer must be a V.o_2 and the second argument a Number; that number's value is
        // discarded.
        V.o_2 composer2 = (V.o_2) composer;
        ((Number) unused).intValue();
        int r = V.b_2.v(115015681);
        FishingBridge client = this.client;
        CallbackAdapter presenter = this.presenter;
        RecordsHolder first = this.first;
        RecordsHolder second = this.second;
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        d0.c_2 title = this.title;
        C7.g_2 callback = this.callback;
        d0.c_2 scope = this.scope;
        // title and scope are cast to Function2 and callback to kotlin.Function here. The stored
        // d0.c_2 and C7.g_2 objects must implement those types, or the call throws
        // ClassCastException.
        RecordScreensKt.RecordsScaffold(this.owner, client, presenter, first, second, (kotlin.jvm.functions.Function2) title, (kotlin.Function) callback, (kotlin.jvm.functions.Function2) scope, composer2, r);
        return kotlin.Unit.INSTANCE;
    }
}
