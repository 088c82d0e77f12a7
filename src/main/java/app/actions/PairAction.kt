package app.actions

import app.lexicon.FeedRowUi
import app.lexicon.HaulFilterState

/**
 * A one-argument action on a pair of values. Kind 4 takes an option picked on a sheet: its title
 * becomes the sheet's selected title and the action hears of it. Kind 9 stores a row's new count.
 */
class PairAction(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> {
                val sheet = first as HaulFilterState
                sheet.setSelectedTitle(value?.toString() ?: "")
                (second as? Runnable)?.run()
            }
            else -> {
                val counts = first as MutableMap<String, Int>
                val row = second as FeedRowUi
                val count = (value as Number).toInt()
                if (count > 0) counts[row.key] = count else counts.remove(row.key)
            }
        }
        return Unit
    }
}
