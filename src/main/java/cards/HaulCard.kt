/*
 * Draws a haul entry as one tappable card: a translucent dark rounded panel with its image, if
 * any, above a bold white title and an optional smaller detail line.
 */
package cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lexicon.HaulEntry
import app.lexicon.RemoteImageOf

/** A haul as a card: its image above the title and detail; the whole card takes the tap. */
@Composable
fun HaulCard(item: HaulEntry, modifier: Modifier, onClick: () -> Unit) {
    // Modifier order matters: the 8 dp bottom padding sits outside the background as the gap
    // between cards, and clickable after background makes the whole panel, inner 12 dp padding
    // included, take the tap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(Color(0xCC10283A), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
    ) {
        // An empty imageUrl draws no image, so the title moves to the top.
        if (item.imageUrl.isNotEmpty()) RemoteImageOf(item.imageUrl, 0f)
        Text(item.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // An empty detail leaves out the line, so the card ends at the title.
        if (item.detail.isNotEmpty()) Text(item.detail, color = Color(0xE6FFFFFF), fontSize = 13.sp)
    }
}
