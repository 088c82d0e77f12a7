package app.outbound

import adtracking.IntHolder
import kotlinx.serialization.json.JsonObject

/**
 * A job for a socket's scope that sends requests in order as one batch.
 */
class ChannelSendJob(
    private val payloads: List<*>,
    private val connection: IntHolder<*>,
    private val completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        for (payload in payloads) {
            connection.send(payload as JsonObject)
        }
        return Unit
    }
}
