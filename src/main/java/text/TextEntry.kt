package text

/** A piece of text with the label it was found under. */
data class TextEntry(val text: String, val label: String)
