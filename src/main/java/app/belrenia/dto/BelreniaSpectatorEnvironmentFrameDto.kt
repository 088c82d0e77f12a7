package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Environment frame at offsetMillis milliseconds; spotDetails is kept as JsonPayload.
 */
@Serializable
data class BelreniaSpectatorEnvironmentFrameDto(
    val offsetMillis: Long,
    val spotDetails: JsonPayload,
) {
    /** Used by the serializer; seen has one bit per decoded element and both are required. */
    constructor(seen: Int, offsetMillis: Long, spotDetails: JsonPayload?) :
        this(requireSeen(seen, 3, BelreniaSpectatorEnvironmentFrameDtoSerializer.instance.descriptor, offsetMillis), spotDetails!!)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaSpectatorEnvironmentFrameDto> = BelreniaSpectatorEnvironmentFrameDtoCompanion().serializer() as KSerializer<BelreniaSpectatorEnvironmentFrameDto>
    }
}
