// Stands in for a shrunk class of kotlin stdlib helpers: W coerceIn, T maxOf, O addSuppressed.
package R5

object b_2 {
    @JvmStatic
    fun W(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun T(first: Comparable<*>, second: Comparable<*>): Comparable<*> {
        @Suppress("UNCHECKED_CAST")
        return if ((first as Comparable<Any>) >= second) first else second
    }

    @JvmStatic
    fun O(cause: Throwable, suppressed: Throwable) {
        if (cause !== suppressed) cause.addSuppressed(suppressed)
    }
}
