// Stands in for shrunk Compose foundation layout names: arrangements, row/column measure policies,
// Spacer, padding values and the lazy-list layout parameters.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LinearMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import app.runtime.UiComposer

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}

object RowPolicies {
    @JvmStatic
    fun rowPolicy(arrangement: Any?, alignment: Any?, composer: UiComposer, changed: Int): MeasurePolicy =
        LinearMeasurePolicy(true, arrangement, alignment)
}

object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(arrangement: Any?, alignment: Any?, composer: UiComposer, changed: Int): MeasurePolicy =
        LinearMeasurePolicy(false, arrangement, alignment)
}

object Spacers {
    private val spacer: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun spacer(modifier: Modifier, composer: UiComposer, changed: Int) {
        (spacer as (Modifier, Composer, Int) -> Unit).invoke(modifier, composer.composer, changed)
    }
}

/** Content padding of a list. */
class Insets(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

/** Vertical arrangement of list items. */
class ItemArrangement(@JvmField val spacing: Float)

/** Horizontal alignment of list items. */
class ItemAlignment(@JvmField val bias: Float)
