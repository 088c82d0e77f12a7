/*
 * Shows the fishing spots of one water, which is named by the intent extras, as a Compose list. In
 * onStart the activity registers with the session as a listener and renders any spots the session
 * already holds for the water. It then asks the ad controller for a "dynamic" or "full" spot list.
 * parseSpots turns a JSONArray into a sorted list of SpotItem objects, and showSpots maps those to
 * ListRowUi rows in viewModel.items, which the Compose content mounted in onCreate displays.
 * Session callbacks for other waters are dropped, and the rest are posted with runOnUiThread.
 */
package com.belrenia.client.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.listeners.ArgClickListener
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import font.EquipmentConfirmAction
import app.fishing.TourCallback
import fishing.FishingActions
import handlers.ItemComparator
import items.SpotItem
import support.StatusMessages as BiteSoundOptions
import app.launch.BackPressCallback
import org.json.JSONArray
import org.json.JSONObject
import app.callbacks.TaskRunnable as CallbackTaskRunnable
import app.lexicon.ComposeDialogs
import app.lexicon.ListRowUi
import app.lexicon.LoginFormState
import app.callbacks.Callback
import app.model.ClientStore
import app.async.TaskRunnable
import app.haul.ui.UiUpdateTask
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotImageUrls
import app.belrenia.ui.SpotPicker
import java.util.ArrayList
import java.util.Collections

/**
 * Acts as a session listener between the session.addListener call in onStart and the
 * removeListener call in onStop.
 */
class SpotsActivity : BaseActivity(), TourCallback {
    /**
     * Assigned in onCreate from the application's sessionData, and every later lifecycle method
     * reads it.
     */
    lateinit var session: ClientStore
    /**
     * Holds -1 when the intent carries no "waterId" extra.
     */
    var waterId: Int = 0
    var waterName: String? = null
    /**
     * Falls back to waterName when the extra is missing or empty. It is used to resolve spot image
     * URLs and is passed on to InstancesActivity.
     */
    var waterFolder: String? = null
    var waterDisplayName: String? = null
    val viewModel = LoginFormState()
    /**
     * Copied from session.isSupporter(). When true, parseSpots also counts free instances toward
     * hasRoom.
     */
    var instancesEnabled = false
    /**
     * Holds the last list given to showSpots. openSpot and onAction index into it, so its order
     * must match the row order.
     */
    var spots: MutableList<SpotItem> = ArrayList()
    var belreniaApp: BelreniaApp? = null

    @JvmField val messenger = BiteSoundOptions(this, 11)

    val spotCallbacks = FishingActions(this)
    /**
     * Holds the previous isAdEligible result, so that onRefreshRequested can detect a change from
     * true to false.
     */
    var wasReady = false

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a WatersActivity already in the task instead of stacking a
     * new one, and finish() then drops this screen.
     */
    fun goToWaters() {
        val intent = Intent(this, WatersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this, 1)
        )

        val app = application as BelreniaApp
        belreniaApp = app
        session = app.sessionData
        setContentView(R.layout.spots_page)
        bindFirstButtons()

        if (firstButtonId != null) {
            val backLabel = findViewById<TextView>(R.id.main_back_text)
            if (backLabel != null) {
                backLabel.setText(R.string.spots_back)
                backLabel.visibility = View.VISIBLE
            }
        }

        val setupNav = ArgClickListener(this, 10)
        val backBtn = findViewById<View>(R.id.main_btn2)
        val secondBackBtn = findViewById<View>(R.id.main_btn3)
        if (backBtn != null) backBtn.setOnClickListener(setupNav)
        // The identity check stops the same listener from being set twice when both ids resolve to
        // one view.
        if (secondBackBtn != null && secondBackBtn !== backBtn) secondBackBtn.setOnClickListener(setupNav)

        bindButtons(
            R.id.main_nav_news, R.id.main_nav_socials,
            R.id.main_nav_waters, R.id.main_nav_guide,
            R.id.main_nav_tools, R.id.main_btn4,
            R.id.main_btn5, R.id.main_btn6,
            R.id.main_btn7, R.id.main_nav_premium
        )

        instancesEnabled = session.isSupporter()

        waterId = intent.getIntExtra("waterId", -1)
        waterName = intent.getStringExtra("waterName")
        waterFolder = intent.getStringExtra("waterFolder")
        if (TextUtils.isEmpty(waterFolder)) waterFolder = waterName
        waterDisplayName = intent.getStringExtra("waterDisplayName")

