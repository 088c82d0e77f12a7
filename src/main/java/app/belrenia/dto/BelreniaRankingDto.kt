package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

/**
 * No field has a default, raw included, unlike the core DTOs.
 */
@Serializable
data class BelreniaRankingDto(
    val users: List<BelreniaRankingEntryDto>,
    val total: Int,
    val start: Int,
    val limit: Int,
    val focusUserId: Long,
    val focusRank: Int,
    val search: String,
    val raw: JsonPayload,
) {
    /** Used by the serializer; seen has one bit per decoded element and all eight are required. */
    constructor(seen: Int, users: List<BelreniaRankingEntryDto>?, total: Int, start: Int, limit: Int, focusUserId: Long, focusRank: Int, search: String?, raw: JsonPayload?) :
        this(requireSeen(seen, 255, BelreniaRankingDtoSerializer.instance.descriptor, users)!!, total, start, limit, focusUserId, focusRank, search!!, raw!!)

    companion object {
        /** The list serializer of users sits at its element index; the other slots need none. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(lazy { ListSerializer(BelreniaRankingEntryDtoSerializer.instance) }, null, null, null, null, null, null, null)

        @JvmStatic
        fun serializer(): KSerializer<BelreniaRankingDto> = BelreniaRankingDtoCompanion().serializer() as KSerializer<BelreniaRankingDto>
    }
}
