package screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The frame of a session screen: a header with the icon and title, the frame's own content, then
 * the screen content.
 */
object SessionFrame {
    @JvmStatic
    fun Content(title: String, iconRes: Int, frame: C7.e_2, content: C7.e_2, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxWidth().background(Color(0xFF101A26)).padding(12.dp)) {
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                    if (iconRes != 0) {
                        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(title, color = Color.White, fontSize = 20.sp)
                }
                frame.invoke(androidx.compose.runtime.currentComposer, 0)
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Any?).invoke(composer, changed)
    }
}
