/*
 * Couples a plugin key and config with an optional installer, and close() only invokes release,
 * which starts as FishItem(4) until replaced.
 */
package net.syvovel

import app.client.plugins.FishItem
import app.functions.ActionCallback
import app.functions.ComposeFunction1
import app.keys.PluginKey
import java.io.Closeable

class PluginHandle(
    @JvmField
    val key: PluginKey,
    @JvmField
    val config: Any,
    @JvmField
    val installer: ComposeFunction1?
) : Closeable {
    @JvmField
    var release: ActionCallback = FishItem(4)

    override fun close() {
        release.invoke()
    }
}
