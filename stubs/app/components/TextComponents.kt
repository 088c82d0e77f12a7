// Stands in for the shrunk material Text with its full parameter list: emits a text node through the Compose UI stand-in.
package app.components

import androidx.compose.material3.emitText
import androidx.compose.ui.Modifier
import app.runtime.UiComposer

object TextComponents {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        fontFamily: Any?, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        emitText(composer.composer, text, modifier, color)
    }
}
