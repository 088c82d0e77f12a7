package json

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Builds the JSON values of request fields. A null string or boolean becomes JSON null.
 */
object BiteSoundKeys {
    @JvmStatic
    fun ofNumber(value: Number?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun ofInt(value: Int): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun ofLong(value: Long): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun ofBoolean(value: Boolean?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun ofString(value: String?): JsonPrimitive = JsonPrimitive(value)

    /** A key value, trimmed. */
    @JvmStatic
    fun normalize(value: String?): JsonPrimitive = JsonPrimitive(value?.trim() ?: "")

    @JvmStatic
    fun wrapString(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun wrapInt(value: Int): JsonPrimitive = JsonPrimitive(value)

    /**
     * A number that is a whole Int, or a string holding one; null for anything else.
     */
    @JvmStatic
    fun toIntOrNull(value: JsonPrimitive?): Int? {
        if (value == null || value is JsonNull) return null
        value.intOrNull?.let { return it }
        val d = value.doubleOrNull ?: return null
        return if (d == Math.floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE) d.toInt() else null
    }
}
