// Stands in for the shrunk name of AndroidX Lifecycle's CreationExtras.Empty.
package app.extras

object a_2 {
    @JvmField
    val b: b_2 = object : b_2() {}
}
