package jsonutil

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object JsonParsing {
    /** The text as a JSON object, or null when it is empty or no object. */
    @JvmStatic
    fun parseObject(text: String?): JsonObject? {
        if (text.isNullOrBlank()) return null
        return try {
            Json.parseToJsonElement(text) as? JsonObject
        } catch (e: Exception) {
            null
        }
    }
}
