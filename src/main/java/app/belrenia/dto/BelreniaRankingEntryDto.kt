/*
 * Holds one ranking row (rank, user id, name, score, xp and haul count) with its raw JSON, decoded
 * through the seen-mask constructor.
 */
package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Mask 127 spans all seven elements, and the !! on name and raw throws if decoding left either of
 * them null.
 */
@Serializable
data class BelreniaRankingEntryDto(
    val rank: Int,
    val userId: Long,
    val name: String,
    val score: Long,
    val xp: Int,
    val haulCount: Int,
    val raw: JsonPayload,
) {
    /** Used by the serializer; seen has one bit per decoded element and all seven are required. */
    constructor(seen: Int, rank: Int, userId: Long, name: String?, score: Long, xp: Int, haulCount: Int, raw: JsonPayload?) :
        this(requireSeen(seen, 127, BelreniaRankingEntryDtoSerializer.instance.descriptor, rank), userId, name!!, score, xp, haulCount, raw!!)

    companion object {
        // Returns the companion's serializer cast to this type.
        @JvmStatic
        fun serializer(): KSerializer<BelreniaRankingEntryDto> = BelreniaRankingEntryDtoCompanion().serializer() as KSerializer<BelreniaRankingEntryDto>
    }
}
