/*
 * Shows the instances of one spot on a water, each with its numbered places, plus a short text of
 * the spot's conditions, through a Compose list bound to InstancesState. onCreate reads the water
 * id, spot id and display name from the intent. onStart registers with the session store, draws
 * from the spots already cached for that water, and requests a spot list from the controller.
 * buildInstances parses the matching spot into SearchFilter objects, updateInstances turns them
 * into groups of at most three place rows, and updateSpotInfo renders the conditions text. Session
 * callbacks are filtered by water id and post their work to the UI thread; onStop unregisters the
 * listener.
 */
package com.belrenia.client.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.compose.ui.platform.ComposeView

import app.async.TaskRunnable as AsyncTaskRunnable
import app.callbacks.TaskRunnable

import app.client.ui.InstancesLoadTask
import app.client.ui.SearchFilter

import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotImageUrls

import app.fishing.TourCallback
import app.fishing.ViewFinder

import app.lexicon.InstancesList as InstancesScreen
import app.lexicon.LexiconEntry
import app.lexicon.LexiconGroup

import app.model.ClientStore

import adtracking.BridgeHandler
import adtracking.TaggedHolder

import app.instances.InstancesState

import app.callbacks.Callback

import game.fishing.FishingBridge

import com.belrenia.client.BelreniaApp
import com.belrenia.client.R

import java.util.Locale

import kotlin.math.max

import org.json.JSONArray
import org.json.JSONObject

class InstancesActivity : BaseActivity(), ViewFinder, TourCallback {
    val instancesState = InstancesState()
    /**
     * Last list given to updateInstances; onAction scans it for a free place.
     */
    @JvmField var instances: List<SearchFilter> = emptyList()
    /**
     * Its payload is cast to InstancesActivity wherever statusText is set, so it must hold an
     * instance of this class.
     */
    val activityHolder = TaggedHolder(this, 14)
    /**
     * Set from the intent in onCreate, where a missing extra gives -1. waterId filters the
     * callbacks, and spotId picks the spot inside the water's array.
     */
    @JvmField var waterId = 0
    @JvmField var spotId = 0
    val actions = BridgeHandler(this, 14)
    @JvmField var waterDisplayName: String? = null
    /**
     * Both are assigned in onCreate from the application; onStart and startTentSession read them.
     */
    lateinit var session: ClientStore
    lateinit var controller: FishingBridge

    public override fun onInstanceChanged(instanceId: Int) {
        // -1 applies to every water; any other id must equal waterId.
        if (instanceId != -1 && instanceId != waterId) {
            return
        }
        runOnUiThread(AsyncTaskRunnable(this, 17))
    }

    public override fun onStateUpdate(data: JSONObject?) {
        super.onStateUpdate(data)
        if (data == null) {
            return
        }
        // Null data is dropped after the base handler has run.
        runOnUiThread(InstancesLoadTask(this, data, 1))
    }

    public override fun onSpotList(instanceId: Int, spots: JSONArray?) {
        // Same water filter as onInstanceChanged; the spots array is passed on unchanged.
        if (instanceId != -1 && instanceId != waterId) {
            return
        }
        runOnUiThread(TaskRunnable(18, this, spots))
    }

    public override fun onFishingUpdate(data: JSONObject) {
        super.onFishingUpdate(data)
        runOnUiThread(InstancesLoadTask(this, data, 0))
    }

