/*
 * Immutable snapshot of the session, holding its token, user, instance, catalogs, rankings and the
 * latest payload of each push kind. Every field but lastPush must be passed at construction, and
 * lastPush defaults to null.
 */
package app.events

import model.ItemCatalog
import model.JsonPayload

/**
 * sessionToken is the only non-null field, and a key present in spotLists may still map to null.
 */
data class BelreniaState(
    val sessionToken: String,
    val currentUser: JsonPayload?,
    val currentInstance: JsonPayload?,
    val itemDefinitions: ItemCatalog?,
    val waterList: JsonPayload?,
    val spotLists: Map<String, JsonPayload?>,
    val fishList: JsonPayload?,
    val shopItems: JsonPayload?,
    val records: JsonPayload?,
    val personalRecordPresence: JsonPayload?,
    val userRanking: JsonPayload?,
    val presenceSummary: JsonPayload?,
    val lastHaulInfo: JsonPayload?,
    val lastEmotion: JsonPayload?,
    val lastServerMessage: JsonPayload?,
    val lastPossibleHaul: JsonPayload?,
    val lastBonusItem: JsonPayload?,
    val fishingEvents: JsonPayload?,
    val competitionLeaderboard: JsonPayload?,
    val lastCompetitionRankingChange: JsonPayload?,
    val lastLogoutReason: String?,
    val lastPush: PushEvent? = null,
)
