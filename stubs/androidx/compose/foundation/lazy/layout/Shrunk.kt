// Stands in for shrunk lazy layout modifiers (Compose foundation): a_2.a the beyond-bounds modifier,
// a_2.b the lazy semantics; values only.
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(bounds: Any?, beyondBoundsInfo: Any?, orientation: Any?): h0.p_2 = LayoutElement("beyondBounds", bounds, orientation)

    @JvmStatic
    fun b(modifier: Modifier, itemProvider: Any?, semanticsState: Any?, orientation: Any?, userScrollEnabled: Boolean): h0.p_2 =
        CombinedModifier(modifier, LayoutElement("lazySemantics", orientation, userScrollEnabled))
}
