package app.lexicon

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.util.CommonUtils
import handlers.CallbackLambda

// The states, slots and lambdas ScreenContent draws with.

typealias ListClickAction = SimpleCallbackAction

/** A fish detail list: its items. */
class FishDetailState {
    val items: V.f0_2<List<*>> = V.b_2.p(emptyList<Any?>())
}

/** A sheet: its items, header icon (0 for none), title, subtitle, description and footer text. */
class SheetContentState {
    val items: V.f0_2<List<*>> = V.b_2.p(emptyList<Any?>())
    val icon: V.f0_2<Int> = V.b_2.p(0)
    val title: V.f0_2<String> = V.b_2.p("")
    val subtitle: V.f0_2<String> = V.b_2.p("")
    val description: V.f0_2<String> = V.b_2.p("")
    val footer: V.f0_2<String> = V.b_2.p("")
}

/** An info panel: title, subtitle, description, an optional button, and a list scrolled to scrollKey. */
class InfoPanelState {
    val title: V.f0_2<String> = V.b_2.p("")
    val subtitle: V.f0_2<String> = V.b_2.p("")
    val description: V.f0_2<String> = V.b_2.p("")
    val showButton: V.f0_2<Boolean> = V.b_2.p(false)
    val buttonText: V.f0_2<String> = V.b_2.p("")
    val scrollKey: V.f0_2<String> = V.b_2.p("")
    val items: V.f0_2<List<*>> = V.b_2.p(emptyList<Any?>())
}

// The list screen (waters and spots) reads the list state under these names.
val ListViewModel.titleIcon: V.f0_2<Int> get() = iconRes
val ListViewModel.actionText: V.f0_2<String> get() = username
val ListViewModel.secondaryAction: V.f0_2<String> get() = password
val ListViewModel.statusLabel: V.f0_2<String> get() = message
val ListViewModel.statusValue: V.f0_2<String> get() = detail
val ListViewModel.statusProgress: V.f0_2<Int> get() = pageIndex
val ListViewModel.showToggle: V.f0_2<Boolean> get() = actionActive
val ListViewModel.toggleText: V.f0_2<String> get() = actionLabel
val ListViewModel.toggleSelected: V.f0_2<Boolean> get() = actionActive
val ListViewModel.scrollKey: V.f0_2<String> get() = selectedKey
val ListViewModel.gridMode: V.f0_2<Boolean> get() = gridLayout

/** The text a list entry shows. */
internal fun entryText(item: Any?): String = when (item) {
    is String -> item
    is ListRowUi -> item.title
    is FeedRowUi -> item.title
    is InkStat -> item.label
    is InkChip -> item.text
    else -> item?.toString().orEmpty()
}

/** The key a list entry is found by. */
internal fun entryKey(item: Any?): String = when (item) {
    is String -> item
    is ListRowUi -> item.key
    is FeedRowUi -> item.key
    is InkChip -> item.key
    is ShopRowUi -> item.key
    else -> ""
}

/** The entry slots of ScreenContent: (value, composer, changed) or (value, size, composer, changed) bodies. */
object ScreenContentLambdas {
    @JvmField val detailListItem = d0.c_2(1464830236, CardSlot(0), false)
    @JvmField val sheetDetailText = d0.c_2(-1541406339, EntrySlot(0), false)
    @JvmField val panelEntry = d0.c_2(-2017442183, EntrySlot(1), false)
    @JvmField val panelEntryDetail = d0.c_2(1153893506, EntrySlot(0), false)
    @JvmField val listEntry = d0.c_2(-1205493126, EntrySlot(2), false)
    @JvmField val viewModelEntry = d0.c_2(1853360471, EntrySlot(1), false)
    @JvmField val viewModelEntryDetail = d0.c_2(-744906420, EntrySlot(0), false)
    @JvmField val headerContent = d0.c_2(-1379014787, CardSlot(0), false)
}

/** An entry's text: kind 0 plain, kind 1 bold; kind 2 the image at the entry's url (a list row's image). */
class EntrySlot(private val kind: Int) : C7.f_2 {
    override fun invoke(value: Any?, composer: Any?, changed: Any?): Any? = runBody(composer, 0) {
        if (kind == 2) RemoteImageOf(value.toString(), 56f) else Text(entryText(value), color = Color.White, fontSize = 15.sp, fontWeight = if (kind == 1) FontWeight.Bold else FontWeight.Normal)
    }
}

