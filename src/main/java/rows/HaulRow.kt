/*
 * Draws one haul entry as a tappable row. An optional remote image comes first, then a title and
 * an optional detail line. The image appears only when imageUrl is non-empty, and the detail line
 * only when detail is non-empty.
 */
package rows

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lexicon.HaulEntry
import app.lexicon.RemoteImageOf

/** A haul as a list row: a small image, then title and detail; the row takes the tap. */
@Composable
fun HaulRow(item: HaulEntry, modifier: Modifier, onClick: () -> Unit) {
    // Modifier order matters here. The first padding leaves a gap below and outside the rounded
    // background. Clickable covers just the background area, and the last padding insets the
    // content inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp)
            .background(Color(0xCC10283A), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (item.imageUrl.isNotEmpty()) RemoteImageOf(item.imageUrl, 40f)
        // weight(1f) gives the text column all the width left after the image.
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            Text(item.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (item.detail.isNotEmpty()) Text(item.detail, color = Color(0xE6FFFFFF), fontSize = 13.sp)
        }
    }
}
