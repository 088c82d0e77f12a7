package app.events

import model.JsonPayload

/**
 * The records payload may be null, the same type as BelreniaState.records.
 */
data class RecordsUpdated(val records: JsonPayload?) : PushEvent
