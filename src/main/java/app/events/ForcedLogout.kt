package app.events

/**
 * The reason is non-null here, though BelreniaState.lastLogoutReason is nullable.
 */
data class ForcedLogout(val reason: String) : PushEvent
