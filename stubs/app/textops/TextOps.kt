// Stands in for shrunk kotlin.text helpers (contains, equals ignoring case, substringAfter/Before, trim, isBlank).
package app.textops

object TextMatch {
    @JvmStatic
    fun containsText(text: String, part: String, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)

    @JvmStatic
    fun matchesText(text: String, other: String): Boolean = text.equals(other, ignoreCase = true)
}

object TextParts {
    @JvmStatic
    fun isBlankText(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun afterDelimiter(text: String, delimiter: Char): String = text.substringAfter(delimiter)

    @JvmStatic
    fun beforeDelimiter(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic
    fun trimmed(text: String): CharSequence = text.trim()
}
