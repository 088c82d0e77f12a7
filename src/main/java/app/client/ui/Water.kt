package app.client.ui

import org.json.JSONArray
import org.json.JSONObject

/**
 * One water of the waters screen, read from the water list: place counts, averages of the spot
 * conditions (-1 when unknown), coordinates (NaN when missing) and its position in the server list
 * as the last sort key. distance is set in metres while location sorting is on.
 */
class Water(
    val id: Int,
    val folder: String,
    val displayName: String,
    val countryCode: String?,
    val isNew: Boolean,
    val latitude: Double,
    val longitude: Double,
    val index: Int,
    val freePlaces: Int,
    val freeInstances: Int,
    val available: Boolean,
    val json: JSONObject,
    val populations: JSONArray?,
    val groundAverage: Int,
    val currentAverage: Int,
    val turbidityAverage: Int,
    val spotCount: Int,
) {
    var distance: Float? = null

    /** The name shown in the weather notification. */
    val name: String get() = displayName

    /** The water as the server sent it. */
    val details: JSONObject get() = json
}
