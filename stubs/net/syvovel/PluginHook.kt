// Stands in for a ktor client plugin hook: installs its handler into a client.
package net.syvovel

interface PluginHook {
    fun install(client: app.client.plugins.BiteSoundOptions, config: app.handlers.HandlerBlock)
}
