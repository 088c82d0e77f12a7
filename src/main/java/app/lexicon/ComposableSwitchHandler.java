/*
 * Re-runs a toggle-style composable from a Compose restart scope. The constructor stores a key, an
 * enabled flag, a state object and an action. invoke casts the composer and calls
 * ProfileScreens.TabItem for kind 0 or RecordScreensKt.RecordChip for any other kind, with the
 * same four values.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a keyed toggle composable: {@link ProfileScreens#TabItem} in kind 0,
 * {@link RecordScreensKt#RecordButton} otherwise.
 */
public final class ComposableSwitchHandler implements Function2 {
    public final String key;
    public final boolean enabled;
    public final h0.p_2 state;
    public final Function0 action;
    public final int kind;

    /**
     * Only kind, key, enabled, state and action are kept.
     */
    public ComposableSwitchHandler(String key, boolean enabled, h0.p_2 state, Function0 action, int changed, int kind) {
        this.kind = kind; this.key = key; this.enabled = enabled; this.state = state; this.action = action;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches pass a fixed flag value with only the force bit set, so the callee always
        // recomposes, whatever flags the original call had.
        switch (kind) {
            case 0:
                ProfileScreens.TabItem(key, enabled, state, action, composer, RecomposeScopeImplKt.updateChangedFlags(0x1 | 0));
                break;
            default:
                RecordScreensKt.RecordChip(key, enabled, state, action, composer, RecomposeScopeImplKt.updateChangedFlags(0x1 | 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
