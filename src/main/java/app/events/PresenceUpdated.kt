package app.events

import model.JsonPayload

/**
 * The presence payload is nullable, the same type as BelreniaState.presenceSummary.
 */
data class PresenceUpdated(val presence: JsonPayload?) : PushEvent
