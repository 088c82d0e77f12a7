package app.events

import model.JsonPayload

/**
 * The presence payload may be null, matching the BelreniaState.personalRecordPresence type.
 */
data class PersonalRecordPresenceUpdated(val presence: JsonPayload?) : PushEvent
