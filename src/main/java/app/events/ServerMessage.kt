package app.events

import model.JsonPayload

/**
 * The message payload is nullable, the same type as BelreniaState.lastServerMessage.
 */
data class ServerMessage(val message: JsonPayload?) : PushEvent
