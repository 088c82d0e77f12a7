package app.events

import model.JsonPayload

/**
 * The haul payload is nullable, matching the BelreniaState.lastHaulInfo type.
 */
data class HaulInfo(val haulInfo: JsonPayload?) : PushEvent
