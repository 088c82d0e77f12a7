/*
 * Hands out the single shared BelreniaRankingDtoSerializer as this type's KSerializer.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;

public final class BelreniaRankingDtoCompanion {
    public final KSerializer serializer() {
        return BelreniaRankingDtoSerializer.instance;
    }
}
