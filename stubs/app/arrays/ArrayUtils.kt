// Stands in for the shrunk ArraysKt.asList.
package app.arrays

object ArrayUtils {
    @JvmStatic
    fun toList(array: Array<*>): List<Any?> = array.asList()
}
