// Stands in for ktor's lookup of an installed plugin in a client.
package app.client.send

object PluginRegistry {
    @JvmStatic
    fun get(client: app.client.plugins.BiteSoundOptions, key: Any?): Any? =
        client.attributes.getOrPut(key) { if (key == HookList.KEY) HookList() else null }
}
