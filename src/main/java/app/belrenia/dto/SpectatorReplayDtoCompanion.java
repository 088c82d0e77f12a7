/*
 * Supplies the shared singleton serializer that reads and writes ReplayData.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;

public final class SpectatorReplayDtoCompanion {
    public final KSerializer serializer() {
        return SpectatorReplayDtoSerializer.INSTANCE;
    }
}
