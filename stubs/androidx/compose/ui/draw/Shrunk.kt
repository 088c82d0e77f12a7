// Stands in for the shrunk Modifier.drawBehind (a_2.a): the draw callback is kept as a value.
package androidx.compose.ui.draw

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<*, *>): h0.p_2 = CombinedModifier(modifier, LayoutElement("drawBehind", onDraw))
}
