// Stands in for a shrunk helper object of the JSON field readers (and two camera update
// factories); the readers hand on to kotlinx.serialization.json, a camera update is its target.
package com.bumptech.glide

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

object c_2 {
    /** The Maps camera update factory delegate, set when the maps services start. */
    @JvmField
    var a: Any? = null

    /** A camera update to a position (CameraUpdateFactory.newLatLng); the map keeps it as its camera target. */
    @JvmStatic
    fun s(position: com.google.android.gms.maps.model.LatLng): Any = position

    /** A camera update fitting an area (CameraUpdateFactory.newLatLngBounds). */
    @JvmStatic
    fun r(bounds: com.google.android.gms.maps.model.LatLngBounds): Any = bounds

    private fun primitive(json: JsonObject?, key: String): JsonPrimitive? =
        (json?.get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }

    /** The array under key, or null. */
    @JvmStatic
    fun b(json: JsonObject?, key: String): JsonArray? = json?.get(key) as? JsonArray

    /** The boolean under key; false when missing. */
    @JvmStatic
    fun c(json: JsonObject?, key: String): Boolean {
        val value = primitive(json, key) ?: return false
        return value.booleanOrNull ?: (value.contentOrNull?.trim()?.lowercase() == "true")
    }

    /** The whole number under key as Int; 0 when missing. */
    @JvmStatic
    fun p(json: JsonObject?, key: String): Int = q(json, key).toInt()

    /** The whole number under key; 0 when missing. */
    @JvmStatic
    fun q(json: JsonObject?, key: String): Long {
        val value = primitive(json, key) ?: return 0L
        return value.longOrNull ?: value.doubleOrNull?.toLong() ?: value.contentOrNull?.trim()?.toLongOrNull() ?: 0L
    }

    /** The object under key, or null. */
    @JvmStatic
    fun t(json: JsonObject?, key: String): JsonObject? = json?.get(key) as? JsonObject

    /** The text under key; "" when missing or null. */
    @JvmStatic
    fun y(json: JsonObject?, key: String): String = primitive(json, key)?.contentOrNull ?: ""

    /** CameraUpdateFactory.newLatLng: the camera target is the position itself. */
    @JvmStatic
    fun s(center: Any?): Any? = center

    /** CameraUpdateFactory.newLatLngBounds: the camera target is the area itself. */
    @JvmStatic
    fun r(bounds: Any?): Any? = bounds
}
