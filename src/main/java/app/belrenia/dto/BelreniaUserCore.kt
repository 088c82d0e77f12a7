package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * raw defaults to null, so input lacking it still deserializes.
 */
@Serializable
data class BelreniaUserCore(
    val id: Long,
    val name: String,
    val xp: Int,
    val money: Long,
    val isSupporter: Boolean,
    val supporterUntil: Long,
    val raw: JsonPayload? = null,
) {
    /** Used by the serializer; seen has one bit per decoded element and the first six are required. */
    constructor(seen: Int, id: Long, name: String?, xp: Int, money: Long, isSupporter: Boolean, supporterUntil: Long, raw: JsonPayload?) :
        this(requireSeen(seen, 63, BelreniaUserCoreSerializer.instance.descriptor, id), name!!, xp, money, isSupporter, supporterUntil, raw)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaUserCore> = BelreniaUserCoreCompanion().serializer() as KSerializer<BelreniaUserCore>
    }
}
