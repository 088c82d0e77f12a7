package app.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Reads lists out of server payloads.
 */
object JsonLists {
    /** The objects of the array under key; entries that are not objects are skipped. */
    @JvmStatic
    fun objects(json: JsonObject?, key: String): List<JsonObject> =
        (json?.get(key) as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
}
