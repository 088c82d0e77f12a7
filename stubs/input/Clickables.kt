// Stands in for Modifier.clickable (with its defaults mask) under the invented name of the screen content.
package input

import androidx.compose.ui.Modifier

object Clickables {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): h0.p_2 =
        P4.h_2.q(modifier, enabled, onClickLabel, onClick, mask)
}
