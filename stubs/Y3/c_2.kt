// Stands in for a shrunk composable of the profile header: f(text, width, composer, changed,
// defaults) draws a bold title line of at most `width` dp, one line, cut with an ellipsis.
package Y3

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.invokeContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object c_2 {
    @JvmStatic
    fun f(text: String, width: Int, composer: Composer, changed: Int, defaults: Int) {
        invokeContent(@Composable {
            Text(
                text,
                Modifier.widthIn(max = width.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }, composer)
    }
}
