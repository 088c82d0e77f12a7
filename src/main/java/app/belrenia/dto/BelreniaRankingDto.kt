package app.belrenia.dto

import app.json.JsonPayload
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
)
