/*
 * Draws one lazy-list item by index, with the public constructor that was used choosing a mode
 * together with the state and dependency types that invoke later casts back. Modes 0 and 4 draw an
 * entry as a row or a card with a selection highlight, mode 1 lays out an option row inline, and
 * modes 2 and 3 pass the item to a section or tile composable. Click lambdas are kept with
 * remember, keyed on their dependency and the index, so a recomposition reuses the same object.
 */
package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cards.HaulCard
import handlers.EntryHandler
import haul.HaulController
import highlight.selectionHighlight
import options.OptionController
import rows.HaulRow
import sections.SessionSection
import selection.SelectionState
import session.SessionController
import tiles.EntryTile

// Item content for lazy lists; the constructor used decides which kind of row is drawn.
internal class HaulOptionContent private constructor(
    private val mode: Int,
    private val items: List<Any>,
    private val state: Any,
    private val dependency: Any
) {
    /**
     * Each public constructor fixes a mode number to its own parameter types; the unchecked casts
     * in invoke depend on that pairing.
     */
    constructor(items: List<Any>, state: HaulListState, dependency: HaulController) :
        this(0, items, state, dependency)

    constructor(items: List<Any>, state: OptionPanelState, dependency: OptionController) :
        this(1, items, state, dependency)

    constructor(items: List<Any>, state: D0.f0_2, dependency: SessionController) :
        this(2, items, state, dependency)

    constructor(items: List<Any>, state: EntryHandler, dependency: d0.c_2) :
        this(3, items, state, dependency)

    constructor(items: List<Any>, state: SelectionState, dependency: EntryHandler) :
        this(4, items, state, dependency)

    /**
     * items[index] is read with no bounds check, so index must fall inside items, and an element
     * of the wrong type for the mode throws ClassCastException.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                val item = items[index] as HaulEntry
                val listState = state as HaulListState
                // An id of length 0 never matches, so only entries that have an id can be
                // highlighted.
                val selected = item.id.length > 0 && item.id == listState.selectedId.value
                val modifier = Modifier.selectionHighlight(selected, listState.scrollTarget)
                val controller = dependency as HaulController
                // The click object is rebuilt only when the controller or index changes; this mode
                // passes 0 to IndexedClick where mode 4 passes 1.
                val onClick = remember(controller, index) { IndexedClick(index, 0, controller) }
                HaulRow(item, modifier, onClick)
            }
            1 -> {
                val item = items[index] as OptionEntry
                val panelState = state as OptionPanelState
                val controller = dependency as OptionController
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xCC10283A))
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every option row shows the same panel-wide label from state, so a change to
                    // it updates all rows at once.
                    val label = panelState.label.value
                    // The label tap passes 0 to OptionClick and the title tap passes 1, so the two
                    // taps on one row differ only in that argument.
                    val onLabelClick = remember(controller, index) { OptionClick(controller, index, 0) }
                    // A disabled entry keeps its label visible at 0.45 alpha with clicks switched
                    // off, while the title below stays clickable either way.
                    Text(
                        text = label,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFFF4F1EA))
                            .alpha(if (item.enabled) 1.0f else 0.45f)
                            .clickable(enabled = item.enabled, onClick = onLabelClick)
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = Color(0xFF1F1F1F),
                        fontSize = 18.sp
                    )
                    // weight(1f) gives the text column the width left after the label, and
                    // maxLines 1 with ellipsis cuts long titles and subtitles instead of wrapping
                    // them.
                    Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                        val onTitleClick = remember(controller, index) { OptionClick(controller, index, 1) }
                        Text(
                            text = item.title,
                            modifier = Modifier.clickable(onClick = onTitleClick),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = item.subtitle,
                            color = Color(0xE6FFFFFF),
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            2 -> {
                val item = items[index] as SectionEntry
                // Modes 2 and 3 do no casting of their own beyond the item and pass the index
                // along to the composable they call.
                SessionSection(index, item, state as D0.f0_2, dependency as SessionController)
            }
            3 -> {
                val item = items[index] as TileEntry
                EntryTile(item, state as EntryHandler, dependency as d0.c_2, index)
            }
            else -> {
                val item = items[index] as HaulEntry
                val selectionState = state as SelectionState
                val selected = item.id.length > 0 && item.id == selectionState.selectedId.value
                val modifier = Modifier.selectionHighlight(selected, selectionState.scrollTarget)
                val handler = dependency as EntryHandler
                // Uses the same selection rule as mode 0, but builds the click with 1 and the
                // handler, and draws the entry as a HaulCard.
                val onClick = remember(handler, index) { IndexedClick(index, 1, handler) }
                HaulCard(item, modifier, onClick)
            }
        }
    }
}
