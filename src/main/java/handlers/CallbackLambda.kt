package handlers

import app.haul.ui.StringCallback

/**
 * Wraps a callback as a Kotlin function. Kind 18 hands a picked key to a StringCallback; any other
 * kind hands the value on to a wrapped function of one argument.
 */
class CallbackLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            18 -> (target as StringCallback?)?.onMessage(value as String)
            else -> (target as ((Any?) -> Unit)?)?.invoke(value)
        }
    }
}
