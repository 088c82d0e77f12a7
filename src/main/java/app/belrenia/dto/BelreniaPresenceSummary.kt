package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.Serializable

/**
 * raw defaults to null, so input lacking it still deserializes.
 */
@Serializable
data class BelreniaPresenceSummary(
    val activeUsers: Int,
    val activeFriends: Int,
    val registeredPushUsers: Int,
    val wsLoggedOnUsers: Int,
    val raw: JsonPayload? = null,
)
