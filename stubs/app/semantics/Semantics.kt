// Stands in for Compose UI's semantics configuration: values by key.
package app.semantics

class StateKey<T>(@JvmField val name: String)

class SemanticsValues {
    private val values = HashMap<StateKey<*>, Any?>()

    fun get(key: StateKey<*>): Any? = values[key]

    fun set(key: StateKey<*>, value: Any?) {
        values[key] = value
    }
}

class ImmutableHolder<T>(@JvmField val registry: SemanticsValues)
