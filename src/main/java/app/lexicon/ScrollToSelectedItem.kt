/*
 * Suspending action that finds the selected row and scrolls to it. It uses the LazyGridState when
 * gridLayout is true and the LazyListState otherwise.
 */
package app.lexicon

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class ScrollToSelectedItem(
    val state: ListViewModel,
    val listState: LazyGridState,
    val scroll: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ui = state.rows.value as List<ListRowUi>
        var selectedIndex = -1
        // Only the first match counts, and rows with empty keys are skipped. For example, keys "",
        // "a", "b" with selectedKey "b" give index 2.
        ui.forEachIndexed { index, row ->
            if (selectedIndex < 0 && row.key.isNotEmpty()) {
                val selectedKey = state.selectedKey.value as String
                if (row.key == selectedKey) {
                    selectedIndex = index
                }
            }
        }
        // A value of -1 means no row matched, so nothing scrolls.
        if (selectedIndex >= 0) {
            if (state.gridLayout.value as Boolean) {
                listState.scrollToItem(selectedIndex)
            } else {
                scroll.scrollToItem(selectedIndex)
            }
        }
    }
}
