/*
 * Packs small one-argument callbacks into one class whose kind selects a branch in invoke, using
 * two captured values. Some kinds chain functions, with first running before second. Others guard
 * an action behind a state flag, or inflate a layout by name. Kinds 10, 11, 12 and 14 fill a list
 * scope from a state list snapshot, adding one item per element with a row-content lambda. Kind 6
 * returns the inflated view, and every other kind returns Unit. Any kind not matched, including
 * values above 14, releases first as ComposeComponents.
 */
package app.client.plugins

import adtracking.BridgeHandler
import android.content.Context
import android.view.LayoutInflater
import app.actions.RowClickHandler
import app.callbacks.TaskRunnable
import app.client.engine.EngineConfig
import app.client.ui.FriendRequestSender
import app.client.ui.LoginRef
import app.compose.ComposableBlock
import app.compose.list.ItemContentLambda
import app.compose.list.ListInterval
import app.compose.list.ListScope
import app.compose.list.SlotLambda
import app.coroutines.HandlerDispatcher
import app.entries.EntryListState
import app.events.CallbackLambda
import app.fishing.compose.ComposeComponents
import app.haul.ui.HaulOptionAction
import app.model.DismissListener
import app.rows.RowListState
import app.screens.EmptyStateLambda
import app.screens.FriendListState
import app.screens.ItemListState
import app.screens.ListIndexLambda
import app.screens.ListSingletons
import app.screens.LoginFormState
import app.screens.OptionState
import app.screens.RowContentLambda
import app.screens.SecondaryRowLambda
import app.screens.SettingSpec
import app.screens.TextSettingRow
import app.state.ReadableState
import app.state.StateCell
import app.statemap.StateMap
import app.text.SegmentBoundaries
import com.belrenia.client.ui.LoginActivity
import okhttp3.OkHttpClient

/**
 * Function object whose behaviour is picked by [kind]; [first] and [second] are the captured values.
 */
class ScopedLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Secondary constructors fix the kind that matches their argument types: entries give 12, rows
     * give 14 and items give 10.
     */
    constructor(entries: EntryListState, handler: BridgeHandler) : this(12, entries, handler) {
        ListSingletons.placeholder
        ListSingletons.placeholder
    }

    constructor(rows: RowListState, handler: RowClickHandler) : this(14, rows, handler) {
        ListSingletons.placeholder
        ListSingletons.placeholder
    }

    constructor(items: ItemListState, listener: DismissListener) : this(10, items, listener) {
        ListSingletons.placeholder
        ListSingletons.placeholder
    }

    /**
     * The order is swapped here: first holds the callback and second holds the layout name, as
     * kind 6 expects.
     */
    constructor(layoutName: String, onInflated: (Any?) -> Any?) : this(6, onInflated, layoutName)

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> { (first as (Any?) -> Any?)(o as EngineConfig); (second as IndexedLambda)(o); Unit }
        // The null-safe call lets the first configurator for a key have no predecessor, so the
        // chain runs older links before the newest one.
        1 -> { (first as ((Any?) -> Any?)?)?.invoke(o); (second as (Any?) -> Any?)(o); Unit }
        2 -> { (first as (Any?) -> Any?)(o as OkHttpClient.Builder); (second as IndexedLambda)(o); Unit }
        3 -> {
            val handler = (first as HandlerDispatcher).handler
            // Removes only pending posts of this runnable from the dispatcher's handler; an
            // already running task is not affected.
            handler.removeCallbacks(second as TaskRunnable)
            Unit
        }
        4 -> {
            val text = o as String
            // Selection is ignored while the option is read-only.
            if (!((first as OptionState).readOnly.value as Boolean)) (second as HaulOptionAction).select(text)
            Unit
        }
        5 -> {
            val text = o as String
            (first as () -> Any?)()
            (second as CallbackLambda).deliver(text)
            Unit
        }
        6 -> {
            val ctx = o as Context
            val res = ctx.resources
            val pkg = ctx.packageName
            // getIdentifier returns 0 for an unknown name, and inflating resource 0 throws
            // Resources.NotFoundException.
            val layout = res.getIdentifier(second as String?, "layout", pkg)
            // A null root with attachToRoot false returns the inflated view unattached, and it is
            // handed to the callback before being returned.
            val view = LayoutInflater.from(ctx).inflate(layout, null, false)!!
            (first as (Any?) -> Any?)(view)
            view
        }
        7 -> {
            // The float is truncated and then clamped, so 7.9 with maxValue 5 gives 5 and -0.5
            // gives 0; coerceIn throws IllegalArgumentException if maxValue is negative.
            val cursor = (o as Float).toInt().coerceIn(0, (second as SettingSpec).maxValue)
            (first as (Any?) -> Any?)(cursor)
            Unit
        }
        8 -> {
            val text = o as String
            TextSettingRow.style
            // Passes the current state value alongside the new text, so the two-argument callback
            // sees old and new together.
            val value = (second as ReadableState).value as String?
            (first as (Any?, Any?) -> Any?)(text, value)
            Unit
        }
        9 -> { (first as StateMap).put((second as SettingSpec).key, o as Int); Unit }
        10 -> {
            val scope = o as ListScope
            val state = first as ItemListState
            // The item list is read once here, so the item count and row content stay consistent
            // for this pass even if the state changes later.
            val keyedItems = (state.items as StateCell).value as List<*>
            val size = keyedItems.size
            val itemType = ListIndexLambda(0, keyedItems)
            ListSingletons.placeholder
            ListSingletons.placeholder
            val listener = second as DismissListener
            val itemContent = RowContentLambda(keyedItems, state, listener)
            scope.addItems(size, null, itemType, ComposableBlock(-1091073711, itemContent, true))
            Unit
        }
        11 -> {
            val scope = o as ListScope
            val lexState = first as FriendListState
            // An empty primary list adds a single empty-state item before the rows. The primary
            // and secondary sections still follow, each with zero or more items.
            if ((lexState.primaryItems.value as List<*>).isEmpty()) {
                val empty = EmptyStateLambda(lexState, 4)
                val emptyContent = ComposableBlock(1247825451, empty, true)
                val emptySlot = SlotLambda(1, 3)
                val emptyItem = ItemContentLambda(emptyContent, 0)
                val emptyBody = ComposableBlock(-1010194746, emptyItem, true)
                val emptyInterval = ListInterval(null, emptySlot, emptyBody)
                scope.intervals.addInterval(1, emptyInterval)
            }
            val filtered = lexState.primaryItems.value as List<*>
            val sender = second as FriendRequestSender
            scope.addItems(filtered.size, null, ListIndexLambda(1, filtered), ComposableBlock(-1091073711, RowContentLambda(
                filtered, lexState, sender,
            ), true))
            // Secondary items are added after the primary ones, so they appear below them in the
            // list.
            val hear = lexState.secondaryItems.value as List<*>
            scope.addItems(hear.size, null, ListIndexLambda(2, hear),
                ComposableBlock(-1091073711, SecondaryRowLambda(0, hear, sender), true))
            Unit
        }
        12 -> {
            val seg = (o as ListScope)
            val state = first as EntryListState
            val items = (state.entries as StateCell).value as List<*>
            val itemType = ListIndexLambda(3, items)
            ListSingletons.placeholder
            ListSingletons.placeholder
            seg.addItems(items.size, null, itemType, ComposableBlock(-1091073711, RowContentLambda(
                items, state, second as BridgeHandler,
            ), true))
            Unit
        }
        13 -> {
            // Submits only while the form reports it can submit, so a tap on a disabled form does
            // nothing.
            if ((first as LoginFormState).canSubmit.value as Boolean) {
                val login = second as LoginRef
                LoginActivity.DEFAULT_FLAG
                login.activity.submitForm()
            }
            Unit
        }
        14 -> {
            val seg = (o as ListScope)
            val state = first as RowListState
            val rows = (state.rows as StateCell).value as List<*>
            val itemType = ListIndexLambda(8, rows)
            ListSingletons.placeholder
            ListSingletons.placeholder
            seg.addItems(rows.size, null, itemType, ComposableBlock(-1091073711, RowContentLambda(
                rows, state, second as RowClickHandler,
            ), true))
            Unit
        }
        else -> {
            (first as ComposeComponents).release(null)
            Unit
        }
    }
}
