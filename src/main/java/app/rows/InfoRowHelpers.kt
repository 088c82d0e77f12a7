/*
 * Draws one shop or equipment row in Compose. drawFishInfoRow hands its Composer and changed flags
 * to composeWith, which runs InfoRow. InfoRow takes every colour, text and image from the
 * ShopRowUi and keeps no state of its own, so a changed row shows only when a new ShopRowUi is
 * passed in.
 */
package app.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lexicon.RemoteImageOf
import app.lexicon.ResourceImageOf
import app.lexicon.ShopRowUi
import app.lexicon.composeWith

/** The rows of the shop and equipment lists. */
object InfoRowHelpers {
    /**
     * One item row: the item image (or its icon), title, detail and badge, indented by its level,
     * framed in its frame colour; the row takes the tap.
     */
    @JvmStatic
    fun drawFishInfoRow(row: ShopRowUi, modifier: Modifier, onClick: () -> Any?, composer: Composer, changed: Int) =
        composeWith(composer, changed) { InfoRow(row, modifier, onClick) }

    @Composable
    fun InfoRow(row: ShopRowUi, modifier: Modifier, onClick: () -> Any?) {
        val shape = RoundedCornerShape(8.dp)
        // Modifier order matters here. The indent and bottom gap come before background and
        // border, so they stay outside the frame; an indent of 2 gives 24 dp. The inner padding
        // comes after clickable, so taps on the padding count too.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = (row.indent * 12).dp, bottom = 4.dp)
                .background(Color(row.background), shape)
                .border(if (row.specialItem) 2.dp else 1.dp, Color(row.frameColor), shape)
                .clickable { onClick() }
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-empty image URL wins and is drawn at 40; otherwise the resource icon is drawn
            // at 32.
            if (row.imageUrl.isNotEmpty()) RemoteImageOf(row.imageUrl, 40f) else ResourceImageOf(row.iconRes, 32)
            // The weight lets the text column take the remaining width, which keeps the badge at
            // the row's end.
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                Text(row.title, color = Color(row.titleColor), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                if (row.detail.isNotEmpty()) Text(row.detail, color = Color(row.textColor), fontSize = 13.sp)
                // Only values from 0 to 99 show a percent line, so 100 or a negative value shows
                // none.
                if (row.durabilityPercent in 0..99) Text("${row.durabilityPercent}%", color = Color(row.textColor), fontSize = 12.sp)
            }
            // The badge shows only when its text is non-empty.
            if (row.badge.isNotEmpty()) Text(row.badge, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}
