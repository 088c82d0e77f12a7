/*
 * Draws one toggle-style row from a flag and three stored objects. Arity 0 calls
 * FishingScreensKt.showSelectionRow for a button state, and arity 1 calls
 * RankingViewsKt.UserInfoCard for a ranking entry. Each constructor fixes both the arity and the
 * field layout, and invoke casts the untyped fields back according to that layout.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.belrenia.dto.BelreniaRankingEntryDto;
import app.client.ui.RankingCallback;

public final class ToggleLambda implements C7.e_2 {

    public final int arity;
    public final boolean enabled;
    public final Object holder;
    public final Object callback;
    public final Object content;

    /**
     * Arity 0 layout: buttons in holder, a one-argument callback in callback, and a C7.e_2 in
     * content.
     */
    public ToggleLambda(ButtonState buttons, boolean enabled, C7.c_2 callback, C7.e_2 content, int flags) {
        this.arity = 0;
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        this.holder = buttons;
        this.enabled = enabled;
        this.callback = callback;
        this.content = content;
    }

    /**
     * Arity 1 layout: entry in holder, with the BridgeHandler in the callback field and the
     * RankingCallback in content.
     */
    public ToggleLambda(BelreniaRankingEntryDto entry, boolean enabled, BridgeHandler handler, RankingCallback callback, int flags) {
        this.arity = 1;
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        this.holder = entry;
        this.enabled = enabled;
        this.callback = handler;
        this.content = callback;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        V.o_2 composer2 = (V.o_2) composer;
        switch (this.arity) {
            case 0: {
                int bits = ((Number) unused).intValue();
                // Arity 0 passes the value of V.b_2.v(49) and arity 1 that of V.b_2.v(1). The int
                // argument itself is read but not used in either branch.
                int r0 = V.b_2.v(49);
                ButtonState buttons = (ButtonState) this.holder;
                boolean enabled = this.enabled;
                d0.c_2 defaultScale = app.lexicon.ComposableCache.cachedLambda1;
                C7.c_2 callback = (C7.c_2) this.callback;
                C7.e_2 content = (C7.e_2) this.content;
                FishingScreensKt.showSelectionRow(buttons, enabled, callback, content, composer2, r0);
                break;
            }
            default: {
                int r1 = ((Number) unused).intValue();
                int r2 = V.b_2.v(1);
                BelreniaRankingEntryDto entryDto = (BelreniaRankingEntryDto) this.holder;
                boolean enabled = this.enabled;
                BridgeHandler handler = (BridgeHandler) this.callback;
                RankingCallback callback2 = (RankingCallback) this.content;
                d0.c_2 defaultScale = app.lexicon.ComposableCache.cachedLambda1;
                RankingViewsKt.UserInfoCard(entryDto, enabled, handler, callback2, composer2, r2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
