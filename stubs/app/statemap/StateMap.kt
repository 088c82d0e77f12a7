// Stands in for the shrunk snapshot state map: values by key, read by the settings sheet.
package app.statemap

class StateMap {
    private val values = androidx.compose.runtime.mutableStateMapOf<String, Int>()

    fun put(key: String, value: Int) {
        values[key] = value
    }

    fun get(key: String): Int? = values[key]
}
