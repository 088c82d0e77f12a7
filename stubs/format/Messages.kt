// Stands in for the shrunk Kotlin string-concatenation helper (text followed by a value).
package format

object Messages {
    @JvmStatic
    fun withValue(value: Any?, text: String): String = text + value
}
