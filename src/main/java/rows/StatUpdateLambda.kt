/*
 * Stores the arguments of a showPriceList or showStatRow call and, when invoked, runs that call
 * again with the composer it is given.
 */
package rows

import app.lexicon.IconGroup
import app.lexicon.InkStat
import app.lexicon.showPriceList
import app.lexicon.showStatRow

/**
 * Recomposes showPriceList (kind 0) or showStatRow (kind 6) with the arguments of its first call.
 */
class StatUpdateLambda(private val changed: Int, private val kind: Int, private val target: Any) : C7.e_2 {

    constructor(group: IconGroup, changed: Int) : this(changed, 0, group)

    override fun invoke(composer: Any?, force: Any?): Any? {
        val c = V.o_2.of(composer as androidx.compose.runtime.Composer)
        when (kind) {
            // Kind 0 casts target to IconGroup; any other kind casts it to InkStat. The lowest bit
            // of changed is set before it is passed on.
            0 -> showPriceList(target as IconGroup, c, V.b_2.v(changed or 1))
            else -> showStatRow(target as InkStat, c, V.b_2.v(changed or 1))
        }
        return Unit
    }
}
