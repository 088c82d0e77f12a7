/*
 * Re-runs ComposableCalls.showLabelled with the stored label and index when Compose recomposes the
 * scope that captured them.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition entry that calls {@link ComposableCalls#showLabelled} again. */
public final class LabelledComposable implements Function2 {
    public final String label; public final int index, flags;

    public LabelledComposable(String label, int index, int flags) { this.label = label; this.index = index; this.flags = flags; }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // ORing in 1 sets the force bit, so a stored flags value of 4 reaches the callee
                // as 5 and the call is not skipped.
                ComposableCalls.showLabelled(label, index, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
}
