// Stands in for the shrunk name of androidx.compose.ui.Modifier; c is Modifier.then.
package h0

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

interface p_2 : Modifier {
    fun c(other: Modifier): p_2 {
        val result = then(other)
        return if (result is p_2) result else CombinedModifier(Modifier, result)
    }
}
