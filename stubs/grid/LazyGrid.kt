// Stands in for the lazy grid types under the invented names of the screen content: GridCells
// (a fixed count), rememberLazyGridState in the compiler's form.
package grid

import androidx.compose.foundation.lazy.grid.LazyGridState

class GridCells(val count: Int = 2)

object LazyGridStates {
    @JvmStatic
    fun rememberLazyGridState(composer: androidx.compose.runtime.Composer): LazyGridState {
        var state = composer.rememberedValue()
        if (state === androidx.compose.runtime.Composer.Empty) {
            state = LazyGridState()
            composer.updateRememberedValue(state)
        }
        return state as LazyGridState
    }
}
