// Stands in for the shrunk Modifier.graphicsLayer (a_2.b, with its defaults mask): values only.
package androidx.compose.ui.graphics

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, alpha: Float, rotation: Float, shape: Any?, mask: Int): h0.p_2 =
        CombinedModifier(modifier, LayoutElement("graphicsLayer", alpha, rotation, shape))
}
