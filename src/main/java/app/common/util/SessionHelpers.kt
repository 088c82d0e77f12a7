/*
 * Compose bodies for the equipment screen, each run through composeWith with the caller's composer
 * and change flags. The equipment list reads every text and its rows from the state holder's
 * observable values, so it recomposes when they change. Row taps are routed to the adapter by row
 * index. The segment bar is a fixed five-part rating display.
 */
package app.common.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.belrenia.ui.CallbackAdapter
import app.lexicon.ItemClickHandler
import app.lexicon.Listener
import app.lexicon.ResourceImageOf
import app.lexicon.composeWith
import app.rows.InfoRowHelpers

/** Bodies of the equipment screen, in the compiled calling form. */
object SessionHelpers {
    /**
     * The equipment list: the header with its icon content, title, subtitle and count, then one
     * row per item (a tap goes to the item's click handler); the selected row is marked.
     */
    @JvmStatic
    fun drawSessionActions(state: Listener, adapter: CallbackAdapter, icon: d0.c_2, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().background(Color(0xCC10283A), RoundedCornerShape(12.dp)).padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon content is a composable lambda, invoked here with the current
                    // composer and no change flags.
                    icon.invoke(currentComposer, 0)
                    // The weight gives this text column the row's spare width, which keeps the 40
                    // dp image at the row's right end.
                    Column(Modifier.weight(1f).padding(start = 10.dp)) {
                        Text(state.headerText.value, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        if (state.spotLabel.value.isNotEmpty()) Text(state.spotLabel.value, color = Color(0xE6FFFFFF), fontSize = 14.sp)
                    }
                    ResourceImageOf(state.iconRes.value, 40)
                }
                // The title, subtitle and count lines are each left out when empty, so no blank
                // space is reserved for them.
                if (state.title.value.isNotEmpty()) {
                    Text(state.title.value, Modifier.padding(top = 10.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                }
                if (state.subtitle.value.isNotEmpty()) Text(state.subtitle.value, color = Color(0xE6FFFFFF), fontSize = 14.sp)
                if (state.countText.value.isNotEmpty()) Text(state.countText.value, color = Color(0xE6FFFFFF), fontSize = 13.sp)
                Spacer(Modifier.height(8.dp))
                // A row is marked only when it has a non-empty key equal to the selected key. Rows
                // without a key therefore never look selected, even when the selected key is empty
                // too. A tap hands the row's index, not its key, to the adapter.
                state.rows.value.forEachIndexed { index, row ->
                    val selected = row.key.isNotEmpty() && row.key == state.selectedKey.value
                    val modifier = if (selected) Modifier.background(Color(0x33FFF1A8), RoundedCornerShape(8.dp)) else Modifier
                    InfoRowHelpers.InfoRow(row, modifier, ItemClickHandler(index, 0, adapter))
                }
            }
        }

    /** Five segments in a row, the first value of them filled (value is clamped to 0..5). */
    @JvmStatic
    fun drawFiveSegmentBar(value: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // Out-of-range values are clamped: -2 fills no segments, 3 fills the first three, and
            // 9 fills all five.
            val filled = value.coerceIn(0, 5)
            Row(verticalAlignment = Alignment.CenterVertically) {
                for (i in 0 until 5) {
                    Box(Modifier.size(width = 14.dp, height = 6.dp).background(if (i < filled) Color(0xFFF0C14A) else Color(0x33FFFFFF), RoundedCornerShape(2.dp)))
                    // Gaps go only between segments, four for the five segments, so the bar ends
                    // flush with its last segment.
                    if (i < 4) Spacer(Modifier.width(3.dp))
                }
            }
        }
}
