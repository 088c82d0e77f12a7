// Stands in for the shrunk material3 Text (u0_2.b) and Slider (a0_2.a) in the compiler's form.
package S

import androidx.compose.material3.emitText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Emitter
import androidx.compose.ui.node.SliderElement

object u0_2 {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign,
     * lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults).
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: S0.t_2?, letterSpacing: Long,
        textDecoration: Any?, textAlign: Z0.k?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        emitText(composer, text, modifier, color)
    }
}

object a0_2 {
    /** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, composer, changed). */
    @JvmStatic
    fun a(
        value: Float, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>?,
        steps: Int, onValueChangeFinished: Function0<*>?, colors: Any?, composer: Composer, changed: Int,
    ) {
        val range = valueRange ?: 0f..1f
        Emitter.leaf(
            composer,
            (modifier ?: Modifier).then(SliderElement(value, onValueChange, range.start, range.endInclusive, steps, true)),
        )
    }
}
