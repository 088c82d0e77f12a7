package app.belrenia.dto

import app.json.JsonPayload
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
)
