// Stands in for the shrunk name of AndroidX Lifecycle's CreationExtras: a map of extras.
package app.extras

abstract class b_2 {
    @JvmField
    val a: MutableMap<Any?, Any?> = LinkedHashMap()
}
