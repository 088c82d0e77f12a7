// Stands in for the coroutine channel of scroll deltas the copied scroll code reads.
package app.channels

import app.solrilin.ScrollDelta
import kotlinx.coroutines.channels.Channel

class EventChannel {
    private val channel = Channel<ScrollDelta>(Channel.UNLIMITED)

    fun offer(delta: ScrollDelta): Boolean = channel.trySend(delta).isSuccess
    fun poll(): ScrollDelta? = channel.tryReceive().getOrNull()
    suspend fun receive(): ScrollDelta = channel.receive()
}
