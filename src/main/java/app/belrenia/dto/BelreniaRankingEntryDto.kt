package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each entry needs raw too.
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
)
