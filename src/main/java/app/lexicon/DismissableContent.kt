/*
 * Composable content lambda that takes onDismiss and shows either panelContent (kind 0) or
 * messageDialog (any other kind), passing onDismiss on together with its recorded change bits.
 */
package app.lexicon

import androidx.compose.runtime.Composer
import app.callbacks2.ActionHandler
import app.functions.BonusContentFunction

class DismissableContent(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : (() -> Unit, Composer, Int) -> Unit {
    override fun invoke(onDismiss: () -> Unit, composer: Composer, flags: Int) {
        var localFlags = flags
        // The composer is asked for onDismiss's change state only when the caller left bits 0x6
        // clear, as in DialogActionsContent.
        if ((localFlags and 0x6) == 0) {
            localFlags = localFlags or if (composer.changed(onDismiss)) 4 else 2
        }
        if ((localFlags and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    val onAction = extra as ActionHandler
                    composer.startReplaceableGroup(5004770)
                    val changed = composer.changed(onAction)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        // This object is rebuilt only on first composition or when extra changes,
                        // and the cast below requires it to be a two-argument function.
                        rememberedValue = BonusContentFunction(onAction, 5)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val bonusContentFn = rememberedValue as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    // onDismiss's bits 1 to 3 move into 0xE000 and 432 (0x1B0) is added;
                    // localFlags 4 gives 0x41B0.
                    ComposeComponents.panelContent(payload as PanelState, bonusContentFn, onDismiss, composer, localFlags shl 0xC and 0xE000 or 432)
                }
                else -> {
                    // In this branch payload and extra must both be Strings; localFlags 2 gives
                    // 0x80 or 3072, which is 0xC80.
                    messageDialog(payload as String, extra as String, onDismiss, ComposableDefaults.messageButtons, composer, localFlags shl 0x6 and 0x380 or 3072)
                }
            }
        }
    }
}
