package app.belrenia.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * A spectator replay: its identity and times, the setup and instance it started from, audio
 * settings, ranks, the haul, and the frames, environment frames and events on one clock.
 */
@Serializable
data class ReplayData(
    val schemaVersion: Int,
    val replayId: String,
    val status: String,
    val startedAtEpochMillis: Long,
    val completedAtEpochMillis: Long,
    val setupIdentity: JsonElement,
    val initialInstance: JsonElement,
    val audio: SpectatorReplayAudioDto,
    val ranks: BelreniaSpectatorReplayRanksDto,
    val selectionReasons: List<String>,
    val haul: JsonElement,
    val frames: List<BelreniaSpectatorReplayFrameDto>,
    val environmentFrames: List<BelreniaSpectatorEnvironmentFrameDto>,
    val events: List<BelreniaSpectatorReplayEventDto>,
    val raw: JsonElement,
) {
    /** Used by the serializer; seen has one bit per decoded element and all fifteen are required. */
    constructor(
        seen: Int, schemaVersion: Int, replayId: String?, status: String?, startedAtEpochMillis: Long, completedAtEpochMillis: Long,
        setupIdentity: JsonElement?, initialInstance: JsonElement?, audio: SpectatorReplayAudioDto?, ranks: BelreniaSpectatorReplayRanksDto?,
        selectionReasons: List<String>?, haul: JsonElement?, frames: List<BelreniaSpectatorReplayFrameDto>?,
        environmentFrames: List<BelreniaSpectatorEnvironmentFrameDto>?, events: List<BelreniaSpectatorReplayEventDto>?, raw: JsonElement?,
    ) : this(
        requireSeen(seen, 0x7FFF, SpectatorReplayDtoSerializer.INSTANCE.descriptor, schemaVersion), replayId!!, status!!, startedAtEpochMillis,
        completedAtEpochMillis, setupIdentity!!, initialInstance!!, audio!!, ranks!!, selectionReasons!!, haul!!, frames!!, environmentFrames!!,
        events!!, raw!!,
    )

    companion object {
        /** The list serializers sit at their element indices 9, 11, 12 and 13; the other slots need none. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy { ListSerializer(String.serializer()) },
            null,
            lazy { ListSerializer(BelreniaSpectatorReplayFrameDtoSerializer.instance) },
            lazy { ListSerializer(BelreniaSpectatorEnvironmentFrameDtoSerializer.instance) },
            lazy { ListSerializer(SpectatorReplayEventDtoSerializer.INSTANCE) },
            null,
        )

        @JvmStatic
        fun serializer(): KSerializer<ReplayData> = SpectatorReplayDtoCompanion().serializer() as KSerializer<ReplayData>
    }
}
