package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * user and instance may be null; only raw has a default.
 */
@Serializable
data class BelreniaLoginResult(
    val sessionToken: String,
    val user: BelreniaUserCore?,
    val instance: BelreniaInstanceCore?,
    val raw: JsonPayload? = null,
) {
    /** Used by the serializer; seen has one bit per decoded element and the first three are required. */
    constructor(seen: Int, sessionToken: String?, user: BelreniaUserCore?, instance: BelreniaInstanceCore?, raw: JsonPayload?) :
        this(requireSeen(seen, 7, BelreniaLoginResultSerializer.instance.descriptor, sessionToken)!!, user, instance, raw)

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<BelreniaLoginResult> = BelreniaLoginResultCompanion().serializer() as KSerializer<BelreniaLoginResult>
    }
}
