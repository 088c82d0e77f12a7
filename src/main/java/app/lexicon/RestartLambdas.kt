/*
 * Each class stores the arguments of one AppHelpers composable call. When invoked with a Composer,
 * it repeats that call through a new UiComposer wrapper. The stored changed flags are passed with
 * their lowest bit set, so every replay carries bit 1.
 */
package app.lexicon

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.lambdas.ComposableContent
import app.runtime.UiComposer
import app.ui.SessionActions
import app.util.AppHelpers

/** Recomposes AppHelpers.composeDrawFishInfoRow with the arguments of its first call. */
class RowRestartLambda(
    @JvmField val item: LexiconItem,
    @JvmField val modifier: Modifier,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // For example, a stored changed of 4 gives 4 or 1 = 5, while an odd value such as 3 stays
        // 3.
        AppHelpers.composeDrawFishInfoRow(item, modifier, onClick, UiComposer(composer), changed or 1)
    }
}

/** Recomposes AppHelpers.frameBufferNonnull with the arguments of its first call. */
class SessionRestartLambda(
    @JvmField val session: SessionState,
    @JvmField val actions: SessionActions,
    @JvmField val content: ComposableContent,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The session, actions and content are passed in their original order, and only the
        // composer wrapper is new on each call.
        AppHelpers.frameBufferNonnull(session, actions, content, UiComposer(composer), changed or 1)
    }
}

/** Recomposes AppHelpers.printFiveSegmentStatusBar with the arguments of its first call. */
class StatusBarRestartLambda(@JvmField val percentage: Int, @JvmField val changed: Int, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only the percentage and the flags reach the status bar call.
        AppHelpers.printFiveSegmentStatusBar(percentage, UiComposer(composer), changed or 1)
    }
}
