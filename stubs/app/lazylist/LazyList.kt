// Stands in for Compose foundation's lazy list internals: the interval content, the item provider
// property reference and the measure policy lambda.
package app.lazylist

import androidx.compose.runtime.State
import app.reflect.PropertyRef

/** Builds the list's interval content from the latest content lambda. */
class IntervalContentLambda(@JvmField val content: State<Any?>, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val scope = ArrayList<Any?>()
        (content.value as? (Any?) -> Unit)?.invoke(scope)
        return scope
    }
}

/** A property reference to the value of a State (the item provider). */
class ValueReference(
    kind: Int,
    flags: Int,
    @JvmField val owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyRef(receiver, name, signature) {
    override fun get(): Any? = (receiver as State<*>).value
}

/** The list's measure policy: here it keeps the inputs the layout needs. */
class ListMeasureLambda(
    @JvmField val state: Any?,
    @JvmField val contentPadding: Any?,
    @JvmField val itemProvider: Any?,
    @JvmField val config: Any?,
    @JvmField val verticalArrangement: Any?,
    @JvmField val horizontalAlignment: Any?,
    @JvmField val scope: Any?,
    @JvmField val graphicsContext: Any?,
    @JvmField val stickyPlacement: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(measureScope: Any?, constraints: Any?): Any? = itemProvider
}
