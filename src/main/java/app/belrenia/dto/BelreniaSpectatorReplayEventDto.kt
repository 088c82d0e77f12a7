package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.Serializable

/**
 * Replay event at offsetMillis milliseconds; payload is kept as JsonPayload.
 */
@Serializable
data class BelreniaSpectatorReplayEventDto(
    val offsetMillis: Long,
    val type: String,
    val payload: JsonPayload,
)
