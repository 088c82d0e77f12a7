// Stands in for androidx.compose.foundation.layout under the invented names of the compiled screen
// content: measure policies of rows, columns and boxes, arrangements and the column weight.
package layout

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object Rows {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        E.c0_2.a(arrangement, alignment, composer, changed)
}

object Columns {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        E.s_2.a(arrangement, alignment, composer, changed)
}

object Boxes {
    @JvmStatic
    fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean): MeasurePolicy = E.o_2.d(alignment, propagateMinConstraints)
}

object Arrangement {
    @JvmField val top = androidx.compose.foundation.layout.Arrangement.Top
    @JvmField val start = androidx.compose.foundation.layout.Arrangement.Start
}

/** Arrangement.spacedBy(space). */
typealias SpacedArrangement = E.g_2

object ColumnWeight {
    /** Modifier.weight(1f) in a column. */
    @JvmStatic
    fun weight(modifier: Modifier): h0.p_2 = androidx.compose.ui.CombinedModifier(modifier, LayoutWeightElement(1f, true))
}
