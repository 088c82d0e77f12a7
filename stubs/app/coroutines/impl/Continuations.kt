// Stands in for kotlin.coroutines.jvm.internal.BaseContinuationImpl and ContinuationImpl: a continuation
// that passes its result on to the completion and can be intercepted by the context's dispatcher.
package app.coroutines.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        completion?.resumeWith(result)
    }

    open fun create(receiver: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}

abstract class InterceptableContinuation(completion: Continuation<Any?>?, private val ownContext: CoroutineContext) : BaseContinuation(completion) {
    private var interceptedValue: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = ownContext

    fun intercepted(): Continuation<Any?>? =
        interceptedValue ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { interceptedValue = it }
}
