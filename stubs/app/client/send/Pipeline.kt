// Stands in for a ktor pipeline: interceptors kept by phase in the order added.
package app.client.send

class Pipeline {
    @JvmField
    val interceptors: MutableMap<Any?, MutableList<Any?>> = LinkedHashMap()

    fun intercept(phase: Any?, block: Any?) {
        interceptors.getOrPut(phase) { ArrayList() }.add(block)
    }
}
