/*
 * Push event with a nullable events payload, typed like BelreniaState.fishingEvents.
 */
package app.events

import model.JsonPayload

data class FishingEventsUpdated(val events: JsonPayload?) : PushEvent
