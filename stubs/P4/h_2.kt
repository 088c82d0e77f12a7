// Stands in for a shrunk class: its static q is Modifier.clickable(enabled, onClickLabel, onClick) with its
// defaults mask; Material's corner treatments extend it.
package P4

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ClickableElement

open class h_2 {
    companion object {
        /** A set bit 1 of mask leaves enabled at its default, true. */
        @JvmStatic
        fun q(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): h0.p_2 =
            CombinedModifier(modifier, ClickableElement(if ((mask and 1) != 0) true else enabled, onClick))
    }
}
