// Stands in for a shrunk HTTP client engine configuration: the thread count and pipelining flag.
package app.client.engine

open class EngineConfig {
    @JvmField
    var threadsCount: Int = 4

    @JvmField
    var pipelining: Boolean = false
}
