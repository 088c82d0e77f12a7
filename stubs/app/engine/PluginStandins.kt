// Stands in for shrunk HTTP client plugin internals (plugin keys, records, engine log) that the copied client code names.
package app.engine

/** The attribute key under which a client keeps its installed plugins. */
object PluginKeys {
    @JvmField
    val pluginsKey: Any = "ApplicationPluginRegistry"
}

/** A plugin that can be installed into a client scope. */
interface PluginRecord {
    val key: Any

    fun prepare(configure: (Any?) -> Any?): Any?

    fun install(plugin: Any?, scope: Any?)
}

/** The client's trace log. */
object EngineLog {
    @JvmField
    val logger: Logger = Logger()

    class Logger {
        fun trace(message: String) {
            android.util.Log.v("HttpClient", message)
        }
    }
}
