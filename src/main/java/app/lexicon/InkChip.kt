/*
 * Chip data whose label and checked getters return text and enabled.
 */
package app.lexicon

data class InkChip(
    @JvmField val key: String,
    val text: String,
    @JvmField val enabled: Boolean
) {
    val label: String get() = text
    val checked: Boolean get() = enabled
}
