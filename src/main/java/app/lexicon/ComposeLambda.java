/*
 * Holds up to four objects in untyped fields and, when invoked with a composer, casts them back to
 * render one of five screens chosen by arity. Arity 0 draws the fish summary, 1 an upgrade item, 2
 * haul details, 3 the session screen, and any other value the name editor. Which field holds which
 * role depends on the constructor, so invoke's casts only succeed when the stored objects match
 * the layout of the constructor that set the arity; otherwise invoke throws ClassCastException.
 * Arities 0 and 3 pass V.b_2.v a different argument from the others.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.client.ui.RankingCallback;
import app.client.ui.SupporterGenderSetter;
import app.fishing.compose.AbstractUntypedDecoder;

public final class ComposeLambda implements C7.e_2 {

    // selects which composable this lambda renders
    public final int arity;
    /**
     * defaults holds the primary state passed first to every constructor. The meaning of active,
     * extra and snapshot depends on arity, as laid out at each constructor.
     */
    public final java.lang.Object defaults;
    public final java.lang.Object active;
    public final java.lang.Object extra;
    public final java.lang.Object snapshot;

    /**
     * Arity 0 layout: sheet in defaults, content in active, onChange in extra, footer in snapshot.
     */
    public ComposeLambda(HaulFilterState sheet, d0.c_2 content, C7.c_2 onChange, d0.c_2 footer, int mask) {
        this.arity = 0;
        d0.c_2 defaultReplaceable = app.lexicon.ComposableCache.cachedLambda1;
        this.defaults = sheet;
        this.extra = onChange;
        this.active = content;
        this.snapshot = footer;
    }

    /**
     * Arity 1 layout: model in defaults, composable in active, onChange in extra, helper in
     * snapshot.
     */
    public ComposeLambda(CatchState model, ItemDetails helper, d0.c_2 composable, C7.c_2 onChange, int mask) {
        this.arity = 1;
        d0.c_2 defaultReplaceable = app.lexicon.ComposableCache.cachedLambda1;
        this.defaults = model;
        this.snapshot = helper;
        this.active = composable;
        this.extra = onChange;
    }

    /**
     * General form used for arity 2 and for the default branch. The third argument goes to
     * snapshot and the fourth to extra, which is not the order the fields are declared in. For
     * arity 2, pass a FishItemModel, a d0.c_2, an h0.p_2 and a C7.a_2. For the default branch,
     * pass a SearchState, a RankingCallback, a BridgeHandler and a RankingCallback.
     */
    public ComposeLambda(Object a, Object b, Object c, Object d, int mask, int arity) {
        this.arity = arity;
        this.defaults = a;
        this.active = b;
        this.snapshot = c;
        this.extra = d;
    }

    /**
     * Arity 3 layout: state in defaults, content in active, home in extra, composable in snapshot.
     */
    public ComposeLambda(HomeState state, SupporterGenderSetter home, d0.c_2 content, d0.c_2 composable, int mask) {
        this.arity = 3;
        d0.c_2 defaultReplaceable = app.lexicon.ComposableCache.cachedLambda1;
        d0.c_2 currentCheckpoint = app.lexicon.ComposableCache.cachedLambda1;
        d0.c_2 history = app.lexicon.ComposableCache.cachedLambda1;
        d0.c_2 suggestion = app.lexicon.ComposableCache.cachedLambda1;
        this.defaults = state;
        this.extra = home;
        this.active = content;
        this.snapshot = composable;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        V.o_2 composer2 = (V.o_2) composer;
        switch (this.arity) {
            case 0: {
                ((Number) unused).intValue();
                int r0 = V.b_2.v(433);
                HaulFilterState active = (HaulFilterState) this.defaults;
                d0.c_2 content = (d0.c_2) this.active;
                C7.c_2 fn = (C7.c_2) this.extra;
                d0.c_2 composable = (d0.c_2) this.snapshot;
                d0.c_2 cached = app.lexicon.ComposableCache.cachedLambda1;
                FishingScreensKt.showFishSummary(active, content, fn, composable, composer2, r0);
                break;
            }
            case 1: {
                ((Number) unused).intValue();
                int r1 = V.b_2.v(1);
                d0.c_2 cached = app.lexicon.ComposableCache.cachedLambda1;
                d0.c_2 composable = (d0.c_2) this.active;
                C7.c_2 fn = (C7.c_2) this.extra;
                FishingScreensKt.showUpgradeItem((CatchState) this.defaults, (ItemDetails) this.snapshot, composable, fn, composer2, r1);
                break;
            }
            case 2: {
                ((Number) unused).intValue();
                int r2 = V.b_2.v(1);
                FishItemModel item = (FishItemModel) this.defaults;
                d0.c_2 content1 = (d0.c_2) this.active;
                h0.p_2 mod = (h0.p_2) this.snapshot;
                C7.a_2 cb = (C7.a_2) this.extra;
                LexiconDetails.drawHaulDetails(item, content1, mod, cb, composer2, r2);
                break;
            }
            case 3: {
                ((Number) unused).intValue();
                int r3 = V.b_2.v(14380417);
                SupporterGenderSetter setter = (SupporterGenderSetter) this.extra;
                d0.c_2 d2 = app.lexicon.ComposableCache.cachedLambda1;
                d0.c_2 d3 = app.lexicon.ComposableCache.cachedLambda1;
                d0.c_2 d4 = app.lexicon.ComposableCache.cachedLambda1;
                d0.c_2 content2 = (d0.c_2) this.active;
                d0.c_2 composable3 = (d0.c_2) this.snapshot;
                d0.c_2 d5 = app.lexicon.ComposableCache.cachedLambda1;
                // Both content objects are cast to Function2 here, so the stored objects must
                // implement that interface as well as d0.c_2.
                ProfileScreens.SessionScreen((HomeState) this.defaults, setter, (kotlin.jvm.functions.Function2) content2, (kotlin.jvm.functions.Function2) composable3, composer2, r3);
                break;
            }
            default: {
                ((Number) unused).intValue();
                int r4 = V.b_2.v(1);
                RankingCallback first = (RankingCallback) this.active;
                BridgeHandler handler = (BridgeHandler) this.snapshot;
                RankingCallback second = (RankingCallback) this.extra;
                RankingViewsKt.NameEditor((SearchState) this.defaults, first, handler, second, composer2, r4);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
