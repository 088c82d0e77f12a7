package app.events

import model.JsonPayload

/**
 * The instance payload may be null, the same type as BelreniaState.currentInstance.
 */
data class InstanceUpdated(val instance: JsonPayload?) : PushEvent
