// Stands in for shrunk androidx.compose.foundation.layout internals: c0_2 rowMeasurePolicy,
// s_2 columnMeasurePolicy, o_2 box policy and Box(modifier), c_2 Spacer and inset paddings,
// j the Arrangement constants, g_2 spacedBy, N_2 RowScope weight.
package E

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.BoxMeasurePolicy
import androidx.compose.ui.layout.LinearMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.Emitter

/**
 * Builds foundation layout policies and modifiers; unlike Compose, which remembers row and column
 * measure policies across recompositions, c0_2.a and s_2.a make a new policy on every call and
 * ignore composer and changed.
 */
object c0_2 {
    @JvmStatic
    fun a(horizontalArrangement: Any?, verticalAlignment: Any?, composer: Composer, changed: Int): MeasurePolicy =
        LinearMeasurePolicy(true, horizontalArrangement, verticalAlignment)
}

object s_2 {
    @JvmStatic
    fun a(verticalArrangement: Any?, horizontalAlignment: Any?, composer: Composer, changed: Int): MeasurePolicy =
        LinearMeasurePolicy(false, verticalArrangement, horizontalAlignment)
}

object o_2 {
    @JvmStatic
    fun d(alignment: Any?, propagateMinConstraints: Boolean): MeasurePolicy = BoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier): an empty box. */
    @JvmStatic
    fun a(modifier: Modifier?, composer: Composer, changed: Int) {
        Emitter.leaf(composer, modifier ?: Modifier)
    }
}

object c_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier?) {
        Emitter.leaf(composer, modifier ?: Modifier)
    }

    /** navigationBarsPadding. */
    @JvmStatic
    fun h(modifier: Modifier): h0.p_2 = CombinedModifier(modifier, LayoutElement("navigationBarsPadding"))

    /** statusBarsPadding. */
    @JvmStatic
    fun k(modifier: Modifier): h0.p_2 = CombinedModifier(modifier, LayoutElement("statusBarsPadding"))
}

object j {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** Arrangement.spacedBy(space). */
class g_2(val space: Float) : Arrangement.HorizontalOrVertical {
    override fun equals(other: Any?): Boolean = other is g_2 && other.space == space
    override fun hashCode(): Int = space.hashCode()
}

object N_2 {
    /** Modifier.weight(weight) in a row. */
    @JvmStatic
    fun a(weight: Float): h0.p_2 = LayoutWeightElement(weight, true)
}

object v_2 {
    /** Modifier.weight(1f) in a column. */
    @JvmStatic
    fun a(modifier: Modifier): h0.p_2 = CombinedModifier(modifier, LayoutWeightElement(1f, true))
}
