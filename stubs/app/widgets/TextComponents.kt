// Stands in for the shrunk material Text with its full parameter list: emits a text node through the Compose UI stand-in.
package app.widgets

import androidx.compose.material3.emitText
import androidx.compose.ui.Modifier
import app.runtime.Logger

object TextComponents {
    @JvmStatic
    fun label(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Long,
        fontFamily: Any?, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Logger, changed: Int, changed1: Int, defaults: Int,
    ) {
        emitText(composer.composer, text, modifier, color)
    }
}
