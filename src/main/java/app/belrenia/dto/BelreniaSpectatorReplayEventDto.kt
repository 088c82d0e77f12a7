package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Replay event at offsetMillis milliseconds; payload is kept as JsonPayload.
 */
@Serializable
data class BelreniaSpectatorReplayEventDto(
    val offsetMillis: Long,
    val type: String,
    val payload: JsonPayload,
) {
    /** Used by the serializer; seen has one bit per decoded element and all three are required. */
    constructor(seen: Int, offsetMillis: Long, type: String?, payload: JsonElement?) :
        this(requireSeen(seen, 7, SpectatorReplayEventDtoSerializer.INSTANCE.descriptor, offsetMillis), type!!, payload as JsonPayload)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaSpectatorReplayEventDto> = SpectatorReplayEventDtoCompanion().serializer() as KSerializer<BelreniaSpectatorReplayEventDto>
    }
}
