// Stands in for the shrunk names of androidx.compose.foundation: a_2.a is Modifier.background,
// a_2.d the scrollable modifier (values only).
package androidx.compose.foundation

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Any?): h0.p_2 = CombinedModifier(modifier, LayoutElement("background", color, shape))

    @JvmStatic
    fun d(
        modifier: Modifier, state: Any?, orientation: Any?, enabled: Boolean, flingBehavior: Any?, interactionSource: Any?,
        reverseDirection: Boolean, overscrollEffect: Any?,
    ): h0.p_2 = CombinedModifier(modifier, LayoutElement("scrollable", state, orientation, enabled))
}
