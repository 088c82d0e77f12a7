/*
 * Re-runs CommonUtils.applyDrawModifier with the stored modifier and onDraw, wrapping the given
 * Composer in a GroupComposer.
 */
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.CommonUtils
import functions.UnaryCallback
import runtime.GroupComposer

/** Recomposes CommonUtils.applyDrawModifier (kind 13) with the arguments of its first call. */
class ComposeRestartLambda(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val onDraw: UnaryCallback,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is unused. The stored changed flags get their lowest bit set on every
        // re-run.
        CommonUtils.applyDrawModifier(modifier, onDraw, GroupComposer(composer), changed or 1)
    }
}
