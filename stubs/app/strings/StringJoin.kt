// Stands in for the shrunk string concatenation of three parts.
package app.strings

object StringJoin {
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = "$first$second$third"
}
