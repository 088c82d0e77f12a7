// Stands in for shrunk Compose helpers of the lexicon rows: sp sizes and the leading icon column.
package app.rows

import androidx.compose.runtime.Composer
import app.lexicon.LexiconItem
import app.runtime.UiComposer

object UiKit {
    /** A font size in sp as a packed TextUnit (the float bits with the sp type bit). */
    @JvmStatic
    fun sp(value: Int): Long = (value.toFloat().toRawBits().toLong() and 0xffffffffL) or 0x100000000L

    /** Draws the row's leading icon and then its trailing badge content. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun leadingIcons(item: LexiconItem, leading: Any?, trailing: Any?, composer: UiComposer, changed: Int) {
        (leading as? (LexiconItem, Composer, Int) -> Unit)?.invoke(item, composer.composer, changed)
        (trailing as? (LexiconItem, Composer, Int) -> Unit)?.invoke(item, composer.composer, changed)
    }
}
