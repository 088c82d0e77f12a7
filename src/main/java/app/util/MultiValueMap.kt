package app.util

/** Keys with a list of values each, such as the headers of a request. */
class MultiValueMap {
    @JvmField
    val values = LinkedHashMap<String, MutableList<Any?>>()

    fun add(key: String, value: Any?) {
        values.getOrPut(key) { ArrayList() }.add(value)
    }

    fun entries(): MutableSet<MutableMap.MutableEntry<String, MutableList<Any?>>> = values.entries
}
