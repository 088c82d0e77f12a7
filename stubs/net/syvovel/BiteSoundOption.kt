// Stands in for a ktor client plugin's hook paired with its handler.
package net.syvovel

class BiteSoundOption(@JvmField val hook: PluginHook, @JvmField val config: app.handlers.HandlerBlock)
