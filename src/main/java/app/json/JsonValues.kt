/*
 * Wraps nullable strings, numbers and booleans as JsonPrimitive values; a null argument yields the
 * JSON null value.
 */
package app.json

import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds JSON values of request fields.
 */
object JsonValues {
    @JvmStatic
    fun primitive(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun primitive(value: Number?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun primitive(value: Boolean?): JsonPrimitive = JsonPrimitive(value)
}
