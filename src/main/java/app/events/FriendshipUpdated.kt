package app.events

import model.JsonPayload

/**
 * The user payload is nullable, the same type as BelreniaState.currentUser.
 */
data class FriendshipUpdated(val user: JsonPayload?) : PushEvent
