package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Replay frame at offsetMillis milliseconds; setup is kept as JsonPayload.
 */
@Serializable
data class BelreniaSpectatorReplayFrameDto(
    val offsetMillis: Long,
    val setup : JsonPayload
) {
    /** Used by the serializer; seen has one bit per decoded element and both are required. */
    constructor(seen: Int, offsetMillis: Long, setup: JsonPayload?) :
        this(requireSeen(seen, 3, BelreniaSpectatorReplayFrameDtoSerializer.instance.descriptor, offsetMillis), setup!!)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaSpectatorReplayFrameDto> = BelreniaSpectatorReplayFrameDtoCompanion().serializer() as KSerializer<BelreniaSpectatorReplayFrameDto>
    }
}
