// Stands in for shrunk kotlin stdlib char and string helpers; each hands on to the stdlib.
package A1

object E0_2 {
    /** Char.equals(other, ignoreCase) */
    @JvmStatic
    fun k(a: Char, b: Char, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /** String.format(format, args) */
    @JvmStatic
    fun y(format: String, vararg args: Any?): String = String.format(format, *args)

    /** checkRadix(radix) */
    @JvmStatic
    fun g(radix: Int): Int {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        return radix
    }
}
