/*
 * ItemDetailsState holds one Compose state cell per shown value, and ItemDetails reads them while
 * composing. Writing a cell after the dialog opens therefore redraws what depends on it.
 * ItemDetailsContent binds a state and its two callbacks into a content lambda for the dialog.
 * ItemDetailsViews offers smaller composables that run nested slots given as (Composer, Int)
 * lambdas.
 */
package app.ui.itemdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lexicon.InkStat
import app.lexicon.ItemInfoAction

/**
 * What the item dialog shows, filled by ItemDetailsUtils.showItemDialog before the dialog opens.
 */
class ItemDetailsState {
    /**
     * Text cells start empty; ItemDetails skips an empty subtitle, category, quality label or
     * problem text, but always shows the title.
     */
    @JvmField val title = mutableStateOf("")
    @JvmField val subtitle = mutableStateOf("")
    @JvmField val category = mutableStateOf("")
    @JvmField val iconRes = mutableStateOf(0)
    @JvmField val iconKey = mutableStateOf("")
    @JvmField val isFavorite = mutableStateOf(false)
    @JvmField val qualityLabel = mutableStateOf("")
    @JvmField val premium = mutableStateOf(false)
    /** Durability in percent, -1 when the item has none. */
    @JvmField val durability = mutableStateOf(-1)
    @JvmField val showRemoveFavorite = mutableStateOf(false)
    @JvmField val isBaitFavorite = mutableStateOf(false)
    @JvmField val showIntelligentRepair = mutableStateOf(false)
    /**
     * Stats and metaRows are both drawn as "label: value" lines, stats first, each in list order.
     */
    @JvmField val stats = mutableStateOf<List<InkStat>>(emptyList())
    @JvmField val metaRows = mutableStateOf<List<InkStat>>(emptyList())
    @JvmField val cost = mutableStateOf<List<String>>(emptyList())
    @JvmField val problemText = mutableStateOf("")
    @JvmField val buttonLabel = mutableStateOf("")
    @JvmField val showTopBack = mutableStateOf(false)
    @JvmField val actions = mutableStateOf<List<ItemInfoAction>>(emptyList())

    /**
     * Writing the cell's value redraws the primary button's text while the dialog is showing.
     */
    fun setButtonLabel(label: String) {
        buttonLabel.value = label
    }
}

/**
 * The item dialog's content: title, category and flags, the stat rows, the probability rows, the
 * cost lines, the problem text, the option actions and the primary button.
 */
class ItemDetailsContent(
    @JvmField val state: ItemDetailsState,
    @JvmField val onPrimary: () -> Unit,
    @JvmField val onAction: (String) -> Unit,
) {
    /**
     * The lambda holds the state object, not its values, so each composition reads the current
     * cells.
     */
    val content: @Composable () -> Unit = { ItemDetails(state, onPrimary, onAction) }
}

@Composable
fun ItemDetails(state: ItemDetailsState, onPrimary: () -> Unit, onAction: (String) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(state.title.value)
        if (state.subtitle.value.isNotEmpty()) Text(state.subtitle.value)
        if (state.category.value.isNotEmpty()) Text(state.category.value)
        if (state.qualityLabel.value.isNotEmpty()) Text(state.qualityLabel.value)
        // A durability of 0 still shows "0 %"; only negative values hide the line.
        if (state.durability.value >= 0) Text("${state.durability.value} %")
        for (row in state.stats.value) Text(row.label + ": " + row.value)
        for (row in state.metaRows.value) Text(row.label + ": " + row.value)
        for (line in state.cost.value) Text(line)
        if (state.problemText.value.isNotEmpty()) Text(state.problemText.value)
        Row {
            for (action in state.actions.value) {
                // A tapped action hands its key to onAction, and the actions sit left to right in
                // list order.
                Text(action.label, Modifier.padding(8.dp).clickable { onAction(action.key) })
            }
        }
        // The primary button is drawn even when its label is empty.
        Text(state.buttonLabel.value, Modifier.padding(8.dp).clickable { onPrimary() })
    }
}

/** The plain composables behind ItemDetailsUtils.itemText, itemRow and showItemDetails. */
object ItemDetailsViews {
    /**
     * With enabled false the text is still drawn but ignores taps, and a null action makes a tap
     * do nothing.
     */
    @JvmField
    val text: @Composable (String, Boolean, Function0<*>?) -> Unit = { text, enabled, action ->
        Text(text, Modifier.padding(8.dp).clickable(enabled = enabled) { action?.invoke() })
    }

    @JvmField
    val row: @Composable (app.lexicon.LexiconRowUi, Any?) -> Unit = { row, content ->
        Column(Modifier.padding(8.dp)) {
            Text(row.title)
            if (row.detail.isNotEmpty()) Text(row.detail)
            if (row.badge.isNotEmpty()) Text(row.badge)
            invokeSlot(content)
        }
    }

    @JvmField
    val panel: @Composable (Any?, Any?) -> Unit = { content, trailing ->
        Column {
            // Content is drawn above trailing, and a null slot or one that is not a (Composer,
            // Int) function draws nothing.
            invokeSlot(content)
            invokeSlot(trailing)
        }
    }

    /** Runs a composable slot given as a lambda of (composer, changed). */
    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun invokeSlot(slot: Any?) {
        (slot as? Function2<androidx.compose.runtime.Composer, Int, Any?>)?.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
