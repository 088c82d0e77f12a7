/*
 * Composable content lambda that takes a () -> Unit argument p1 and, picked by kind, shows
 * profileDialog (kind 0) or profileEditDialog (any other kind). Each branch builds three callback
 * objects from the untyped constructor fields and forwards p1 unchanged. Each callback object is
 * remembered in its own replaceable group and is rebuilt only when the value it wraps changes. The
 * fields are cast per branch, so a kind paired with the wrong field types fails with
 * ClassCastException.
 */
package app.lexicon

import androidx.compose.runtime.Composer
import app.sequence.ThunkAction
import app.callbacks2.ActionHandler
import app.dialog.DialogHandler
import app.holders.ActionCallbackHolder
import app.client.plugins.ActionCallback as ConnectionListener
import app.haul.ui.SelectionHandler
import app.haul.ui.TransactionCallback

class DialogActionsContent(
    val model: Any?,
    val owner: Any?,
    val dataA: Any?,
    val dataB: Any?,
    val kind: Int
) : (() -> Unit, Composer, Int) -> Unit {
    override fun invoke(p1: () -> Unit, p2: Composer, p3: Int) {
        // When bits 0x6 of p3 are clear, p1's change state is asked of the composer and recorded
        // as 4 (changed) or 2 (unchanged); otherwise the caller's bits are kept.
        val x: Int = p3
        var flags = x
        if ((x and 0x6) == 0) {
            flags = x or if (p2.changed(p1)) 4 else 2
        }
        // Skips only when the masked bits equal 0x12 and the composer allows it: p3 = 0x10 with p1
        // unchanged gives 0x12 and skips, while p3 = 0 gives 2 and recomposes.
        if ((flags and 0x13) == 0x12 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    // The title slot is a SpannedTextLambda of kind 0, which reads the model's
                    // title, so model must be a ProfileState here even though profileDialog
                    // receives it uncast.
                    val bonusContentFn = d0.h_2.d(-1377979330, SpannedTextLambda(model as ProfileState, 0), p2)
                    // The composer reads remembered slots in order, so these three groups must
                    // keep the same order and count on every pass.
                    p2.startReplaceableGroup(5004770)
                    val owner = owner as ActionHandler
                    val changed = p2.changed(owner)
                    var rememberedValue = p2.rememberedValue()
                    // Composer.Empty marks the first composition; after that a new
                    // ConnectionListener is built only when owner changes, so the dialog otherwise
                    // keeps the same callback object.
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = ConnectionListener(owner, 8)
                        p2.updateRememberedValue(rememberedValue)
                    }
                    // These casts require ConnectionListener to be a one-argument function and
                    // ThunkAction to be a zero-argument function.
                    val actionFn = rememberedValue as Function1<*, *>
                    p2.endReplaceableGroup()
                    p2.startReplaceableGroup(5004770)
                    val dataA = dataA as DialogHandler
                    val changed2 = p2.changed(dataA)
                    var rememberedValue2 = p2.rememberedValue()
                    if (changed2 || rememberedValue2 == Composer.Empty) {
                        // 12 + 1 evaluates to 13, and the dataB group passes 14.
                        rememberedValue2 = ThunkAction(dataA, 12 + 1)
                        p2.updateRememberedValue(rememberedValue2)
                    }
                    val dismissAction = rememberedValue2 as Function0<*>
                    p2.endReplaceableGroup()
                    p2.startReplaceableGroup(5004770)
                    val dataB = dataB as DialogHandler
                    val changed3 = p2.changed(dataB)
                    var rememberedValue3 = p2.rememberedValue()
                    if (changed3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = ThunkAction(dataB, 12 + 2)
                        p2.updateRememberedValue(rememberedValue3)
                    }
                    val cancelAction = rememberedValue3 as Function0<*>
                    p2.endReplaceableGroup()
                    // The last argument moves flags' bits 1 to 3 up 18 places into 0x380000 and
                    // adds 0x1B0; with flags 4 that gives 0x1001B0.
                    ComposeComponents.profileDialog(
                        model, bonusContentFn, actionFn,
                        dismissAction, cancelAction, p1, p2,
                        0x380000 and (flags shl 0x12) or 0x1B0
                    )
                }
                else -> {
                    // In this branch owner stays uncast, while dataA must be an
                    // ActionCallbackHolder and dataB a SelectionHandler.
                    p2.startReplaceableGroup(5004770)
                    val owner = this.owner
                    val changed = p2.changed(owner)
                    var rememberedValue = p2.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = ThunkAction(owner, 16)
                        p2.updateRememberedValue(rememberedValue)
                    }
                    val dismissAction = rememberedValue as Function0<*>
                    p2.endReplaceableGroup()
                    p2.startReplaceableGroup(5004770)
                    val dataA = dataA as ActionCallbackHolder
                    val changed2 = p2.changed(dataA)
                    var rememberedValue2 = p2.rememberedValue()
                    if (changed2 || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = ConnectionListener(dataA, 12)
                        p2.updateRememberedValue(rememberedValue2)
                    }
                    val cancelAction = rememberedValue2 as Function1<*, *>
                    p2.endReplaceableGroup()
                    p2.startReplaceableGroup(5004770)
                    val dataB = dataB as SelectionHandler
                    val changed3 = p2.changed(dataB)
                    var rememberedValue3 = p2.rememberedValue()
                    if (changed3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = ConnectionListener(dataB, 13)
                        p2.updateRememberedValue(rememberedValue3)
                    }
                    val entryAction = rememberedValue3 as Function1<*, *>
                    p2.endReplaceableGroup()
                    // Here flags' bits 1 to 3 move up 15 places into 0x70000 and 0x30 is added;
                    // flags 2 gives 0x10030.
                    ComposeComponents.profileEditDialog(
                        model as ProfileState, dismissAction, cancelAction, entryAction, p1, p2,
                        0x70000 and (flags shl 0xF) or 0x30
                    )
                }
            }
        }
    }
}
