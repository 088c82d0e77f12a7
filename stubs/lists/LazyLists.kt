// Stands in for LazyColumn in the compiler's form, under the invented name of the screen content:
// every item is composed in order in one column.
package lists

import androidx.compose.foundation.lazy.LazyListIntervals
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.emitLazyItems
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LinearMeasurePolicy

object LazyLists {
    /** LazyColumn(changed, defaults, contentPadding, content, verticalArrangement, horizontalAlignment, state, composer, flingBehavior, modifier, overscrollEffect, reverseLayout). */
    @JvmStatic
    fun lazyColumn(
        changed: Int, defaults: Int, contentPadding: Any?, content: Function1<*, *>, verticalArrangement: Any?, horizontalAlignment: Any?,
        state: LazyListState?, composer: androidx.compose.runtime.Composer, flingBehavior: Any?, modifier: Modifier?, overscrollEffect: Any?,
        reverseLayout: Boolean,
    ) {
        val intervals = LazyListIntervals()
        @Suppress("UNCHECKED_CAST")
        (content as Function1<Any?, Any?>).invoke(intervals)
        emitLazyItems(
            composer, intervals.collected, LinearMeasurePolicy(false, verticalArrangement, horizontalAlignment),
            (modifier ?: Modifier).then(LayoutElement("lazyList", state)),
        )
    }
}
