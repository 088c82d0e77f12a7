package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Parses the text of one websocket frame. Anything that is not a JSON object yields null.
 */
object JsonParser {
    @JvmStatic
    fun parse(text: String?): JsonObject? {
        if (text == null || text.isBlank()) return null
        return try {
            Json.parseToJsonElement(text) as? JsonObject
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseOrNull(text: String?): JsonObject? = parse(text)
}
