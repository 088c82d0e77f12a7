package app.belrenia.dto

import app.json.JsonPayload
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
)
