package app.belrenia.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Audio settings of a replay: the bite sound and whether the spectator's own volume, celebration
 * and background sound settings apply.
 */
@Serializable
data class SpectatorReplayAudioDto(
    val biteSoundKey: String,
    val useSpectatorBiteVolume: Boolean,
    val useSpectatorCelebrationSettings: Boolean,
    val useSpectatorBackgroundSfxSettings: Boolean,
) {
    /** Used by the serializer, in its argument order; seen has one bit per element and all four are required. */
    constructor(useSpectatorBiteVolume: Boolean, seen: Int, biteSoundKey: String?, useSpectatorCelebrationSettings: Boolean, useSpectatorBackgroundSfxSettings: Boolean) :
        this(requireSeen(seen, 15, SpectatorReplayAudioDtoSerializer.INSTANCE.descriptor, biteSoundKey)!!, useSpectatorBiteVolume, useSpectatorCelebrationSettings, useSpectatorBackgroundSfxSettings)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<SpectatorReplayAudioDto> = SpectatorReplayAudioDtoCompanion().serializer() as KSerializer<SpectatorReplayAudioDto>
    }
}