/** The title icon of the list screen. */
class TitleIconContent(private val viewModel: ListViewModel) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = runBody(composer, changed) {
        ResourceImageOf(viewModel.titleIcon.value, 28)
    }
}

/** Scrolls the list to the first entry whose key is the state's scroll key; no match leaves it. */
class ViewModelScrollEffect private constructor(private val keyOf: () -> String, private val items: () -> List<*>, private val list: LazyListState) :
    suspend (CoroutineScope) -> Unit {

    constructor(panel: InfoPanelState, list: LazyListState, unused: Any?) : this({ panel.scrollKey.value }, { panel.items.value }, list)

    constructor(viewModel: app.viewmodel.LexiconViewModel, list: LazyListState, unused: Any?) :
        this({ viewModel.highlightKeyState.value?.toString().orEmpty() }, { viewModel.rowsState.value as List<*> }, list)

    override suspend fun invoke(scope: CoroutineScope) {
        val key = keyOf()
        if (key.isEmpty()) return
        val index = items().indexOfFirst { entryKey(it) == key }
        if (index >= 0) list.scrollToItem(index)
    }
}

/**
 * The list screen's rows as lazy items (kind 0 the grid, kind 1 the list): each row is drawn by the
 * item content (row, composer, changed) and a tap selects its index.
 */
class ListItemsContent(private val kind: Int, private val callbacks: ListCallbacks, private val viewModel: ListViewModel, private val itemContent: d0.c_2) :
    Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val rows = viewModel.items.value
        (scope as G.h_2).n(rows.size, null, null, d0.c_2(if (kind == 0) -1016255451 else 1617315356, Row(rows), true))
        return Unit
    }

    private inner class Row(private val rows: List<*>) : C7.g_2 {
        override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?): Any? = runBody(composer, 0) {
            val position = (index as Number).toInt()
            Column(Modifier.fillMaxWidth().clickable { callbacks.onSelect(position) }) {
                itemContent.invoke(rows[position], V.o_2.of(androidx.compose.runtime.currentComposer), 0)
            }
        }
    }
}

/**
 * A row of the shop's list (case 6): a tap goes to the shop's row click handler with the row's position. The row the
 * tutorial points at (buy_rod) is framed, and its place goes to the onboarding's ring.
 */
class ShopListRow(private val viewModel: app.viewmodel.LexiconViewModel, private val handler: app.dispatch.DelegatingHandler, private val rows: List<*>) : C7.g_2 {
    override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val position = (index as Number).toInt()
        val row = rows[position] as ShopRowUi
        val tutorial = viewModel.callback as? app.callbacks.Callback
        val highlighted = row.key.isNotEmpty() && row.key == viewModel.highlightKeyState.value
        val modifier = if (highlighted) h0.m_2.a.c(CommonUtils.onGloballyPositionedIf(Modifier.border(3.dp, Color(0xFFF0C14A)), tutorial != null, CallbackLambda(tutorial?.let { TutorialPosition(it) }, 0))) else h0.m_2.a
        app.shared.SharedHelpers.ComposeDetailRow(row, modifier, ItemClickHandler(position, 1, handler), V.o_2.of(composer as Composer), 0)
        return Unit
    }
}

/** The profile header of ScreenContent: title and subtitle, the content beside them; a tap runs onClick. */
fun header(title: String, subtitle: String, onClick: Function0<Any?>, content: d0.c_2, composer: Composer, changed: Int) {
    runBody(composer, 0) {
        Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
            content.invoke(V.o_2.of(androidx.compose.runtime.currentComposer), 0)
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (subtitle.isNotEmpty()) Text(subtitle, color = Color.White, fontSize = 14.sp)
            }
        }
    }
}

/** Tapping an entry of a fish detail list makes it the state's value and reports it with the state. */
internal fun selectEntry(onEvent: Function2<Any?, Any?, Any?>, state: MutableState<*>, entry: Any?) {
    @Suppress("UNCHECKED_CAST")
    (state as MutableState<Any?>).value = entry
    onEvent.invoke(entry, state)
}