    override fun findView(vararg ids: Int): View? {
        if (ids == null) {
            return null
        }
        // If any of the three tab layout ids or the results layout id is asked for, the instance
        // list view is returned. Otherwise the first id whose view exists and is shown wins, else
        // null; e.g. findView(R.id.tab_weekly_layout) returns instance_list.
        var hasLayoutBase = false
        var hasActiveLayout = false
        for (id in ids) {
            if (id == R.id.tab_active_layout || id == R.id.tab_career_layout || id == R.id.tab_weekly_layout) {
                hasLayoutBase = true
            } else if (id == R.id.tab_results_layout) {
                hasActiveLayout = true
            }
        }
        if (!hasLayoutBase && !hasActiveLayout) {
            for (id in ids) {
                val view = findViewById<View?>(id)
                if (view != null && view.isShown) {
                    return view
                }
            }
            return null
        }
        return findViewById<View?>(R.id.instance_list)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instances_compose)
        bindFirstButtons()
        bindButtons(
            R.id.action_fished_instances,
            R.id.action_ishaoul_stats,
            R.id.action_players,
            R.id.action_share_belrenia,
            R.id.action_send_belrenia,
            R.id.action_leave_instance,
            R.id.action_tent_manage,
            R.id.action_tent_updates,
            R.id.action_tent_toggle_members,
            R.id.back_button
        )
        waterId = getIntent().getIntExtra("waterId", -1)
        spotId = getIntent().getIntExtra("spotId", -1)
        waterDisplayName = getIntent().getStringExtra("waterDisplayName")
        // With no name passed, the spot title built from spotId is used; a positive waterId then
        // lets AppUtils derive the display name from the water.
        if (TextUtils.isEmpty(waterDisplayName)) {
            waterDisplayName = getString(R.string.info_spot_title, spotId)
        }
        if (waterId > 0) {
            waterDisplayName = AppUtils.getWaterDisplayName(this, waterDisplayName, waterId)
        }
        instancesState.title = getString(R.string.info_instances_title, waterDisplayName)
        instancesState.subtitle = getString(R.string.info_instance_status_opening_hint)
        // statusText is set on the holder's payload activity, not directly on this instance.
        val pending = activityHolder.payload as InstancesActivity
        pending.instancesState.statusText = pending.getString(R.string.info_instances_loading)
        val composeView = findViewById<View>(R.id.instance_list) as ComposeView
        composeView.setContent {
            InstancesScreen(
                instancesState,
                actions
            )
        }
        // The cast requires the application to be a BelreniaApp.
        val adapter = getApplication() as BelreniaApp
        session = adapter.sessionData
        controller = adapter.adController
    }

    public override fun onStart() {
        super.onStart()
        // Registered before the first draw and before startTentSession requests data; onStop
        // removes it.
        session.addListener(this)
        // The first pass uses whatever spots the session already holds, and the same array feeds
        // both the groups and the conditions text.
        updateInstances(buildInstances(session.getSpotsForWater(waterId)))
        updateSpotInfo(session.getSpotsForWater(waterId))
        startTentSession()
    }

    public override fun onStop() {
        super.onStop()
        session.removeListener(this)
    }

    public override fun onAction(callback: Callback?, key: String?) {
        // A null callback clears the pending key. Otherwise the key of the first null or blank
        // place, scanning instances and then places in order, becomes pending; e.g. instance 4
        // with {1:"Ann", 2:""} gives "place:4:2", and no blank place gives "".
        instancesState.callback = callback
        if (callback == null) {
            instancesState.pendingPlaceKey = ""
            return
        }
        // Key of the first free place over all instances.
        var firstEmptyKey = ""
        for (filter in instances) {
            for ((placeNr, value) in filter.params) {
                if (value == null || value.trim().isEmpty()) {
                    firstEmptyKey = "place:" + filter.flagsMask + ":" + placeNr
                    break
                }
            }
            // Stops the outer loop once a key has been found.
            if (!(firstEmptyKey.isNotEmpty())) continue
            break
        }
        instancesState.pendingPlaceKey = firstEmptyKey
    }

    fun startTentSession() {
        val data = session.user
        // Own id from id, then userId. Without a session user or either key, the sign-in hint is
        // shown and nothing is requested.
        val userId = if (data != null) data.optLong("id", data.optLong("userId", -1L)) else -1L
        if (userId == -1L) {
            val pending = activityHolder.payload as InstancesActivity
            pending.instancesState.statusText = pending.getString(R.string.info_spot_auth_required)
            return
        }
        // A spot list that is already loaded and not marked stale requests "dynamic" data; a first
        // load or a stale list requests "full".
        if (session.hasLoadedSpots(waterId) && session.spotListStale[waterId] != true) {
            controller.getSpotList(waterId, userId, "dynamic")
            return
        }
        controller.getSpotList(waterId, userId, "full")
    }

    fun buildInstances(data: JSONArray?): ArrayList<SearchFilter> {
        // Returns an empty list when data is null, no spot has spotId (or id) equal to spotId, or
        // the spot has no instance array.
        val result: ArrayList<SearchFilter> = ArrayList<SearchFilter>()
        if (data == null) {
            return result
        }
        var spotInfo: JSONObject? = null
        var spotIndex = 0
        while (spotIndex < data.length()) {
            val candidate = data.optJSONObject(spotIndex)
            if (candidate != null && candidate.optInt("spotId", candidate.optInt("id", -1)) == spotId) {
                spotInfo = candidate
                break
            }
            spotIndex++
        }
        if (spotInfo == null) {
            return result
        }
        // The water folder comes from the spot, then from its spotDetails, and is lowercased and
        // trimmed for resolveImageUrl; the image URL falls back to spotDetails the same way.
        val folderName = AppUtils.getWaterFolderFor(this, spotInfo)
        val details = spotInfo.optJSONObject("spotDetails")
        var waterName = folderName
        if (TextUtils.isEmpty(waterName) && details != null) {
            waterName = AppUtils.getWaterFolderFor(this, details)
        }
        waterName = AppUtils.getWaterFolderName(this, waterName, waterId)
        val safeWaterName = waterName?.lowercase(Locale.ROOT)?.trim() ?: ""
        val rawImageUrl = spotInfo.optString("imageUrl", "")
        val imageUrl = SpotImageUrls.resolveImageUrl(
            spotId,
            if (TextUtils.isEmpty(rawImageUrl) && details != null) details.optString("imageUrl", "") else rawImageUrl,
            safeWaterName
        )
        // Three key names are tried in order: instances, spotInstances, instanceList.
        val instanceArray = spotInfo.optJSONArray("instances") ?: (spotInfo.optJSONArray(
            "spotInstances"
        ) ?: spotInfo.optJSONArray("instanceList"))
        if (instanceArray == null) {
            return result
        }

        var instanceIndex = 0
        while (instanceIndex < instanceArray.length()) {
            val entry = instanceArray.optJSONObject(instanceIndex)
            if (entry == null) {
                instanceIndex++
                continue
            }
            // The instance id falls back to id, then to the array index; the maximum falls back to
            // maxFisherman, then to 3.
            val flagsMask = entry.optInt("instanceId", entry.optInt("id", instanceIndex))
            val maxSlots = entry.optInt("maxFishermen", entry.optInt("maxFisherman", 3))
            val places = LinkedHashMap<Int, String>()
            val freeplaces = entry.optJSONObject("freeplaces") ?: entry.optJSONObject("freePlaces")

            if (freeplaces != null) {
                // Places 1..max(1, maxSlots) are always present, filled by their string key or
                // left empty; e.g. maxSlots 3 with {"1":"Ann","5":"Bo"} gives {1:Ann, 2:"", 3:"",
                // 5:Bo}, with extras kept after them in insertion order.
                var placeNr = 1
                val max = max(1, maxSlots)
                while (placeNr <= max) {
                    places.put(placeNr, freeplaces.optString(placeNr.toString(), "") ?: "")
                    placeNr += 1
                }
                // Places beyond the maximum that the server still lists.
                val iterator = freeplaces.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    try {
                        // Non-numeric keys throw here and are skipped.
                        val placeNr = key.toInt()
                        if (!places.containsKey(placeNr)) {
                            places.put(placeNr, freeplaces.optString(key, "") ?: "")
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                // Without freeplaces every place is empty; maxSlots 0 still yields one empty place
                // 1.
                var placeNr = 1
                val max = maxSlots.coerceAtLeast(1)
                while (placeNr <= max) {
                    places.put(placeNr, "")
                    placeNr += 1
                }
            }

            // Counts places with a non-empty value; the example above gives 2.
            var freeCount = 0
            for (value in places.values) {
                if (!TextUtils.isEmpty(value)) {
                    freeCount++
                }
            }

            val tent = entry.optJSONObject("tentSession")
            // A tent is visible only when tentSession exists with active true; spinning and tours
            // stay allowed unless a tentSession sets them false.
            val tentVisible = tent != null && tent.optBoolean("active", false)
            val spinningAllowed = tent == null || (tent.optBoolean("allowSpinning", true))
            val tourAllowed = tent == null || (tent.optBoolean("allowFishingTour", true))
            val competitionInstance = entry.optBoolean("competitionInstance", false)
            result.add(
                SearchFilter(
                    flagsMask,
                    freeCount,
                    maxSlots,
                    places,
                    imageUrl,
                    tentVisible,
                    spinningAllowed,
                    tourAllowed,
                    competitionInstance
                )
            )
            instanceIndex++
        }
        return result
    }

    fun updateInstances(items: ArrayList<SearchFilter>) {
        // Replaces instances and rebuilds instancesState.places with one group per filter.
        instances = items
        val groups: MutableList<LexiconGroup?> = ArrayList<LexiconGroup?>()
        for (item in instances) {
            val instanceId = item.flagsMask
            val placeCount = item.flagsMaskB
            val maxPlacesCount = item.flagsMaskC
            // When showRecent is set, the competition summary is used, which leaves out the
            // instance id.
            val summary =
                if (item.showRecent) getString(
                    R.string.info_instances_summary_competition,
                    placeCount,
                    maxPlacesCount
                ) else getString(
                    R.string.info_instances_summary_boat,
                    instanceId,
                    placeCount,
                    maxPlacesCount
                )
            // hasEmptyValue chooses both the status text and the fill: translucent white (alpha
            // 179) when true, translucent red otherwise.
            val status = if (item.hasEmptyValue()) getString(R.string.info_instance_has_placeholder) else getString(
                R.string.info_instance_play
            )
            val fillColor =
                if (item.hasEmptyValue()) Color.argb(179, 255, 255, 255) else Color.argb(
                    160,
                    198,
                    40,
                    40
                )
            val imageUrl = item.label ?: ""
            val entries: MutableList<LexiconEntry?> = ArrayList<LexiconEntry?>()

            // The row count depends only on maxPlacesCount: 1 or less gives place 1; 2 gives
            // places 1 and 2; 3 or more gives places 1 to 3. Places above 3, including extra
            // freeplaces keys, get no row.
            if (maxPlacesCount <= 1) {
                entries.add(makePlaceRow(item, 1, 1))
            } else if (maxPlacesCount == 2) {
                entries.add(makePlaceRow(item, 1, 0))
                entries.add(makePlaceRow(item, 2, 2))
            } else {
                entries.add(makePlaceRow(item, 1, 0))
                entries.add(makePlaceRow(item, 2, 1))
                entries.add(makePlaceRow(item, 3, 2))
            }

            groups.add(
                LexiconGroup(
                    summary, status, fillColor, imageUrl,
                    maxPlacesCount, item.showAll, item.showFavorites, item.showHidden, entries
                )
            )
        }
        instancesState.places = groups
    }

    fun makePlaceRow(item: SearchFilter, place: Int, emptyLabelRes: Int): LexiconEntry {
        // A null or empty value shows the empty-place text and sets the empty flag. The key has
        // the same "place:<flagsMask>:<place>" form that onAction builds, and the second argument
        // is passed through unchanged.
        val position: String? = item.params[place]
        val empty = TextUtils.isEmpty(position)
        val label = if (empty || position == null) getString(R.string.info_instance_place_empty) else position
        return LexiconEntry(
            place,
            emptyLabelRes,
            label,
            "place:" + item.flagsMask + ":" + place,
            empty
        )
    }

    fun updateSpotInfo(spot: JSONArray?) {
        // Finds the spot the same way buildInstances does; no match leaves the conditions text
        // empty.
        var spotInfo: JSONObject? = null
        if (spot != null) {
            var spotIndex = 0
            while (spotIndex < spot.length()) {
                val candidate = spot.optJSONObject(spotIndex)
                if (candidate != null && candidate.optInt("spotId", candidate.optInt("id", -1)) == spotId) {
                    spotInfo = candidate
                    break
                }
                spotIndex++
            }
        }
        if (spotInfo == null) {
            instancesState.spotInfo = ""
            return
        }
        val builder = StringBuilder()
        // Each label is built even when its field is absent (optInt then gives 0), but
        // appendIfPresent drops it unless the spot has that key.
        appendIfPresent(
            builder,
            spotInfo,
            "current",
            getString(
                R.string.info_value_current,
                AppUtils.getCatchLabel(this, spotInfo.optInt("current", 0))
            )
        )
        appendIfPresent(
            builder,
            spotInfo,
            "turbidity",
            getString(
                R.string.info_value_turbidity,
                AppUtils.getStatusTitle(this, spotInfo.optInt("turbidity", 0))
            )
        )
        appendIfPresent(
            builder,
            spotInfo,
            "ground",
            getString(
                R.string.info_value_ground,
                AppUtils.getCatchSummary(this, spotInfo.optInt("ground", 0))
            )
        )
        instancesState.spotInfo = builder.toString()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun appendIfPresent(
            builder: StringBuilder,
            spot: JSONObject,
            field: String,
            value: String?
        ) {
            // Skips absent fields and null or blank values. Lines are trimmed and joined by
            // newlines with no leading one, so current and ground alone give two lines.
            if (!spot.has(field) || value == null || value.trim().isEmpty()) {
                return
            }
            if (builder.length > 0) {
                builder.append('\n')
            }
            builder.append(value.trim())
        }
    }
}
