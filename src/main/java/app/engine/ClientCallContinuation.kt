package app.engine

import kotlinx.coroutines.Job

internal class ClientCallContinuation(
    private val engine: L6.e_2,
    private val request: U6.d_2
) {
    /**
     * Refuses to run the request unless the engine's Job exists and is still active, throwing a
     * client-closed error otherwise.
     */
    suspend operator fun invoke(): Any? {
        val job = engine.coroutineContext[Job]
        if (job == null || !job.isActive) {
            throw L6.a_2("Client already closed", 0, false)
        }
        return (engine as M6.f_2).j(request)
    }
}
