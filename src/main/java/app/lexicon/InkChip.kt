package app.lexicon

/**
 * This is a value holder for a chip. Equality compares key, text and enabled together.
 */
data class InkChip(
    val key: String,
    val text: String,
    val enabled: Boolean
)
