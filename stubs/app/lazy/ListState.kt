// Stands in for Compose foundation's LazyListState and the lazy list's helper states and parameters.
package app.lazy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.effects.EdgeEffectSpec
import app.gestures.Fling
import app.layout.Insets
import app.layout.ItemAlignment
import app.layout.ItemArrangement
import app.runtime.UiComposer
import app.util.AppHelpers

class ItemAnimator {
    @JvmField val modifier: Modifier = Modifier
}

class ListState {
    /**
     * A plain writable field that nothing here moves from 0, unlike LazyListState, whose
     * firstVisibleItemIndex is read-only and follows scrolling.
     */
    @JvmField var firstVisibleItemIndex = 0
    @JvmField val beyondBoundsInfo = Any()
    /**
     * These are empty here, unlike LazyListState, whose modifiers hook into remeasurement and the
     * wait for the first layout.
     */
    @JvmField val remeasurementModifier: Modifier = Modifier
    @JvmField val awaitLayoutModifier: Modifier = Modifier
    @JvmField val itemAnimator = ItemAnimator()
    @JvmField val interactionSource = Any()
    @JvmField val prefetchState = Any()
}

/** Whether the list is reversed, as the layout reads it. */
class ListConfig(@JvmField val reverseLayout: Boolean)

class ListBoundsState(@JvmField val state: ListState)

class ListSemanticsState(@JvmField val state: ListState)

/** Recomposes AppHelpers.composePlaceableList with the arguments of its first call. */
class ListRestartLambda(
    @JvmField val modifier: Modifier,
    @JvmField val state: ListState,
    @JvmField val config: ListConfig,
    @JvmField val contentPadding: Insets,
    @JvmField val flingBehavior: Fling,
    @JvmField val userScrollEnabled: Boolean,
    @JvmField val overscroll: EdgeEffectSpec,
    @JvmField val verticalArrangement: ItemArrangement,
    @JvmField val horizontalAlignment: ItemAlignment,
    @JvmField val content: Function1<Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        AppHelpers.composePlaceableList(
            modifier, state, config, contentPadding, flingBehavior, userScrollEnabled, overscroll,
            verticalArrangement, horizontalAlignment, content, UiComposer(composer), changed or 1, changed1,
        )
    }
}
