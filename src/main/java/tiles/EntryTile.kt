/*
 * Draws a grid tile for an entry: the image slot, invoked with the entry's imageUrl, sits above
 * the label, both centered on a rounded background. Tapping calls handler.open with the tile's
 * index.
 */
package tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lexicon.ComposedSlot
import app.lexicon.TileEntry
import handlers.EntryHandler

/** A grid tile: the image content of the entry above its label; a tap opens the entry. */
@Composable
fun EntryTile(item: TileEntry, handler: EntryHandler, image: d0.c_2, index: Int) {
    // The outer padding spaces tiles apart outside the background, and the inner padding insets
    // the content. The tap area is the background area.
    Column(
        modifier = Modifier
            .padding(4.dp)
            .background(Color(0xCC10283A), RoundedCornerShape(8.dp))
            .clickable { handler.open(index) }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        image.invoke(item.imageUrl, androidx.compose.runtime.currentComposer, 0)
        Text(item.label, color = Color.White, fontSize = 13.sp)
    }
}
