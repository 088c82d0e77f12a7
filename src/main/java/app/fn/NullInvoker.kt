/*
 * A shared zero-argument function whose every call returns null.
 */
package app.fn

import kotlin.jvm.internal.Lambda

object NullInvoker : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = null
}
