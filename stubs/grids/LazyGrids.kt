// Stands in for LazyVerticalGrid in the compiler's form, under the invented name of the screen
// content: the items are composed in order, in rows of the cell count.
package grids

import androidx.compose.foundation.lazy.LazyListIntervals
import androidx.compose.foundation.lazy.emitLazyItems
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LinearMeasurePolicy

object LazyGrids {
    /** LazyVerticalGrid(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior, reverseLayout, overscrollEffect, content, composer, changed). */
    @JvmStatic
    fun lazyVerticalGrid(
        columns: grid.GridCells, modifier: Modifier?, state: Any?, contentPadding: Any?, verticalArrangement: Any?,
        horizontalArrangement: Any?, flingBehavior: Any?, reverseLayout: Boolean, overscrollEffect: Any?, content: Function1<*, *>,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val intervals = LazyListIntervals()
        @Suppress("UNCHECKED_CAST")
        (content as Function1<Any?, Any?>).invoke(intervals)
        emitLazyItems(
            composer, intervals.collected, LinearMeasurePolicy(false, verticalArrangement, null),
            (modifier ?: Modifier).then(LayoutElement("lazyGrid", columns.count, state)),
        )
    }
}
