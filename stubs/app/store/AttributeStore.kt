// Stands in for a shrunk HTTP client attribute map: values by key, made on first use.
package app.store

class AttributeStore {
    private val values = LinkedHashMap<Any?, Any?>()

    @Synchronized
    fun put(key: Any?, value: Any?) {
        values[key] = value
    }

    @Synchronized
    fun get(key: Any?): Any? = values[key]

    @Synchronized
    fun getOrPut(key: Any?, factory: () -> Any?): Any? = values.getOrPut(key) { factory() }
}

/** Marks the attribute store's defaults as loaded. */
object StoreDefaults {
    @JvmField
    val marker: Any = Any()
}
