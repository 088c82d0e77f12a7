// Stands in for androidx.compose.foundation modifiers and Image (Compose foundation): background,
// border and scroll only record their values; clickable carries its onClick to ComposeView.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ClickableElement
import androidx.compose.ui.node.Emitter
import androidx.compose.ui.node.ImageElement
import androidx.compose.ui.res.Painter
import androidx.compose.ui.unit.Dp

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(LayoutElement("background", color.value, shape))

fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier =
    then(LayoutElement("border", width.value, color.value, shape))

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onClick: () -> Unit,
): Modifier = then(ClickableElement(enabled, onClick))

/** Scroll position of a scrolling container. */
class ScrollState(initial: Int) {
    private val position = mutableIntStateOf(initial)

    val value: Int get() = position.intValue

    /** The shrunk name of the position state. */
    @JvmField
    val c = position

    fun dispatchScroll(to: Int) {
        position.intValue = to
    }

    suspend fun scrollTo(value: Int): Float {
        val delta = value - position.intValue
        position.intValue = value
        return delta.toFloat()
    }

    // This jumps straight to the value, whereas Compose animates the scroll.
    suspend fun animateScrollTo(value: Int) {
        position.intValue = value
    }

    companion object {
        /** The saver of rememberSaveable: the position. */
        @JvmField
        val i = ScrollSaver
    }

    object ScrollSaver
}

/**
 * This uses plain remember, so the position does not survive recreation as it does in Compose.
 */
@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

data class ScrollingLayoutElement(val scrollState: ScrollState, val isReversed: Boolean = false, val isVertical: Boolean = true) :
    Modifier.Element, h0.p_2

/**
 * Here enabled is ignored, as it is in horizontalScroll, whereas in Compose false stops user
 * scrolling.
 */
fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier =
    then(ScrollingLayoutElement(state, reverseScrolling, true))

fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier =
    then(ScrollingLayoutElement(state, reverseScrolling, false))

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: Any? = null,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) {
    // Here alignment, contentScale, alpha and colorFilter are ignored, unlike Compose's Image.
    Emitter.leaf(currentComposer, modifier.then(ImageElement(painter.resId, painter.bitmap, contentDescription)))
}
