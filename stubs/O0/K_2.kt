// Stands in for Compose UI's TextRange helpers: a range packs start (high) and end (low).
package O0

object K_2 {
    /** The collapsed range at 0. */
    @JvmField
    val c: Long = 0L

    /** The length of a packed range. */
    @JvmStatic
    fun c(range: Long): Int = Math.abs((range and 0xffffffffL).toInt() - (range shr 32).toInt())
}
