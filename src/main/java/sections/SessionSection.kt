/*
 * Shows one section label as full-width white text. A tap calls openSection on the controller with
 * the entry's index.
 */
package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lexicon.ProfileFriendAction
import session.SessionController

/** One section entry of a session list; a tap opens the section at its index. */
@Composable
fun SessionSection(index: Int, item: ProfileFriendAction, state: Any?, controller: SessionController) {
    // Clickable comes before the vertical padding, so the padded area around the text also takes
    // the tap.
    Text(
        text = item.label,
        modifier = Modifier.fillMaxWidth().clickable { controller.openSection(index) }.padding(vertical = 8.dp),
        color = Color.White,
        fontSize = 15.sp,
    )
}
