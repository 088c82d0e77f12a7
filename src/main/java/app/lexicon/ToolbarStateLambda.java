/*
 * Draws the ranking screen in one of two modes. Mode 0 calls RankingViewsKt.RankingScreen with the
 * stored view model, three callbacks, the BridgeHandler, cachedLambda3 and a fixed change value.
 * Any other mode wraps a mode-0 copy through d0.h_2.d with a fixed key and places it with
 * ComposableCalls.placeContent. Both modes skip drawing and call c.R() when the mask's low two
 * bits equal 2 and c.B() returns true.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.client.ui.RankingCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarStateLambda implements Function2 {
    public final int mode;
    public final SearchState viewModel;
    public final RankingCallback query;
    public final BridgeHandler owner;
    public final RankingCallback trailing;
    public final RankingCallback header;

    /**
     * The arguments are stored in the order RankingScreen takes them, apart from owner, which
     * RankingScreen takes before the trailing and header callbacks.
     */
    public ToolbarStateLambda(SearchState viewModel, RankingCallback query, BridgeHandler owner, RankingCallback trailing, RankingCallback header, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.query = query;
        this.owner = owner;
        this.trailing = trailing;
        this.header = header;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.mode) {
            case 0: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                if((mask & 3) == 2 && c.B()) {
                    c.R();
                } else {
                    d0.c_2 provider = ComposableCache.cachedLambda3;
                    RankingCallback params = this.trailing;
                    RankingCallback trimmed = this.header;
                    RankingCallback build = this.query;
                    BridgeHandler systemBars = this.owner;
                    // cachedLambda3 is cast to a Kotlin Function2 and must implement it. The
                    // argument order is view model, query, owner, trailing, header, then content.
                    RankingViewsKt.RankingScreen(this.viewModel, build, systemBars, params, trimmed, (kotlin.jvm.functions.Function2) provider, c, 14352384);
                }
                return Unit.INSTANCE;
            }
            default: {
                V.o_2 c = (V.o_2)composer;
                int mask = ((Number)changed).intValue();
                if((mask & 3) == 2 && c.B()) {
                    c.R();
                } else {
                    RankingCallback build = this.query;
                    BridgeHandler systemBars = this.owner;
                    RankingCallback params = this.trailing;
                    RankingCallback trimmed = this.header;
                    // The copy carries all five stored values unchanged, and mode 0 makes it call
                    // RankingScreen directly.
                    Function2 writer = new ToolbarStateLambda(this.viewModel, build, systemBars, params, trimmed, 0);
                    ComposableCalls.placeContent(d0.h_2.d(-375073961, writer, c), c, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
