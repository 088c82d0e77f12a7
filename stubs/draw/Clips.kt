// Stands in for Modifier.clip under the invented name of the screen content.
package draw

import androidx.compose.ui.Modifier

object Clips {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Any?): h0.p_2 = a.a_2.s(modifier, shape)
}
