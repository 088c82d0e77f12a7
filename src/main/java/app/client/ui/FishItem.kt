package app.client.ui

import org.json.JSONArray
import org.json.JSONObject

/**
 * One fish species of the lexicon: its id, the shown name, the zoological name, the page name, the
 * raw catalogue entry and its populations.
 */
class FishItem(
    @JvmField val id: Int,
    @JvmField val labelName: String,
    @JvmField val zooName: String,
    @JvmField val page: String,
    @JvmField val error: JSONObject?,
    @JvmField val populations: JSONArray?,
) {
    /** The shown name, as the lexicon actions read it (fish.name). */
    @JvmField val name: String = labelName
}
