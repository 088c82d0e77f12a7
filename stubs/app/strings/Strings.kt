// Stands in for the shrunk Kotlin concatenation of a prefix and an index ("a0", "a1", ...).
package app.strings

object Strings {
    @JvmStatic
    fun indexedName(index: Int, prefix: String): String = prefix + index
}
