package patch

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * JSON merge patches (RFC 7396): the patch's values replace the target's, objects merge key by
 * key, and a null in the patch removes the key.
 */
object JsonPatch {
    /**
     * Merges the JSON text patch into the JSON text target and returns the result as text.
     * Throws when either is not valid JSON.
     */
    @JvmStatic
    fun merge(target: String, patch: String): String =
        mergeElements(Json.parseToJsonElement(target), Json.parseToJsonElement(patch)).toString()

    @JvmStatic
    fun mergeElements(target: JsonElement, patch: JsonElement): JsonElement {
        if (patch !is JsonObject) return patch
        val result = LinkedHashMap<String, JsonElement>()
        if (target is JsonObject) result.putAll(target)
        for ((key, value) in patch) {
            if (value is JsonNull) {
                result.remove(key)
            } else {
                val old = result[key]
                result[key] = if (old != null) mergeElements(old, value) else mergeElements(JsonObject(emptyMap()), value)
            }
        }
        return JsonObject(result)
    }

    /**
     * A whole number field; 0 when it is missing or not a number.
     */
    @JvmStatic
    fun optLong(json: JsonObject?, key: String): Long {
        val value = json?.get(key) as? JsonPrimitive ?: return 0L
        if (value is JsonNull) return 0L
        return value.longOrNull ?: value.doubleOrNull?.toLong() ?: value.contentOrNull?.trim()?.toLongOrNull() ?: 0L
    }
}
