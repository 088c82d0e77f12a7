package app.lists

import adtracking.BridgeHandler
import app.client.ui.RankingCallback
import app.client.ui.RecordsHolder
import app.lexicon.CatchState
import app.lexicon.ListRowLambda
import app.lexicon.RecordItemLambda
import d0.c_2

/**
 * The items of a lazy list: the records page of a records state (one row per record, the row style
 * content and the holders of the screen), or the users of a ranking page.
 */
class ListContent private constructor(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?) : (Any?) -> Unit {
    constructor(state: CatchState, activityHolder: RecordsHolder, style: c_2, actionHolder: RecordsHolder) :
        this(0, state, activityHolder, style, actionHolder)

    constructor(items: List<*>, current: RankingCallback, bridge: BridgeHandler, onOpen: RankingCallback) :
        this(1, items, current, bridge, onOpen)

    override fun invoke(scope: Any?) {
        val list = scope as G.h_2
        when (kind) {
            0 -> {
                val state = a as CatchState
                val records = state.status.value as? List<*> ?: emptyList<Any?>()
                list.n(records.size, null, null, c_2(1229287273, RecordItemLambda(state, b as RecordsHolder, c as c_2, d as RecordsHolder), true))
            }
            else -> {
                val items = a as List<*>
                list.n(items.size, null, null, c_2(-1091073711, ListRowLambda(items, b as RankingCallback, c as BridgeHandler, d as RankingCallback), true))
            }
        }
    }
}
