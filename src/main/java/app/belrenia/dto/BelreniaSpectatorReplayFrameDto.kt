package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.Serializable

/**
 * Replay frame at offsetMillis milliseconds; setup is kept as JsonPayload.
 */
@Serializable
data class BelreniaSpectatorReplayFrameDto(
    val offsetMillis: Long,
    val setup : JsonPayload
)
