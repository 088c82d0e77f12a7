package app.events

/**
 * Delivers a text to its owner's callback; owner is what the callback acts on.
 */
class CallbackLambda(@JvmField val owner: Any?, private val callback: (String) -> Unit) {
    fun deliver(text: String) = callback(text)
}
