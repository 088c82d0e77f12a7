// Stands in for shrunk HTTP engine job internals; each hands on to kotlinx.coroutines.
package app.jobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

/** A request's job: completed normally or cancelled with a cause. */
class EngineJob(@JvmField val job: CompletableJob) {
    fun cancel(cause: CancellationException) = job.cancel(kotlinx.coroutines.CancellationException(cause.message, cause.cause))

    fun complete() = job.complete()
}

object CancellationErrors {
    @JvmStatic
    fun create(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).also { it.initCause(cause) }
}

/** A handle on the engine's completion listener. */
class EngineEvents(@JvmField val handle: DisposableHandle) {
    fun dispose() = handle.dispose()
}

/** The engine's coroutine scope. */
class EngineScope(@JvmField val scope: CoroutineScope) {
    fun cancel(cause: CancellationException?) = scope.cancel(cause?.let { kotlinx.coroutines.CancellationException(it.message, it.cause) })
}
