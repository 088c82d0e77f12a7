// Stands in for shrunk names of ktor's client engine internals (engine, capability, call context, closed error).
package L6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

typealias e_2 = io.ktor.client.engine.HttpClientEngine
typealias h_2<T> = io.ktor.client.engine.HttpClientEngineCapability<T>

/** The engine's call context element (KtorCallContextElement). */
internal typealias l_2 = app.engine.CallContextElement

/** ClientEngineClosedException */
class a_2(message: String, code: Int, flag: Boolean) : IllegalStateException(message)

/** The name of call contexts. */
object k {
  @JvmField val a: CoroutineName = app.engine.callContextName
}

/** Completion handler: kind 1 cancels the call job when the caller completes, kind 0 disposes the handle. */
class m_2(@JvmField val target: Any, @JvmField val kind: Int) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    when (kind) {
      1 -> if (cause != null) (target as Job).cancel(kotlinx.coroutines.CancellationException(cause.message, cause))
      else -> (target as DisposableHandle).dispose()
    }
  }
}

/** The suspend block that runs a request on the client; invoke(scope, continuation) starts it. */
class c_2(@JvmField val client: M6.f_2, @JvmField val request: U6.d_2, @JvmField val completion: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {
  override fun invoke(scope: Any?, continuation: Any?): Any? =
    (suspend { client.j(request) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
