/*
 * Keeps plugin installers and configurators keyed by plugin key in insertion-ordered maps. Install
 * chains each new configurator after earlier ones for the same key and registers an installer only
 * once per key.
 */
package app.client.plugins

import app.engine.PluginRecord
import app.store.StoreDefaults

class PluginRegistry {
    val installers = linkedMapOf<Any?, (Any?) -> Any?>()
    val configurators = linkedMapOf<Any?, (Any?) -> Any?>()
    val hooks = linkedMapOf<Any?, Any?>()
    var defaultConfig: (Any?) -> Any? = IndexedLambda(2)

    var enabled = true
    var active: Boolean = true

    init {
        StoreDefaults.marker
    }

    fun install(plugin: PluginRecord, c: (Any?) -> Any?) {
        // Two installs with c1 and then c2 give ScopedLambda(1, ScopedLambda(1, null, c1), c2),
        // which runs c1 and then c2.
        configurators[plugin.key] = ScopedLambda(1, configurators[plugin.key], c)
        if (plugin.key in installers) return
        installers[plugin.key] = ActionCallback(plugin, 0)
    }
}
