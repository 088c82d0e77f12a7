// Stands in for a shrunk class of Compose UI helpers: s is Modifier.clip(shape).
package a

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun s(modifier: Modifier, shape: Any?): h0.p_2 = CombinedModifier(modifier, LayoutElement("clip", shape))

    /** Whether the code point is whitespace other than a line break. */
    @JvmStatic
    fun c0(codePoint: Int): Boolean = Character.isWhitespace(codePoint) && codePoint != '\n'.code

    /** Whether the code point is a line break. */
    @JvmStatic
    fun b0(codePoint: Int): Boolean = codePoint == '\n'.code || codePoint == '\r'.code

    /** Whether the code point is punctuation. */
    @JvmStatic
    fun Y(codePoint: Int): Boolean = when (Character.getType(codePoint).toByte()) {
        Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION,
        Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION -> true
        else -> false
    }
}
