// Stands in for the shrunk Modifier.border(width, color, shape).
package J5

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object y_2 {
    @JvmStatic
    fun b(modifier: Modifier, width: Float, color: Long, shape: Any?): h0.p_2 =
        CombinedModifier(modifier, LayoutElement("border", width, color, shape))
}
