// Stands in for the continuations createCoroutineUnintercepted builds: a plain wrapper around the
// completion (restricted for an empty context) and wrappers that start a suspend lambda when resumed.
package app.coroutines.wrappers

import app.coroutines.impl.BaseContinuation
import app.coroutines.impl.InterceptableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RestrictedWrapper(completion: Continuation<Any?>) : BaseContinuation(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

class ContextWrapper(completion: Continuation<Any?>, context: CoroutineContext) : InterceptableContinuation(completion, context)

/**
 * Here the block gets the completion itself as its continuation and runs again on every resume,
 * whereas the library's wrapper passes itself and, once the block has run, only hands the result
 * on to the completion.
 */
private fun startLambda(
    block: Function2<in Any?, in Continuation<Any?>, out Any?>,
    receiver: Any?,
    completion: Continuation<Any?>,
    result: Result<Any?>,
) {
    if (result.isFailure) {
        completion.resumeWith(result)
        return
    }
    val value = try {
        block.invoke(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(value))
}

class RestrictedLambdaWrapper(
    @JvmField val block: Function2<in Any?, in Continuation<Any?>, out Any?>,
    completion: Continuation<Any?>,
    @JvmField val receiver: Any?,
) : BaseContinuation(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) = startLambda(block, receiver, completion!!, result)
}

class ContextLambdaWrapper(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: Function2<in Any?, in Continuation<Any?>, out Any?>,
    @JvmField val receiver: Any?,
) : InterceptableContinuation(completion, context) {
    override fun resumeWith(result: Result<Any?>) = startLambda(block, receiver, completion!!, result)
}
