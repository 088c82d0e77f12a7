/*
 * Wraps a CoroutineContext in a context element, so a call's context can travel inside another
 * context and be found under the companion Key.
 */
package app.engine

import kotlin.coroutines.CoroutineContext

internal class CallContextElement(
   val callContext: CoroutineContext
) : CoroutineContext.Element {
   override val key: CoroutineContext.Key<*>
       get() = Key

   companion object Key : CoroutineContext.Key<CallContextElement>
}
