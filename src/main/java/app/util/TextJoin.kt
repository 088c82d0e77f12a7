package app.util

/** Joins texts into one string. */
object TextJoin {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.toString() }
}
