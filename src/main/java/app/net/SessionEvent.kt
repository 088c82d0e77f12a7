package app.net

/**
 * What a [SessionManager] emits on its message flow.
 */
interface SessionEvent

/**
 * Emitted each time the connector starts opening the websocket.
 */
object Connecting : SessionEvent

/**
 * Emitted once the websocket is open, before any frame of it is read.
 */
object Connected : SessionEvent

/**
 * The raw text of a frame, emitted after every event derived from it.
 */
data class AdController(val text: String) : SessionEvent

/**
 * The events the roster reducer derived from one payload.
 */
data class ImageLoadListener(val result: app.events.ReduceResult) : SessionEvent
