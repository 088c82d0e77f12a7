package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * raw defaults to null, so input lacking it still deserializes.
 */
@Serializable
data class BelreniaInstanceCore(
    val id: Int,
    val waterId: Int,
    val spotId: Int,
    val raw: JsonPayload? = null,
) {
    /** Used by the serializer; seen has one bit per decoded element and the first three are required. */
    constructor(seen: Int, id: Int, waterId: Int, spotId: Int, raw: JsonPayload?) :
        this(requireSeen(seen, 7, BelreniaInstanceCoreSerializer.instance.descriptor, id), waterId, spotId, raw)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaInstanceCore> = BelreniaInstanceCoreCompanion().serializer() as KSerializer<BelreniaInstanceCore>
    }
}
