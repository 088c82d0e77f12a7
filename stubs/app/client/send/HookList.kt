// Stands in for ktor's HttpSend plugin: its send interceptors.
package app.client.send

class HookList {
    @JvmField
    val interceptors: MutableList<Any?> = ArrayList()

    companion object {
        @JvmField
        val KEY = app.keys.PluginKey("HttpSend")
    }
}
