package app.events

import model.JsonPayload

/**
 * The message payload is nullable, the same type as BelreniaState.lastPossibleHaul.
 */
data class PossibleHaul(val message: JsonPayload?) : PushEvent
