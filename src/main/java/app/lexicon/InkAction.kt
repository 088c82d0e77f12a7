package app.lexicon

/**
 * Two actions with the same key and label are equal and share a hash, because the added term is
 * constant.
 */
data class InkAction(
    val key: String,
    val label: String
) {
    // An action is never muted; the flag still takes part in hashing and printing.
    override fun hashCode(): Int = (key.hashCode() * 31 + label.hashCode()) * 31 + false.hashCode()

    override fun toString(): String = "InkAction(key=$key, label=$label, muted=false)"
}
