// Stands in for shrunk kotlinx.coroutines names (builders, jobs, keys); each hands on to the served coroutines.
package N7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

typealias E_2 = kotlinx.coroutines.CoroutineName
typealias m_2 = kotlinx.coroutines.Job

/** Job.Key */
object l0_2 {
  @JvmField val a: CoroutineContext.Key<Job> = Job.Key
}

/** A job (JobSupport); s() awaits its result when it is a deferred one. */
open class y0_2(@JvmField val job: Job) : Job by job {
  suspend fun s(): Any? = if (job is Deferred<*>) job.await() else job.join()
}

/** A plain completable job with an optional parent (JobImpl). */
class o0_2(parent: Job?) : y0_2(Job(parent))

/** Runs a suspend lambda written as a plain two-argument function with the scope as receiver. */
private suspend fun runBlock(scope: CoroutineScope, block: Function2<Any?, Any?, Any?>): Any? =
  suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(scope, continuation) }

/** Coroutine builders and CoroutineScope(). */
object H_2 {
  /** CoroutineScope(context) */
  @JvmStatic fun c(context: CoroutineContext): Z6.a_2 {
    val scope = kotlinx.coroutines.CoroutineScope(context)
    return object : Z6.a_2 {
      override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    }
  }

  /** launch(context, start, block) */
  @JvmStatic fun D(scope: CoroutineScope, context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, mask: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT) { runBlock(this, block) }

  /** async(context, start, block) */
  @JvmStatic fun h(scope: CoroutineScope, context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, mask: Int): y0_2 =
    y0_2(scope.async(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT) { runBlock(this, block) })
}
