// Stands in for the layouts and layout modifiers of androidx.compose.foundation.layout (Compose
// foundation): Row, Column, Box, Spacer and FlowRow emit plain nodes; size and padding modifiers
// only record their values.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.BoxMeasurePolicy
import androidx.compose.ui.layout.LinearMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.Emitter
import androidx.compose.ui.unit.Dp

/** A node with the given layout kind and the content as its children. */
@Composable
internal fun LayoutNodeOf(policy: MeasurePolicy, modifier: Modifier, content: @Composable () -> Unit) {
    val composer = currentComposer
    Emitter.start(composer, policy, modifier)
    content()
    composer.endNode()
}

interface RowScope {
    /**
     * Here and in ColumnScope, weight is stored unchecked, whereas Compose throws
     * IllegalArgumentException unless it is greater than zero.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this.then(LayoutElement("align", alignment))
}

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this.then(LayoutElement("align", alignment))
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this.then(LayoutElement("align", alignment))
    fun Modifier.matchParentSize(): Modifier = this.then(LayoutElement("matchParentSize"))
}

interface FlowRowScope : RowScope

object RowScopeInstance : RowScope
object ColumnScopeInstance : ColumnScope
object BoxScopeInstance : BoxScope {
    /** Modifier.align(alignment), under its shrunk name. */
    fun a(alignment: Alignment): h0.p_2 = LayoutElement("align", alignment)

    /** Modifier.matchParentSize(), under its shrunk name. */
    fun b(): h0.p_2 = LayoutElement("matchParentSize")
}
object FlowRowScopeInstance : FlowRowScope

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    LayoutNodeOf(LinearMeasurePolicy(true, horizontalArrangement, verticalAlignment), modifier) { RowScopeInstance.content() }
}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    LayoutNodeOf(LinearMeasurePolicy(false, verticalArrangement, horizontalAlignment), modifier) { ColumnScopeInstance.content() }
}

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    LayoutNodeOf(BoxMeasurePolicy(contentAlignment, propagateMinConstraints), modifier) { BoxScopeInstance.content() }
}

@Composable
fun Box(modifier: Modifier) {
    Emitter.leaf(currentComposer, modifier)
}

@Composable
fun Spacer(modifier: Modifier) {
    Emitter.leaf(currentComposer, modifier)
}

@RequiresOptIn
annotation class ExperimentalLayoutApi

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable FlowRowScope.() -> Unit,
) {
    // Lays the children out as one unwrapped row and ignores maxItemsInEachRow, whereas Compose's
    // FlowRow wraps items onto new rows when space or the per-row limit runs out.
    LayoutNodeOf(LinearMeasurePolicy(true, horizontalArrangement, verticalArrangement), modifier) { FlowRowScopeInstance.content() }
}

/** fillMaxWidth / fillMaxHeight / fillMaxSize. */
data class FillElement(val direction: Int, val fraction: Float) : Modifier.Element, h0.p_2

/** RowScope/ColumnScope weight. */
data class LayoutWeightElement(val weight: Float, val fill: Boolean) : Modifier.Element, h0.p_2

data class PaddingValues(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp)

fun PaddingValues(all: Dp): PaddingValues = PaddingValues(all, all, all, all)

fun PaddingValues(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): PaddingValues = PaddingValues(horizontal, vertical, horizontal, vertical)

/**
 * These padding forms record any value, negative included, whereas Compose throws
 * IllegalArgumentException for negative padding.
 */
fun Modifier.padding(all: Dp): Modifier = then(LayoutElement("padding", all.value, all.value, all.value, all.value))

fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    then(LayoutElement("padding", horizontal.value, vertical.value, horizontal.value, vertical.value))

fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(LayoutElement("padding", start.value, top.value, end.value, bottom.value))

fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    padding(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom)

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(FillElement(0, fraction))

fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = then(FillElement(1, fraction))

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = then(FillElement(2, fraction))

fun Modifier.width(width: Dp): Modifier = then(LayoutElement("width", width.value))

fun Modifier.height(height: Dp): Modifier = then(LayoutElement("height", height.value))

fun Modifier.size(size: Dp): Modifier = then(LayoutElement("size", size.value, size.value))

fun Modifier.size(width: Dp, height: Dp): Modifier = then(LayoutElement("size", width.value, height.value))

fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = then(LayoutElement("heightIn", min.value, max.value))

fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = then(LayoutElement("widthIn", min.value, max.value))

fun Modifier.statusBarsPadding(): Modifier = then(LayoutElement("statusBarsPadding"))

fun Modifier.navigationBarsPadding(): Modifier = then(LayoutElement("navigationBarsPadding"))

fun Modifier.systemBarsPadding(): Modifier = then(LayoutElement("systemBarsPadding"))

fun Modifier.imePadding(): Modifier = then(LayoutElement("imePadding"))