        this.viewModel.loading.value = false
        this.viewModel.enabled.value = true
        this.viewModel.actionLabel.value = getString(R.string.spots_back)
        this.viewModel.title.value = SpotPicker.getTrimmedLabel(this)
        this.viewModel.retryCount.value = R.drawable.superposition
        // The display name is used only when it holds non-whitespace characters, then waterName,
        // then the generic waters title. For example, a display name of "  " with waterName "Lake"
        // gives "Lake".
        val waterTitle =
            if (waterDisplayName != null && !waterDisplayName!!.trim { it <= ' ' }
                    .isEmpty()) waterDisplayName else (waterName
                ?: getString(R.string.guide_section_waters_title))
        this.viewModel.email.value = getString(R.string.spots_page_title, waterTitle)

        // The Compose tree reads viewModel, so later writes to viewModel.items, for example from
        // showSpots, appear here.
        val content = findViewById<View>(R.id.spots_compose_container)
        ComposeDialogs.setComposeContent(
            content,
            this.viewModel,
            spotCallbacks
        )
        messenger.show(R.string.spots_waiting)
    }

    override fun onStart() {
        super.onStart()
        // Registration happens before enterSpot sends its request, so a reply cannot arrive while
        // no listener is registered.
        session.addListener(this)
        val spotsArr = session.getSpotsForWater(waterId)
        // A null cached array parses to an empty list, which clears the rows.
        showSpots(parseSpots(spotsArr))
        // Seeding wasReady here means the following onRefreshRequested reports lost readiness only
        // if the state changed between these two calls.
        wasReady = isAdEligible()
        onRefreshRequested()
        enterSpot()
    }

    override fun onStop() {
        super.onStop()
        session.removeListener(this)
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped. Each spot's
     * id comes from "spotId", then "id", then the loop index. For example, {} at index 3 gets id
     * 3.
     */
    fun parseSpots(array: JSONArray?): MutableList<SpotItem> {
        val list: MutableList<SpotItem> = ArrayList()
        if (array == null) return list
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val id = obj.optInt("spotId", obj.optInt("id", i))
            val name = obj.optString(
                "name",
                this.getString(R.string.spots_fallback_name_template, id)
            )
            obj.optBoolean("occupied", false)
            // Reads the first present key of freePlaces, freeplaces and placesFree, or 0 when none
            // is present. The value is stored as the item's free places and drives hasRoom.
            val maxByDirectKeys = optIntFirstKey(
                obj,
                0,
                "freePlaces",
                "freeplaces",
                "placesFree"
            )
            optIntFirstKey(
                obj,
                maxByDirectKeys.coerceAtLeast(0),
                "totalPlaces",
                "maxFisher",
                "places",
                "placeCount"
            )
            // Counts free instances from the first present key, or 0 when none is present. It only
            // affects hasRoom when instancesEnabled is true.
            val totalInstances = optIntFirstKey(
                obj,
                0,
                "freeInstances",
                "freeinstances",
                "instancesFree"
            )
            val currentText =
                this.getString(R.string.spots_current, AppUtils.getCatchLabel(this, obj.optInt("current", 0)))
            val turbidityText =
                this.getString(R.string.spots_turbidity, AppUtils.getStatusTitle(this, obj.optInt("turbidity", 0)))
            val groundText =
                this.getString(R.string.spots_ground, AppUtils.getCatchSummary(this, obj.optInt("ground", 0)))
            // A missing or empty imageUrl falls back to thumbUrl before the value is resolved with
            // the spot id and waterFolder.
            var imageUrl = obj.optString("imageUrl", "")
            if (TextUtils.isEmpty(imageUrl)) imageUrl = obj.optString("thumbUrl", "")
            val imageUrl2 = SpotImageUrls.resolveImageUrl(id, imageUrl, waterFolder)
            // The spot-level capacity is used whenever an instance gives no positive capacity of
            // its own.
            val maxFisherFromSpot = optIntFirstKey(
                obj,
                0,
                "maxFisher",
                "maxFishermen"
            )
            // The instance with the fewest users decides the occupancy and its capacity.
            var minFreePlaces = maxFisherFromSpot
            // MAX_VALUE marks that no instance object has been read yet.
            var totalPlaces2 = Int.Companion.MAX_VALUE
            var instances: JSONArray? = obj.optJSONArray("instances")
            if (instances == null) instances = obj.optJSONArray("spotInstances")
            if (instances != null && instances.length() != 0) {
                for (ii in 0 until instances.length()) {
                    val iObj = instances.optJSONObject(ii) ?: continue
                    val maxF = iObj.optInt("maxFishermen", iObj.optInt("maxFisher", maxFisherFromSpot))
                    // With a freePlaces object, each key whose value is a non-empty string counts
                    // once, so {"a":"x","b":""} counts 1. Without that object the length of
                    // "users" is used, or 0 when there is none.
                    var free = iObj.optJSONObject("freePlaces")
                    if (free == null) free = iObj.optJSONObject("freeplaces")
                    val freeCount: Int
                    if (free != null) {
                        val keys = free.keys()
                        var c = 0
                        while (keys.hasNext()) {
                            val k = keys.next()
                            if (!TextUtils.isEmpty(
                                    free.optString(
                                        k,
                                        ""
                                    )
                                )
                            ) c++
                        }
                        freeCount = c
                    } else {
                        val u = iObj.optJSONArray("users")
                        freeCount = if (u == null) 0 else u.length()
                    }
                    // The strict comparison keeps the first instance on ties. With counts 3, 1 and
                    // 1, the second instance's capacity is chosen.
                    if (freeCount < totalPlaces2) {
                        totalPlaces2 = freeCount
                        minFreePlaces = if (maxF > 0) maxF else maxFisherFromSpot
                    }
                }
                // The sentinel survives only when every entry was a non-object. In that case the
                // count is reset to 0 and the capacity to the spot-level value.
                if (totalPlaces2 == Int.Companion.MAX_VALUE) {
                    totalPlaces2 = 0
                    minFreePlaces = maxFisherFromSpot
                }
            } else {
                // With no instances array, or an empty one, the count is 0 and minFreePlaces keeps
                // the spot-level capacity.
                totalPlaces2 = 0
            }
            // For example, 0 free places and 2 free instances give hasRoom true for a supporter
            // but false otherwise.
            val hasRoom = maxByDirectKeys > 0 || instancesEnabled && totalInstances > 0
            val isFav = session.isFavoriteSpot(waterId, id)
            list.add(
                SpotItem(
                    id,
                    name,
                    maxByDirectKeys,
                    totalInstances,
                    hasRoom,
                    isFav,
                    currentText,
                    groundText,
                    turbidityText,
                    imageUrl2,
                    totalPlaces2,
                    minFreePlaces
                )
            )
        }
        // The sorted order becomes both the row order and the index order used by openSpot and
        // onAction.
        Collections.sort(list, ItemComparator(2))
        return list
    }

    fun showSpots(list: MutableList<SpotItem>) {
        spots = list
        val rows: MutableList<ListRowUi> = ArrayList()
        for (spot in spots) {
            // A row with free places or free instances gets a translucent white background with
            // black text. Otherwise it gets a translucent red background with white text.
            val hasFreeSpot = spot.freePlaces > 0 || spot.freeInstances > 0
            val bg = if (hasFreeSpot) Color.argb(179, 255, 255, 255) else Color.argb(
                150,
                198,
                40,
                40
            )
            val fg = if (hasFreeSpot) Color.BLACK else Color.WHITE
            // Favorite spots get an accent colour, a badge and badge and icon colours. Other spots
            // pass null for all four.
            val accent = if (spot.favorite) Color.argb(190, 255, 236, 179) else null
            val badge = if (spot.favorite) getString(R.string.favorites_badge_favorite) else null
            val badgeColor = if (spot.favorite) Color.parseColor("#5B4300") else null
            val iconColor = if (spot.favorite) Color.parseColor("#FFD54F") else null
            val name = if (spot.name != null) spot.name else ""

            val capacity = spot.capacity
            val occupied = spot.occupied
            // The free count is clamped at zero, so capacity 4 with 6 occupied shows 0 of 4. Meta
            // stays empty when capacity is 0 or less.
            val free = Math.max(0, capacity - occupied)
            var meta = ""
            if (capacity > 0) meta = getString(R.string.spots_meta, free, capacity)

            // The details text joins only the non-blank lines, and adds the occupied notice when
            // hasRoom is false.
            val sb = StringBuilder()
            appendLine(sb, spot.currentText)
            appendLine(sb, spot.turbidityText)
            appendLine(sb, spot.groundText)
            if (!spot.hasRoom) appendLine(sb, getString(R.string.spots_occupied))
            val image = if (spot.imageUrl != null) spot.imageUrl else ""
            val details = sb.toString()
            rows.add(
                ListRowUi(
                    name,
                    details,
                    image,
                    0,
                    0,
                    bg,
                    fg,
                    meta,
                    0,
                    false,
                    0.0,
                    spot.favorite,
                    "spot:" + spot.spotId
                )
            )
        }
        viewModel.items.value = rows
    }

    /**
     * Returns true only when the app and its socket client exist, the app is not in the
     * background, and the socket is either disconnected or a login is in flight.
     */
    fun isAdEligible(): Boolean {
        val a = this.belreniaApp
        if (a == null) return false
        val client = a.socketClient
        if (client == null) return false
        return !client.appInBackground && (!client.socket.isConnected() || client.loginInFlight)
    }

    override fun onRefreshRequested() {
        super.onRefreshRequested()
        val ready = isAdEligible()
        // The flag is true only when the state goes from true to false. Because wasReady is then
        // updated, a second call right after reports false.
        val readyLost = wasReady && !ready
        wasReady = ready
        this.runOnUiThread(UiUpdateTask(2, this, ready, readyLost))
    }

    fun enterSpot() {
        val user = this.session.user
        // The user id is read from "id", then "userId". A missing user, or missing keys, gives -1,
        // which stops the request and shows the login-data message.
        val userId = if (user != null) user.optLong("id", user.optLong("userId", -1L)) else -1L
        if (userId == -1L) {
            messenger.show(R.string.login_need_user_data)
            return
        }
        // A missing stale entry counts as not stale. Spots that are loaded and fresh ask for
        // "dynamic", and every other case asks for "full".
        if (session.hasLoadedSpots(waterId) && session.spotListStale[waterId] != true) {
            this.belreniaApp!!.adController
                .getSpotList(waterId, userId, "dynamic")
            return
        }
        this.belreniaApp!!.adController.getSpotList(waterId, userId, "full")
    }

    /**
     * Only a result that arrives while this is true is handled. The flag is cleared first, so a
     * repeated delivery is ignored.
     */
    var awaitingPopulations = false

    override fun onPopulationsLoaded(populations: JSONArray?) {
        if (!awaitingPopulations) return
        awaitingPopulations = false
        var p: JSONArray? = null
        if (populations != null) {
            for (i in 0 until populations.length()) {
                val o = populations.optJSONObject(i) ?: continue
                // The water is matched on "waterId", then "id". The first match wins, and when
                // nothing matches, p stays null and is passed on as null.
                if (o.optInt("waterId", o.optInt("id", -1)) == waterId) {
                    p = o.optJSONArray("populations")
                    break
                }
            }
        }
        // Uses the same name rule as the page title but without the generic fallback, so the name
        // can be null.
        val name = if (waterDisplayName != null && !waterDisplayName!!.trim { it <= ' ' }
                .isEmpty()) waterDisplayName else waterName
        runOnUiThread(
            EquipmentConfirmAction(
                this,
                name,
                p,
                7
            )
        )
    }

    override fun onSpotChanged(spotId: Int) {
        // Only -1 or a value equal to this activity's waterId gets through. Anything else is
        // ignored.
        if (spotId != -1 && spotId != waterId) return
        runOnUiThread(TaskRunnable(this, 18))
    }

    override fun onSpotsUpdated(waterId: Int, spots: JSONArray) {
        // -1 passes for every water, and any other id must equal this activity's waterId.
        if (waterId != -1 && waterId != this.waterId) return
        this.runOnUiThread(CallbackTaskRunnable(23, this, spots))
    }

    override fun onFishingUpdate(obj: JSONObject) {
        super.onFishingUpdate(obj)
        runOnUiThread(CallbackTaskRunnable(22, this, obj))
    }

    override fun handleBack(): Boolean {
        goToWaters()
        return true
    }

    /**
     * A null callback clears the confirmation with an empty string. Otherwise the first spot in
     * list order with free places is preselected, then the first spot, and an empty id is used
     * when the list is empty.
     */
    override fun onAction(p: Callback?, value: String?) {
        viewModel.listener = p
        if (p == null) {
            this.viewModel.setConfirmation("")
            return
        }
        var id = ""
        for (spot in spots) {
            if (spot.freePlaces > 0) {
                id = "spot:" + spot.spotId
                break
            }
        }
        if (id.isEmpty() && !spots.isEmpty()) {
            id = "spot:" + spots[0].spotId
        }
        this.viewModel.setConfirmation(id)
    }

    companion object {
        /**
         * Null or blank lines are skipped, and kept lines are trimmed. A newline goes only between
         * entries, never at the start.
         */
        fun appendLine(sb: StringBuilder, line: String?) {
            if (line == null || line.trim { it <= ' ' }.isEmpty()) return
            if (sb.isNotEmpty()) sb.append('\n')
            sb.append(line.trim { it <= ' ' })
        }

        fun openSpot(activity: SpotsActivity, index: Int) {
            // Indices outside the list are ignored, so a stale row index after a list refresh
            // opens nothing.
            if (index < 0 || index >= activity.spots.size) return
            val spot = activity.spots[index]
            val intent = Intent(
                activity,
                InstancesActivity::class.java
            )
            intent.putExtra("waterId", activity.waterId)
            intent.putExtra("spotId", spot.spotId)
            // waterFolder is sent as both the name and the folder extras.
            intent.putExtra("waterName", activity.waterFolder)
            intent.putExtra("waterFolder", activity.waterFolder)
            intent.putExtra("waterDisplayName", activity.waterDisplayName)
            activity.startActivity(intent)
        }

        /**
         * The first key present wins, even if its value is not numeric, in which case optInt
         * returns the fallback. For example, {"freeplaces":2} with keys freePlaces and freeplaces
         * gives 2.
         */
        fun optIntFirstKey(obj: JSONObject, fallback: Int, vararg keys: String): Int {
            for (k in keys) if (obj.has(k)) return obj.optInt(k, fallback)
            return fallback
        }
    }
}
