// Stands in for the shrunk names of androidx.compose.foundation.layout (Compose foundation):
// b_2 padding, c_2 size and fill, a_2 the BoxScope instance.
package androidx.compose.foundation.layout

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

private fun Modifier.and(element: Modifier): h0.p_2 = if (this is h0.p_2) c(element) else CombinedModifier(this, element)

object b_2 {
    /** padding(start, top, end, bottom) with defaults: a set bit of mask leaves that side at 0. */
    @JvmStatic
    fun h(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): h0.p_2 =
        g(
            modifier, if ((mask and 1) != 0) 0f else start, if ((mask and 2) != 0) 0f else top,
            if ((mask and 4) != 0) 0f else end, if ((mask and 8) != 0) 0f else bottom,
        )

    /** padding(all). */
    @JvmStatic
    fun d(modifier: Modifier, all: Float): h0.p_2 = g(modifier, all, all, all, all)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun e(modifier: Modifier, horizontal: Float, vertical: Float): h0.p_2 = g(modifier, horizontal, vertical, horizontal, vertical)

    /** padding(horizontal, vertical) with defaults. */
    @JvmStatic
    fun f(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): h0.p_2 =
        e(modifier, if ((mask and 1) != 0) 0f else horizontal, if ((mask and 2) != 0) 0f else vertical)

    /** padding(start, top, end, bottom). */
    @JvmStatic
    fun g(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): h0.p_2 =
        modifier.and(LayoutElement("padding", start, top, end, bottom))
}

object c_2 {
    /** fillMaxWidth(). */
    @JvmField val a = FillElement(0, 1f)

    /** fillMaxHeight(). */
    @JvmField val b = FillElement(1, 1f)

    /** fillMaxSize(). */
    @JvmField val c = FillElement(2, 1f)

    /** height(height). */
    @JvmStatic
    fun c(modifier: Modifier, height: Float): h0.p_2 = modifier.and(LayoutElement("height", height))

    /** heightIn(min, max) with defaults. */
    @JvmStatic
    fun e(modifier: Modifier, min: Float, max: Float, mask: Int): h0.p_2 =
        modifier.and(LayoutElement("heightIn", if ((mask and 1) != 0) Float.NaN else min, if ((mask and 2) != 0) Float.NaN else max))

    /** widthIn(min, max) with defaults. */
    @JvmStatic
    fun l(modifier: Modifier, min: Float, max: Float, mask: Int): h0.p_2 =
        modifier.and(LayoutElement("widthIn", if ((mask and 1) != 0) Float.NaN else min, if ((mask and 2) != 0) Float.NaN else max))

    /** size(size). */
    @JvmStatic
    fun h(modifier: Modifier, size: Float): h0.p_2 = modifier.and(LayoutElement("size", size, size))

    /** size(width, height). */
    @JvmStatic
    fun i(modifier: Modifier, width: Float, height: Float): h0.p_2 = modifier.and(LayoutElement("size", width, height))

    /** Modifier.width(width). */
    @JvmStatic
    fun k(width: Float): h0.p_2 = LayoutElement("width", width)

    @JvmStatic
    fun k(width: Int): h0.p_2 = k(width.toFloat())
}

object a_2 {
    /** The BoxScope instance. */
    @JvmField val a = BoxScopeInstance
}
