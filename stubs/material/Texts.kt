// Stands in for the compiled material3 Text under the invented name of the screen content.
package material

import androidx.compose.ui.Modifier

object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: S0.t_2?, letterSpacing: Long,
        textDecoration: Any?, textAlign: Z0.k?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        androidx.compose.material3.emitText(composer, text, modifier, color)
    }
}
