/*
 * Each reader looks the key up as a primitive first, so an object or array under the key reads
 * like a missing key.
 */
package app.net

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

// Lenient field readers for server payloads: a missing or mistyped field reads as 0, "" or false.

internal fun JsonObject.primitive(key: String): JsonPrimitive? = this[key] as? JsonPrimitive

fun JsonObject.getObject(key: String): JsonObject? = this[key] as? JsonObject

fun JsonObject.getString(key: String): String {
    val value = primitive(key) ?: return ""
    // JsonNull is itself a JsonPrimitive; here it reads as "".
    return if (value is kotlinx.serialization.json.JsonNull) "" else value.contentOrNull ?: ""
}

fun JsonObject.getLong(key: String): Long {
    val value = primitive(key) ?: return 0L
    // Tries an integer literal, then a decimal truncated toward zero, then trimmed text: 3.9 reads
    // as 3.
    return value.longOrNull ?: value.doubleOrNull?.toLong() ?: value.contentOrNull?.trim()?.toLongOrNull() ?: 0L
}

/**
 * Narrows with toInt, so out-of-range values wrap: 4294967297 reads as 1.
 */
fun JsonObject.getInt(key: String): Int = getLong(key).toInt()

fun JsonObject.getBoolean(key: String): Boolean {
    val value = primitive(key) ?: return false
    // The text fallback makes "TRUE" read as true.
    return value.booleanOrNull ?: (value.contentOrNull?.trim()?.lowercase() == "true")
}

fun JsonElement?.asObject(): JsonObject? = this as? JsonObject
