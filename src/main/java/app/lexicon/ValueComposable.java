/*
 * Re-runs ComposableCalls.showValue with the stored value when Compose recomposes the scope that
 * captured it.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition entry that calls {@link ComposableCalls#showValue} again; both kinds do the same. */
public final class ValueComposable implements Function2 {
    public final int value, flags, kind;

    public ValueComposable(int value, int flags, int kind) { this.kind = kind; this.value = value; this.flags = flags; }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so kind has no effect on the output.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // ORing in 1 sets the force bit. Stored flags of 2 reach the callee as 3.
                ComposableCalls.showValue(value, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ComposableCalls.showValue(value, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
