package app.replay

import app.belrenia.dto.BelreniaSpectatorEnvironmentFrameDto
import app.belrenia.dto.BelreniaSpectatorReplayEventDto
import app.belrenia.dto.BelreniaSpectatorReplayFrameDto
import app.belrenia.dto.ReplayData
import app.json.JsonPayload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * A recorded fishing scene on one clock: setup frames, environment frames (with the spot details)
 * and events, all stamped with offsetMillis from the replay start. setup is the replay object as
 * sent, read for its spotDetails or instance.spotDetails.
 */
class ReplayLog(
    val events: List<BelreniaSpectatorReplayEventDto>,
    val frames: List<BelreniaSpectatorReplayFrameDto>,
    val environmentFrames: List<BelreniaSpectatorEnvironmentFrameDto>,
    val setup: JsonPayload,
) {
    constructor(data: ReplayData) : this(
        data.events,
        data.frames,
        data.environmentFrames,
        data.raw as? JsonObject ?: JsonObject(emptyMap()),
    )

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Reads a replay as the server sends it (the "replay" object of getSpectatorReplay). */
        @JvmStatic
        fun fromJson(text: String): ReplayLog = ReplayLog(json.decodeFromString(ReplayData.serializer(), text))
    }
}
