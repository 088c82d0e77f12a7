// Stands in for Kotlin's PropertyReference: a named getter over a receiver.
package app.reflect

abstract class PropertyRef(@JvmField val receiver: Any?, @JvmField val name: String, @JvmField val signature: String) {
    abstract fun get(): Any?
}
