// Stands in for Compose foundation's LazyLayout: emits one layout node for the list with its modifier.
package app.lazylayout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.pointer.PointerChange
import app.platform.TouchConfig
import app.reflect.PropertyRef
import app.runtime.UiComposer

object StickyPlacements {
    @JvmField
    val stickToTop = Any()
}

object LazyLayouts {
    private val layout: @Composable (Modifier) -> Unit = { modifier -> Column(modifier) {} }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyLayout(itemProvider: PropertyRef, modifier: Modifier, prefetchState: Any?, measurePolicy: Any?, composer: UiComposer, changed: Int) {
        (layout as (Modifier, Composer, Int) -> Unit).invoke(modifier, composer.composer, changed)
    }
}

/** Counts the clicks of a multi-click gesture: the last press and the view configuration. */
class TapCounter(@JvmField val config: TouchConfig) {
    @JvmField var lastChange: PointerChange? = null
    @JvmField var count = 0
}
