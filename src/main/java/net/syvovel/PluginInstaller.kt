/*
 * Registers one of three hook kinds on a BiteSoundOptions client, chosen by kind. Kind 0 appends a
 * SendInterceptor to the client's HookList, kind 1 intercepts the request pipeline at
 * RequestPhases.INTERCEPT, and every other value intercepts the response pipeline at
 * ResponsePhases.INTERCEPT. The three shared instances cover kinds 0, 1 and 2.
 */
package net.syvovel

import app.client.interceptors.SendInterceptor
import app.client.plugins.AttributeHook
import app.client.plugins.BiteSoundOptions
import app.client.plugins.RequestInterceptor
import app.client.request.RequestPhases
import app.client.response.ResponsePhases
import app.client.send.HookList
import app.client.send.PluginRegistry
import app.functions.BonusContentFunction
import app.functions.ComposeFunction2
import app.functions.ComposeFunction3
import app.handlers.HandlerBlock

class PluginInstaller(@JvmField val kind: Int) : PluginHook {
    companion object {
        @JvmField
        val SEND_HOOK = PluginInstaller(0)

        @JvmField
        val REQUEST_HOOK = PluginInstaller(1)

        @JvmField
        val RESPONSE_HOOK = PluginInstaller(2)
    }

    /**
     * The config is cast to the handler type the kind needs. A config of another type throws
     * ClassCastException before anything is registered.
     */
    override fun install(client: BiteSoundOptions, config: HandlerBlock) {
        when (kind) {
            0 -> {
                val handler = config as ComposeFunction2
                // The registry lookup result is cast to HookList, and the new interceptor is added
                // after any already present.
                val hookList = PluginRegistry.get(client, HookList.KEY) as HookList
                hookList.interceptors.add(SendInterceptor(handler, client, null, 2))
            }

            1 -> {
                val handler = config as BonusContentFunction
                client.requestPipeline.intercept(
                    RequestPhases.INTERCEPT,
                    RequestInterceptor(handler, null, 4)
                )
            }

            else -> {
                val handler = config as ComposeFunction3
                client.responsePipeline.intercept(
                    ResponsePhases.INTERCEPT,
                    AttributeHook(handler, null, 5)
                )
            }
        }
    }
}
