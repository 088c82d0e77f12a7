// Stands in for androidx.compose.ui.layout.MeasurePolicy (Compose UI): here it only says how a
// node lays out its children (in a row, in a column, stacked, or none), which ComposeView follows.
package androidx.compose.ui.layout

interface MeasurePolicy

/** Children side by side (horizontal) or one below the other. */
data class LinearMeasurePolicy(val horizontal: Boolean, val arrangement: Any?, val alignment: Any?) : MeasurePolicy

/** Children stacked in one box. */
data class BoxMeasurePolicy(val alignment: Any?, val propagateMinConstraints: Boolean) : MeasurePolicy

/** A node without children of its own (text, spacer, image). */
object EmptyMeasurePolicy : MeasurePolicy
