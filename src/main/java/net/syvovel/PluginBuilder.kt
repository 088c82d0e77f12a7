/*
 * Collects plugin hooks for a client: each addHook call pairs a PluginHook with its HandlerBlock
 * config as a BiteSoundOption and appends it to hooks in call order.
 */
package net.syvovel

import app.client.plugins.BiteSoundOptions
import app.client.plugins.FishItem
import app.handlers.HandlerBlock
import app.keys.PluginKey

class PluginBuilder(
    pluginKey: PluginKey,
    @JvmField
    val client: BiteSoundOptions,
    @JvmField
    val pluginConfig: Any
) {
    @JvmField
    val hooks: ArrayList<BiteSoundOption> = ArrayList()

    @JvmField
    val attributes: FishItem = FishItem(4)

    fun addHook(hook: PluginHook, config: HandlerBlock) {
        hooks.add(BiteSoundOption(hook, config))
    }
}
