// Stands in for shrunk kotlin stdlib string helpers (StringsKt); each hands on to the stdlib.
package K7

object g_2 {
  /** trim() */
  @JvmStatic fun B0(text: CharSequence): CharSequence = text.trim()

  /** indexOf(char, startIndex) */
  @JvmStatic fun e0(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int = text.indexOf(char, startIndex)

  /** indexOfAny(chars, startIndex, ignoreCase) */
  @JvmStatic fun g0(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int = text.indexOfAny(chars, startIndex, ignoreCase)

  /** isBlank() */
  @JvmStatic fun h0(text: CharSequence): Boolean = text.isBlank()

  /** split(delimiters) */
  @JvmStatic fun r0(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}

object n_2 {
  /** The number format error of the unsigned parsers. */
  @JvmStatic fun R(input: String): Nothing = throw NumberFormatException("Invalid number format: '$input'")

  /** startsWith(prefix, ignoreCase) */
  @JvmStatic fun W(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
