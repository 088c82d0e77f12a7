/*
 * Renders the item details panel for a lexicon UI state in two levels. An arity-1 instance wraps a
 * fresh arity-0 instance with the same holder, bridge and handler through d0.h_2.d and hands it to
 * ComposableCalls.render. The arity-0 instance calls ItemDetailsUtils.showItemDetails with
 * ComposableCache.cachedLambda10 as content. Its trailing content is a ScreenLambda3 for the same
 * bridge, also wrapped through d0.h_2.d.
 */
package app.lexicon;

import app.dispatch.DelegatingHandler;
import app.ui.itemdetails.ItemDetailsUtils;
import game.fishing.FishingBridge;
import app.search.LexiconUiState;

public final class PanelLambda implements C7.e_2 {

    public final int arity;
    public final LexiconUiState holder;
    public final FishingBridge client;
    public final DelegatingHandler settings;

    public PanelLambda(LexiconUiState holder, FishingBridge client, DelegatingHandler settings, int arity) {
        this.arity = arity;
        this.holder = holder;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.arity) {
            case 0: {
                int bits = ((Number) unused).intValue();
                V.o_2 composer2 = (V.o_2) composer;
                // Drawing is skipped only when the int argument's low two bits are 2 and the
                // composer's B() is true; then R() is called and the method returns. For example,
                // 2 or 6 qualify, while 1 or 7 do not.
                if ((bits & 3) != 2 || !composer2.B()) {
                    d0.c_2 content = app.lexicon.ComposableCache.cachedLambda10;
                    FishingBridge client = this.client;
                    V.o_2 target = composer2;
                    // A new trailing wrapper is built on every pass that draws, with 0 as the
                    // ScreenLambda3's second argument.
                    d0.c_2 trailing = d0.h_2.d(564265682, new ScreenLambda3(client, 0), target);
                    DelegatingHandler settings = this.settings;
                    ItemDetailsUtils.showItemDetails(this.holder, client, settings, content, trailing, target, 1797120);
                    break;
                } else {
                    composer2.R();
                    return kotlin.Unit.INSTANCE;
                }
            }
            default: {
                int c = ((Number) unused).intValue();
                V.o_2 composer3 = (V.o_2) composer;
                if ((c & 3) != 2 || !composer3.B()) {
                    DelegatingHandler settings = this.settings;
                    FishingBridge client = this.client;
                    LexiconUiState holder = this.holder;
                    V.o_2 target = composer3;
                    d0.c_2 d = d0.h_2.d(71641159, new PanelLambda(holder, client, settings, 0), target);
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
