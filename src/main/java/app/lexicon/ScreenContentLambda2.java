/*
 * Draws one section of the session screen as a composable callback. The constructor captures the
 * screen state, the actions holder, the change flags and a kind. invoke then calls the
 * SessionScreens draw method that the kind selects, passing the composer and recomputed flags.
 */
package app.lexicon;

import C7.e_2;
import V.b_2;
import V.o_2;
import app.actions.FishingActions;
import d0.c_2;
import kotlin.Unit;

public final class ScreenContentLambda2 implements e_2 {
    public final int kind;

    public final BonusPickState screen;
    public final FishingActions stateHolder;
    public final int changedFlags;

    /**
     * Every branch stores the same three values; the kind only picks the section later, in invoke.
     */
    public ScreenContentLambda2(BonusPickState screen, FishingActions stateHolder, int changedFlags, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                c_2 content1 = ComposableCache.cachedLambda1;
                this.screen = screen;
                this.stateHolder = stateHolder;
                this.changedFlags = changedFlags;
            }
            case 2 -> {
                c_2 content1 = ComposableCache.cachedLambda1;
                c_2 content2 = ComposableCache.cachedLambda1;
                this.screen = screen;
                this.stateHolder = stateHolder;
                this.changedFlags = changedFlags;
            }
            default -> {
                c_2 content1 = ComposableCache.cachedLambda1;
                c_2 content2 = ComposableCache.cachedLambda1;
                this.screen = screen;
                this.stateHolder = stateHolder;
                this.changedFlags = changedFlags;
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Object unit;
        // Kind 0 draws the summary section, kind 1 the header, and any other value the details.
        // The second argument is not read.
        switch (this.kind) {
            case 0 -> {
                o_2 composer = (o_2)o;
                // The low bit is forced on before b_2.v: changedFlags 4 becomes 5, while 5 stays
                // 5.
                int i = b_2.v(this.changedFlags | 1);
                c_2 content2 = ComposableCache.cachedLambda1;
                c_2 content3 = ComposableCache.cachedLambda1;
                SessionScreens.drawSummarySection(screen, stateHolder, composer, i);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 1 -> {
                o_2 composer = (o_2)o;
                int i = b_2.v(this.changedFlags | 1);
                c_2 content2 = ComposableCache.cachedLambda1;
                SessionScreens.drawHeaderSection(screen, stateHolder, composer, i);
                unit = Unit.INSTANCE;
                return unit;
            }
            default -> {
                o_2 composer = (o_2)o;
                int i = b_2.v(this.changedFlags | 1);
                c_2 content2 = ComposableCache.cachedLambda1;
                c_2 content3 = ComposableCache.cachedLambda1;
                SessionScreens.drawDetailsSection(screen, stateHolder, composer, i);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
