package lambdas

import app.lexicon.InfoPanelState
import app.lexicon.ScreenContentLambdas
import app.lexicon.ShopListRow
import app.lexicon.entryText
import app.lexicon.selectEntry
import app.dispatch.DelegatingHandler
import app.belrenia.ui.CallbackAdapter
import app.viewmodel.LexiconViewModel

/**
 * List lambdas of ScreenContent. Kind 8 is the tap of a fish detail list (the entry becomes the
 * state's value and goes to onEvent); kind 3 adds the entries of an info panel as lazy items, each
 * drawn with its entry and detail slots; kind 6 adds the shop's rows (ShopListRow).
 */
class ListContentLambda private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : C7.c_2 {

    constructor(kind: Int, onEvent: Function2<Any?, Any?, Any?>, state: androidx.compose.runtime.MutableState<*>) : this(kind, onEvent, state as Any?)

    constructor(panel: InfoPanelState, adapter: CallbackAdapter) : this(3, panel, adapter)

    constructor(viewModel: LexiconViewModel, handler: DelegatingHandler) : this(6, viewModel, handler)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            8 -> selectEntry(first as Function2<Any?, Any?, Any?>, second as androidx.compose.runtime.MutableState<*>, p1)
            else -> {
                val entries = if (kind == 3) (first as InfoPanelState).items.value else (first as LexiconViewModel).rowsState.value as List<*>
                val row: Any = if (kind == 3) Entry(entries, ScreenContentLambdas.panelEntry, ScreenContentLambdas.panelEntryDetail) else ShopListRow(first as LexiconViewModel, second as DelegatingHandler, entries)
                (p1 as G.h_2).n(entries.size, null, null, d0.c_2(-1898451250, row, true))
            }
        }
        return Unit
    }

    /** One lazy item: the entry's title slot, then its detail slot. */
    private class Entry(private val entries: List<*>, private val title: d0.c_2, private val detail: d0.c_2) : C7.g_2 {
        override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
            val entry = entries[(index as Number).toInt()]
            title.invoke(entry, composer, 0)
            if (entryText(entry).isNotEmpty()) detail.invoke(entry, composer, 0)
            return Unit
        }
    }
}
