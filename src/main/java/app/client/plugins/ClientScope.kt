package app.client.plugins

import app.store.AttributeStore

/**
 * A client being built: its attributes (the installed plugins among them) and the plugin
 * registry of its configuration.
 */
class ClientScope(val config: PluginRegistry) {
    val attributes = AttributeStore()
}

/**
 * Makes a value on first use; kind 0 makes an attribute store.
 */
class FactoryLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = AttributeStore()
}

/**
 * A configurator that leaves the configuration as it is.
 */
class IndexedLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(config: Any?): Any? = Unit
}
