// Stands in for rememberLazyListState in the compiler's form, under the invented name of the screen content.
package lazy

import androidx.compose.foundation.lazy.LazyListState

object LazyListStates {
    @JvmStatic
    fun rememberLazyListState(composer: androidx.compose.runtime.Composer): LazyListState {
        var state = composer.rememberedValue()
        if (state === androidx.compose.runtime.Composer.Empty) {
            state = LazyListState()
            composer.updateRememberedValue(state)
        }
        return state as LazyListState
    }
}
