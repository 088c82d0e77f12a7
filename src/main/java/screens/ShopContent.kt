/*
 * Draws the equipment list from a Listener's state values inside one vertically scrolling column.
 * It shows an icon header, an optional spot image, the title, an optional subtitle and the count
 * text, then one row per entry of rows. Each row tap builds an ItemClickHandler from the row's
 * index and the CallbackAdapter, and invokes it.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.belrenia.ui.CallbackAdapter
import app.lexicon.ItemClickHandler
import app.lexicon.Listener
import app.lexicon.RemoteImageOf
import app.lexicon.ResourceImageOf

/**
 * The equipment list: header with its icon, the spot image, owner line, item count, then the group
 * and item rows (ShopRowUi, each with its image or icon) indented by level; a row tap goes to
 * ItemClickHandler on the screen's adapter (a group row opens or closes, an item row opens its
 * dialog). The row the tutorial selects is framed.
 */
@Composable
fun ShopContent(state: Listener, actions: CallbackAdapter) {
    // The padding comes after verticalScroll, so it scrolls with the content instead of framing
    // the viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ResourceImageOf(state.iconRes.value, 40)
            Text(state.headerText.value, Modifier.padding(start = 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // The spot image is shown only when spotLabel is non-empty; its value is passed to
        // RemoteImageOf as the image source.
        if (state.spotLabel.value.isNotEmpty()) RemoteImageOf(state.spotLabel.value, 0f)
        Text(state.title.value, modifier = Modifier.padding(top = 6.dp), fontWeight = FontWeight.SemiBold)
        if (state.subtitle.value.isNotEmpty()) Text(state.subtitle.value, fontSize = 13.sp)
        Text(state.countText.value, fontSize = 13.sp)
        val selected = state.selectedKey.value
        // A row is framed only when its key is non-empty and equals selectedKey. Rows without a
        // key are therefore never framed, even when selectedKey is empty.
        state.rows.value.forEachIndexed { index, row ->
            val framed = row.key.isNotEmpty() && row.key == selected
            // The indent is 12 dp per level, so indent 2 gives 24 dp of start padding. background,
            // titleColor and textColor are the row's ARGB ints.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = (row.indent * 12).dp, top = 4.dp)
                    .background(Color(row.background), RoundedCornerShape(8.dp))
                    .clickable { ItemClickHandler(index, 0, actions).invoke() }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A non-empty imageUrl takes precedence; otherwise the row shows its iconRes
                // drawable.
                if (row.imageUrl.isNotEmpty()) RemoteImageOf(row.imageUrl, 40f) else ResourceImageOf(row.iconRes, 40)
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    // The framed row's title gets a leading arrow.
                    Text(if (framed) "▶ " + row.title else row.title, color = Color(row.titleColor), fontWeight = FontWeight.SemiBold)
                    if (row.detail.isNotEmpty()) Text(row.detail, color = Color(row.textColor), fontSize = 13.sp)
                }
                if (row.badge.isNotEmpty()) Text(row.badge, color = Color(row.textColor), fontWeight = FontWeight.Bold)
                // Durability is shown for 0 and above, so 75 gives " 75%"; a negative value hides
                // it.
                if (row.durabilityPercent >= 0) Text(" ${row.durabilityPercent}%", color = Color(row.textColor), fontSize = 13.sp)
            }
        }
    }
}
