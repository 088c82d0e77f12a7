// Stands in for the shrunk CollectionsKt.first.
package app.collections

object ListUtils {
    @JvmStatic
    fun first(list: List<*>): Any? = list.first()
}
