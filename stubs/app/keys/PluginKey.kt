// Stands in for the key of a ktor client plugin (an attribute key by name).
package app.keys

class PluginKey(@JvmField val name: String) {
    override fun toString(): String = "PluginKey($name)"
}
