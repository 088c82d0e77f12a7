/*
 * Folds server JSON payloads into a session's roster and collects the events each one yields.
 * reduceState takes the prior GameState and one payload and builds a new BelreniaState through
 * successive copies. It first stores any item definitions, then takes the branch chosen by
 * classifyMessage, then keeps catalog lists by the "object" field, and last records the latest
 * PushEvent. The result pairs a fresh GameState, holding that payload, with the event list in the
 * order the events were added.
 */
package app.events

import app.messages.MessageKind
import app.util.AppHelpers.Companion.classifyMessage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The roster a session keeps: the state built from all payloads so far and the payload reduced
 * last.
 */
class GameState(
    val belrenia: BelreniaState = emptyBelreniaState(),
    val payload: JsonObject? = null,
) {
    /**
     * Reads through to the reduced state, so it shows the definitions of the latest payload that
     * carried any.
     */
    val itemDefinitions: JsonArray?
        get() = belrenia.itemDefinitions

    override fun toString(): String = "GameState(belrenia=$belrenia, payload=$payload)"
}

/**
 * The starting roster has a blank session token, no spot lists and every other field null;
 * reduceState only ever copies from it.
 */
fun emptyBelreniaState(): BelreniaState = BelreniaState(
    sessionToken = "",
    currentUser = null,
    currentInstance = null,
    itemDefinitions = null,
    waterList = null,
    spotLists = emptyMap(),
    fishList = null,
    shopItems = null,
    records = null,
    personalRecordPresence = null,
    userRanking = null,
    presenceSummary = null,
    lastHaulInfo = null,
    lastEmotion = null,
    lastServerMessage = null,
    lastPossibleHaul = null,
    lastBonusItem = null,
    fishingEvents = null,
    competitionLeaderboard = null,
    lastCompetitionRankingChange = null,
    lastLogoutReason = null,
)

/**
 * A missing key, a non-primitive value or a JSON null all give "", so callers test with isEmpty or
 * ifEmpty instead of null.
 */
private fun JsonObject.text(key: String): String =
    (this[key] as? JsonPrimitive)?.contentOrNull ?: ""

/**
 * Gives null when the key is absent or holds something other than an object.
 */
private fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

private fun JsonObject.array(key: String): JsonArray? = this[key] as? JsonArray

/**
 * Folds one server payload into the roster and lists the events it brings. Users and instances
 * get their items enriched from the known item definitions.
 */
