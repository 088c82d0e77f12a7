// Stands in for the shrunk Modifier.onGloballyPositioned (a_2.d): the callback is kept as a value.
package androidx.compose.ui.layout

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun d(modifier: Modifier, onPositioned: Function1<*, *>): h0.p_2 = CombinedModifier(modifier, LayoutElement("onGloballyPositioned", onPositioned))
}
