package requests

import app.shared.SharedHelpers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A request of the socket protocol: {"function": name, …fields}.
 */
fun buildEventRequest(function: String, fields: Map<String, JsonElement>): JsonObject =
    SharedHelpers.buildEventRequest(function, fields)

/**
 * The "locale" field of a login; a blank locale adds nothing.
 */
fun buildLocaleParams(locale: String): Map<String, JsonElement> {
    val trimmed = locale.trim()
    return if (trimmed.isEmpty()) emptyMap() else mapOf("locale" to JsonPrimitive(trimmed))
}
