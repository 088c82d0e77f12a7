/*
 * Branches on kind: 0 reads the second argument as a String with item as SpearItem and action as
 * UiResultX, and any other value reads it as a WarpRune with item as WordCloudBonusConfig and
 * action as ComposeFunction1. Both branches run the same steps on the composer argument. They fold
 * the changed flags, then either call R() or build two objects. Each object is rebuilt only when
 * its inputs report a change or L() returns V.k.a, and both are handed to a_2.b. The first
 * argument is never read.
 */
package app.lexicon

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import app.client.plugins.ActionCallback
import app.haul.ui.HaulOptionAction as ComposeFunction1
import app.haul.ui.ActionHandler as UiResultX

/**
 * Card content for BonusItemCard (kind 0) and PossibleHaulCard (kind 1): hosts an
 * interop view whose factory and update callbacks are remembered per key.
 */
class CardContentLambda(
    @JvmField val item: Any,
    @JvmField val action: CardAction,
    @JvmField val kind: Int,
) : C7.g_2 {

    override fun invoke(Message: Any?, p1: Any?, composer: Any?, changed: Any?): Any {
        when(kind) {
            0 -> {
                val p = p1 as String
                val composer = composer as V.o_2
                val changedFlags = (changed as Number).toInt()

                var p2 = changedFlags
                // When the 48 bits of changed are clear, g(p) fills them: true sets 32, false sets
                // 16, so changed 0 with g false gives p2 16.
                if (p2 and 48 == 0) p2 = p2 or if (composer.g(p)) 32 else 16

                // Skip when nothing changed and the composer allows skipping
                if (p2 and 145 != 144 || !composer.B()) {

                    val modifier: FillElement = c_2.c

                    composer.W(5004770)

                    // True only when the 16, 32 and 64 bits of p2 equal exactly 32, for example p2
                    // 32 or 160; 16 or 48 give false.
                    val p4 = p2 and 112 == 32

                    var q = composer.L()
                    val empty = V.k.a
                    if (p4 || q === empty) {
                        q = ViewFactoryLambda(p, 0)
                        composer.g0(q)
                    }
                    val gonku = q as C7.c_2

                    composer.p(false)

                    composer.W(-1746271574)

                    val opt0 = p2 and 112 == 32
                    // Casts throw ClassCastException if item or action do not match kind 0.
                    val nh = item as SpearItem
                    // Kotlin's infix or does not short-circuit, so g(nh) and then i(taco) run in
                    // this order on every pass, even when opt0 is true.
                    val hi = opt0 or composer.g(nh)

                    val taco = action as UiResultX
                    val oj = hi or composer.i(taco)

                    q = composer.L()
                    if (oj || q === empty) {
                        q = LexiconLambda(p, nh, taco, 0)
                        composer.g0(q)
                    }
                    val answers = q as C7.c_2

                    composer.p(false)

                    // Passes the first object, the fill modifier c_2.c and the second object, with
                    // 48 and 0 fixed.
                    androidx.compose.ui.viewinterop.a_2.b(gonku, modifier, answers, composer, 48, 0)
                } else {
                    composer.R()
                }
            }
            else -> {
                // Every kind other than 0 lands here, so item must be a WordCloudBonusConfig and
                // action a ComposeFunction1.
                val message = p1 as WarpRune
                val updater = composer as V.o_2

                var helperMode = (changed as Number).toInt()

                var p2 = helperMode
                if (p2 and 48 == 0) p2 = p2 or if (updater.g(message)) 32 else 16

                // Skip when nothing changed and the composer allows skipping
                if (p2 and 145 != 144 || !updater.B()) {

                    val prefix1: FillElement = c_2.c

                    updater.W(5004770)

                    val showMoreText = p2 and 112 == 32

                    var Unit = updater.L()
                    val empty = V.k.a
                    if (showMoreText || Unit === empty) {
                        Unit = ActionCallback(message, 10)
                        updater.g0(Unit)
                    }
                    val ComposeFunction11 = Unit as C7.c_2

                    updater.p(false)

                    updater.W(-1746271574)

                    val cond = p2 and 112 == 32
                    val find =
                        item as WordCloudBonusConfig

                    val size = cond or updater.g(find)

                    val pin = action as ComposeFunction1

                    val combo = size or updater.i(pin)

                    Unit = updater.L()
                    if (combo || Unit === empty) {
                        Unit = LexiconLambda(message, find, pin, 1)
                        updater.g0(Unit)
                    }
                    val onFinish1 = Unit as C7.c_2

                    updater.p(false)

                    androidx.compose.ui.viewinterop.a_2.b(ComposeFunction11, prefix1, onFinish1, updater, 48, 0)
                } else {
                    updater.R()
                }
            }
        }
        // The local named Unit is scoped to the else block, so this returns kotlin.Unit for both
        // kinds.
        return Unit
    }
}
