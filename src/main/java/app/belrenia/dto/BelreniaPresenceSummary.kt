/*
 * Carries four presence counters plus an optional raw JSON payload; the serializer builds it
 * through the seen-mask constructor, and the companion's serializer() exposes that serializer.
 */
package app.belrenia.dto

import app.json.JsonPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Mask 15 covers elements 0 to 3, the counters, so raw at element 4 may be missing and then stays
 * null.
 */
@Serializable
data class BelreniaPresenceSummary(
    val activeUsers: Int,
    val activeFriends: Int,
    val registeredPushUsers: Int,
    val wsLoggedOnUsers: Int,
    val raw: JsonPayload? = null,
) {
    /** Used by the serializer; seen has one bit per decoded element and the four counters are required. */
    constructor(seen: Int, activeUsers: Int, activeFriends: Int, registeredPushUsers: Int, wsLoggedOnUsers: Int, raw: JsonPayload?) :
        this(requireSeen(seen, 15, BelreniaPresenceSummarySerializer.instance.descriptor, activeUsers), activeFriends, registeredPushUsers, wsLoggedOnUsers, raw)

    companion object {
        // Returns the companion's serializer cast to this type.
        @JvmStatic
        fun serializer(): KSerializer<BelreniaPresenceSummary> = BelreniaPresenceSummaryCompanion().serializer() as KSerializer<BelreniaPresenceSummary>
    }
}
