/*
 * Re-runs one of two indexed list-row composables of the events screen from a Compose restart
 * scope. The constructor overload fixes kind: an EventsPrizeUi payload gives 0 and drawGroupItem,
 * and an EventsStandingUi payload gives 1 and drawOptionItem. invoke passes the row index, the
 * payload and the host through unchanged, with the stored flags plus the force bit.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for the indexed prize and standing rows of the events screen;
 * {@code kind} is set by the constructor that was used.
 */
public final class IndexedComposable implements Function2 {
    public final int index;
    /**
     * Held as Object and cast back in invoke, so its type must match kind.
     */
    public final Object payload;
    public final app.actions.FishingActions host;
    public final int changed;
    public final int kind;

    public IndexedComposable(int index, EventsPrizeUi payload, app.actions.FishingActions host, int changed) {
        this.kind = 0;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        d0.c_2 sameDefaultContent = ComposableDefaults.defaultValue;
        this.index = index; this.payload = payload; this.host = host; this.changed = changed;
    }

    public IndexedComposable(int index, EventsStandingUi payload, app.actions.FishingActions host, int changed) {
        this.kind = 1;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        this.index = index; this.payload = payload; this.host = host; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Any kind other than 0 takes the standing-row path and casts payload to EventsStandingUi.
        switch (kind) {
            case 0: {
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                d0.c_2 sameDefaultContent = ComposableDefaults.defaultValue;
                SessionScreens.drawGroupItem(index, (EventsPrizeUi) payload, host, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                SessionScreens.drawOptionItem(index, (EventsStandingUi) payload, host, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
