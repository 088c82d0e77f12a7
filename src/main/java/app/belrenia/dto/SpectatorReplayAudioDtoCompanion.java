/*
 * Hands out the shared singleton serializer for SpectatorReplayAudioDto.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;

public final class SpectatorReplayAudioDtoCompanion {
    public final KSerializer serializer() {
        return SpectatorReplayAudioDtoSerializer.INSTANCE;
    }
}
