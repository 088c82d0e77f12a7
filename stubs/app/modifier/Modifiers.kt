// Stands in for shrunk Compose UI names: the empty Modifier, alignments and materializeModifier.
package app.modifier

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.runtime.UiComposer

typealias ModifierChain = Modifier

object BaseModifier {
    @JvmField
    val instance: Modifier = Modifier
}

object Alignments {
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}

/**
 * Returns the modifier unchanged, unlike Compose's materializeModifier, which resolves composed
 * elements.
 */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: UiComposer, modifier: Modifier): Modifier = modifier
}
