/*
 * Supplies the shared singleton serializer for BelreniaSpectatorReplayEventDto values.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;

public final class SpectatorReplayEventDtoCompanion {
    public final KSerializer serializer() {
        return SpectatorReplayEventDtoSerializer.INSTANCE;
    }
}
