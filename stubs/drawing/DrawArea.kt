// Stands in for Compose foundation's Canvas: an empty layout that carries the drawing modifier.
package drawing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.GroupComposer

object DrawArea {
    private val area: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun content(composer: GroupComposer, modifier: Modifier) {
        (area as (Modifier, Composer, Int) -> Unit).invoke(modifier, composer.composer, 0)
    }
}
