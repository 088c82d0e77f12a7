package app.belrenia.dto

import app.json.JsonPayload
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
)
