// Stands in for the shrunk Composer.materializeModifier.
package h0

import androidx.compose.runtime.Composer
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): p_2 {
        val result = composer.materializeModifier(modifier)
        // Compose's materializeModifier returns its result as is; this stub wraps a result that is
        // not a p_2 in a CombinedModifier after the empty Modifier.
        return if (result is p_2) result else CombinedModifier(Modifier, result)
    }
}
