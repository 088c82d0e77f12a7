package screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The frame of a session screen: the frame's own content, then the screen content, which draws
 * the title row itself (ScreenContent).
 */
object SessionFrame {
    @JvmStatic
    fun Content(title: String, iconRes: Int, frame: C7.e_2, content: C7.e_2, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxWidth().background(Color(0xFF101A26)).padding(12.dp)) {
                frame.invoke(androidx.compose.runtime.currentComposer, 0)
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Any?).invoke(composer, changed)
    }
}