fun reduceState(state: GameState, payload: JsonObject): ReduceResult {
    // Each step replaces s with a copy; the incoming state is never changed.
    var s = state.belrenia
    val events = ArrayList<Any?>()
    // Holds the definitions from before this payload; only the USER branch reads it, while the
    // login and instance branches read s and so see definitions from this same payload.
    val defs = s.itemDefinitions
    val objectName = payload.text("object")
    val function = payload.text("function")
    // Item definitions come with item lists (the shop catalog) and may come with a login.
    val itemList = payload.array("itemDefinitions")
        ?: if (objectName == "itemList") payload.array("itemList") ?: payload.array("items") else null
    // An "itemDefinitions" array wins over the item list, so {"object":"itemList","items":[…]}
    // stores items as definitions only when no itemDefinitions key is present.
    if (itemList != null) s = s.copy(itemDefinitions = itemList)
    when (classifyMessage(payload)) {
        MessageKind.ERROR -> {
            val error = payload.obj("error")
            // The nested error fields come first. With {"error":{"errorCode":""},"code":"x"} the
            // code is "x", and the message falls back to "message" and then to the code.
            val code = error?.text("errorCode")?.takeIf { it.isNotEmpty() } ?: payload.text("code")
            val message = error?.text("messageKey")?.takeIf { it.isNotEmpty() }
                ?: payload.text("message").ifEmpty { code }
            events.add(Error(code, message))
            // An invalid session clears the session like a logout and adds ForcedLogout after the
            // Error event.
            if (code.equals("invalid_session", ignoreCase = true)) {
                s = s.copy(sessionToken = "", currentUser = null, currentInstance = null, lastLogoutReason = "invalid_session")
                events.add(ForcedLogout("invalid_session"))
            }
        }
        MessageKind.LOGOUT -> {
            val reason = payload.text("reason").ifEmpty { function }
            s = s.copy(sessionToken = "", currentUser = null, currentInstance = null, lastLogoutReason = reason)
            events.add(ForcedLogout(reason))
        }
        MessageKind.LOGIN_OR_SESSION_RESPONSE -> {
            val user = payload.obj("user")?.let { ItemEnricher.enrichUser(it, ItemEnricher.indexByDefinitionKey(s.itemDefinitions ?: JsonArray(emptyList()))) }
            val instance = ItemEnricher.enrichUsers(payload.obj("instance"), s.itemDefinitions)
            // An empty token keeps the stored one, and a missing user or instance keeps the
            // current one, but the logout reason is always cleared.
            val token = payload.text("sessionToken").ifEmpty { s.sessionToken }
            s = s.copy(sessionToken = token, currentUser = user ?: s.currentUser, currentInstance = instance ?: s.currentInstance, lastLogoutReason = null)
            events.add(LoginUpdated(token, user, instance))
        }
        MessageKind.USER -> {
            val user = payload.obj("user")
            if (user != null) {
                val enriched = if (defs != null) ItemEnricher.enrichUser(user, ItemEnricher.indexByDefinitionKey(defs)) else user
                s = s.copy(currentUser = enriched)
                if (objectName.equals("friendship", ignoreCase = true)) events.add(FriendshipUpdated(enriched))
            }
        }
        MessageKind.INSTANCE -> {
            // Without an "instance" object, the whole payload is taken as the instance.
            val instance = ItemEnricher.enrichUsers(payload.obj("instance") ?: payload, s.itemDefinitions)
            s = s.copy(currentInstance = instance)
            events.add(InstanceUpdated(instance))
        }
        MessageKind.PRESENCE -> {
            s = s.copy(presenceSummary = payload)
            events.add(PresenceUpdated(payload))
        }
        MessageKind.HAUL_INFO -> {
            s = s.copy(lastHaulInfo = payload)
            events.add(HaulInfo(payload))
        }
        MessageKind.INSTANCE_EMOTION -> {
            s = s.copy(lastEmotion = payload)
            events.add(Emotion(payload))
        }
        MessageKind.SERVER_MESSAGE -> {
            s = s.copy(lastServerMessage = payload)
            events.add(ServerMessage(payload))
        }
        MessageKind.POSSIBLE_HAUL -> {
            s = s.copy(lastPossibleHaul = payload)
            events.add(PossibleHaul(payload))
        }
        MessageKind.BONUS_ITEM -> {
            s = s.copy(lastBonusItem = payload)
            events.add(BonusItem(payload))
        }
        // The ranking-change object is checked before the leaderboard function; anything else
        // counts as the general fishing events.
        MessageKind.FISHING_EVENTS -> when {
            objectName.equals("competitionRankingChanged", ignoreCase = true) -> {
                s = s.copy(lastCompetitionRankingChange = payload)
                events.add(CompetitionRankingChanged(payload))
            }
            function.equals("getFishingCompetitionLeaderboard", ignoreCase = true) -> {
                s = s.copy(competitionLeaderboard = payload)
                events.add(CompetitionLeaderboardUpdated(payload))
            }
            else -> {
                s = s.copy(fishingEvents = payload)
                events.add(FishingEventsUpdated(payload))
            }
        }
        MessageKind.PERSONAL_RECORD_PRESENCE -> {
            s = s.copy(personalRecordPresence = payload)
            events.add(PersonalRecordPresenceUpdated(payload))
        }
        MessageKind.RECORDS -> {
            s = s.copy(records = payload)
            events.add(RecordsUpdated(payload))
        }
        // The ranking is stored but yields no event.
        MessageKind.USER_RANKING -> s = s.copy(userRanking = payload)
        else -> {}
    }
    // Catalog lists are kept whatever else the payload carries.
    when (objectName) {
        "waterList" -> s = s.copy(waterList = payload)
        "fishList" -> s = s.copy(fishList = payload)
        "itemList" -> s = s.copy(shopItems = ItemEnricher.applySmells(payload, s.itemDefinitions))
        "spotList" -> s = s.copy(spotLists = s.spotLists + (payload.text("waterId").ifEmpty { "0" } to payload))
    }
    // The event carries all three lists, including those kept from earlier payloads; a spotList
    // payload does not raise it.
    if (objectName in setOf("waterList", "fishList", "itemList")) {
        events.add(CatalogUpdated(s.waterList, s.fishList, s.shopItems))
    }
    // Only events that implement PushEvent count; when there are none, lastPush keeps its previous
    // value.
    val push = events.lastOrNull { it is PushEvent } as PushEvent?
    if (push != null) s = s.copy(lastPush = push)
    return ReduceResult(GameState(s, payload), events)
}
