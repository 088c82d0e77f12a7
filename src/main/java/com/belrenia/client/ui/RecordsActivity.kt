/*
 * Shows a player's fishing records in two Compose views that share one CatchState session.
 * onCreate reads the launch intent to choose the tab, the scope and any preselected fish or water,
 * then sets up both views. onStart fills the fish and water option lists from cached session data
 * and asks the server for any catalog data it lacks. It also asks for the first page of records.
 * Server callbacks post task runnables to the UI thread, and helpers filter catalog JSON into
 * options and format each record into a title with its rank, size and weight.
 */
package com.belrenia.client.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.belrenia.ui.AppUtils
import app.belrenia.ui.CallbackAdapter
import app.belrenia.ui.SpotPicker
import app.callbacks.TaskRunnable
import app.client.ui.RecordsActionTask
import app.client.ui.RecordsHolder
import app.client.ui.RecordsListTask
import app.solrilin.JsonUtils
import app.haul.ui.HaulInfoDialog
import app.lexicon.CatchScopeStrip
import app.lexicon.CatchState
import app.lexicon.LexiconScreenContent
import app.lexicon.RecordsOption
import app.lexicon.RecordsQuery
import app.shared.SharedHelpers
import app.socket.SocketClient as BelreNiaSocketClient
import strings.StringUtils
import com.belrenia.client.R
import game.fishing.FishingBridge
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class RecordsActivity : BaseActivity() {

    @JvmField
    var haulDialog: HaulInfoDialog? = null

    /**
     * A single session instance is passed to both Compose views and read by buildRecordTitle and
     * getRecordType, so a tab or scope change in the UI changes how ranks are chosen here.
     */
    @JvmField
    val session = CatchState()

    /**
     * Limits the personal-record presence command to one send per connection; onSessionLost clears
     * it so a reconnect can ask again.
     */
    @JvmField
    var presenceChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records)
        bindFirstButtons()
        bindButtons(R.id.btn_nav_home, R.id.btn_nav_hauls, R.id.btn_nav_stats, R.id.btn_nav_rank, R.id.btn_nav_compete, R.id.btn_nav_blacklist, R.id.btn_nav_shop, R.id.btn_nav_profile, R.id.btn_nav_settings, R.id.btn_nav_legacy)

        intent?.let {
            val defaultTabRaw = it.getStringExtra("defaultTab")
            // A missing or unrecognised tab falls back to "belrenia", so mode always holds one of
            // three values.
            val defaultTab = when {
                "fish".equals(defaultTabRaw, ignoreCase = true) -> "fish"
                "water".equals(defaultTabRaw, ignoreCase = true) -> "water"
                else -> "belrenia"
            }
            // Only the value "own" changes the scope; any other value leaves the scope CatchState
            // started with.
            val forceOwn = "own".equals(it.getStringExtra("forceScope"), ignoreCase = true)
            // A default of -1 marks a missing extra; only ids above zero count as a preselection.
            val preselectFishId = it.getIntExtra("preselectFishId", -1)
            val preselectWaterId = it.getIntExtra("preselectWaterId", -1)
            val preselectLabel = it.getStringExtra("preselectLabel")

            session.mode.value = defaultTab
            if (forceOwn) session.scope.value = "own"
            // A fish id wins over a water id and overrides defaultTab: with fish 5 and water 9 the
            // mode becomes "fish", selectedFishId is 5 and the water id is ignored.
            if (preselectFishId > 0) {
                session.mode.value = "fish"
                session.selectedFishId.value = preselectFishId
            } else if (preselectWaterId > 0) {
                session.mode.value = "water"
                session.selectedWaterId.value = preselectWaterId
            }
            // The label is applied only with a positive id, and the holder takes the same id the
            // block above chose, so fish 5 with label "Pike" gives RecordsOption("Pike", 5,
            // false).
            if (preselectLabel != null && !StringUtils.isBlank(preselectLabel) && (preselectFishId > 0 || preselectWaterId > 0)) {
                session.speciesHolder = RecordsOption(
                    preselectLabel,
                    if (preselectFishId > 0) preselectFishId else preselectWaterId,
                    false
                )
                session.setLabel(preselectLabel)
                session.toggled.value = true
            }
        }

        val scopeView = findViewById<ComposeView>(R.id.cv_history_scope)
        val scopeBridge = FishingBridge(this, 13)
        val scopeCallback = CallbackAdapter(this, 12)
        scopeView.setContent { CatchScopeStrip(session, scopeBridge, scopeCallback) }

        SpotPicker.getTrimmedLabel(this).let { label ->
            session.enabled.value = label
            session.level.value = R.drawable.ic_belrenia_expert
        }

        val recordsView = findViewById<ComposeView>(R.id.cv_history_records)
        val recordsBridge = FishingBridge(this, 13)
        val recordsCallback = CallbackAdapter(this, 12)
        val primaryHolder = RecordsHolder(this)
        val secondaryHolder = RecordsHolder(this)
        recordsView.setContent { LexiconScreenContent(session, recordsBridge, recordsCallback, primaryHolder, secondaryHolder) }
    }

    override fun onStart() {
        super.onStart()
        refreshLists()
        requestCatalogIfNeeded()
        val adapter = app?.adController
        val currentSessionData = app?.sessionData
        // All five conditions must hold: a controller and session data exist, personal records are
        // not yet known, no check was sent, and a user id above zero is present.
        if (adapter != null && currentSessionData != null && !currentSessionData.hasPersonalRecords() && !presenceChecked && currentUserId() > 0) {
            presenceChecked = true
            JsonUtils.sendCommand("getPersonalRecordPresence", emptyMap<String, Any>(), adapter.payload as BelreNiaSocketClient)
        }
        // The first page is built for the current user; a null query is dropped by
        // requestRecordsPage.
        requestRecordsPage(session.createEntry(currentUserId()))
    }

    override fun onSessionReady() { runOnUiThread(RecordsActionTask(this, 1)) }
    /**
     * Clearing the flag before posting the task lets the presence check run again after the
     * session returns.
     */
    override fun onSessionLost() { presenceChecked = false; runOnUiThread(RecordsActionTask(this, 0)) }

    override fun onRawMessage(raw: JSONObject) {
        runOnUiThread(TaskRunnable(20, this, raw.toString()))
    }

    /**
     * Reads "id" first and then "userId"; any missing piece yields 0, which onStart treats as no
     * user.
     */
    fun currentUserId(): Long { val data = app?.sessionData ?: return 0L; return data.user?.let { it.optLong("id", it.optLong("userId", 0L)) } ?: 0L }

    fun requestCatalogIfNeeded() {
        val adapter = app?.adController
        val currentSessionData = app?.sessionData ?: return
        val fishes = currentSessionData.fishes
        // The fish list is requested when it is absent, empty, or not yet fully loaded, so a
        // partial cache still triggers a full request.
        if (fishes == null || fishes.length() == 0 || !currentSessionData.fullFishListLoaded) adapter?.getFishList(0, false)
        val waters = currentSessionData.waters
        if (waters == null || waters.length() == 0 || currentSessionData.waterListStale) adapter?.getWaterList(0L, 0, false, false, false, "catalog")
    }

    fun requestRecordsPage(query: RecordsQuery?) {
        if (query == null) return
        // Pages hold a fixed 20 records, and query.start gives the offset of each page.
        val adapter = app?.adController ?: return
        (adapter.payload as BelreNiaSocketClient).sendJson(SharedHelpers.getRecords(query.userId, query.fishId, query.waterId, query.start, 20, query.allTime).toString())
    }

    /**
     * The last argument tells RecordsListTask which list arrived: 1 for fishes, 0 for waters.
     */
    override fun onFishesReceived(fishes: JSONArray?) { runOnUiThread(RecordsListTask(this, fishes, 1)) }
    override fun onWatersReceived(waters: JSONArray?) { runOnUiThread(RecordsListTask(this, waters, 0)) }

    fun refreshLists() {
        val currentSessionData = app?.sessionData ?: return
        session.fishList.value = buildFishItems(currentSessionData.fishes)
        session.waterList.value = buildWaterItems(currentSessionData.waters)
    }

    fun buildFishItems(fishes: JSONArray?): ArrayList<RecordsOption> {
        val out = ArrayList<RecordsOption>()
        if (fishes == null) return out
        for (i in 0 until fishes.length()) {
            val fish = fishes.optJSONObject(i) ?: continue
            // A present maxSize key is used even if it is zero: {"maxSize":0,"size":30} is
            // skipped.
            if (fish.optInt(if (fish.has("maxSize")) "maxSize" else "size", 0) <= 0) continue
            // Tries "id", then "fishId"; an entry without either gets -1 and is skipped.
            val id = fish.optInt("id", fish.optInt("fishId", -1))
            if (id <= 0) continue
            // The flag is true only when the fish id appears in the session's fishIds.
            out.add(RecordsOption(AppUtils.getFishDisplayName(this, fish), id, id > 0 && app?.sessionData?.fishIds?.contains(id) == true))
        }
        return out
    }

    fun buildWaterItems(waters: JSONArray?): ArrayList<RecordsOption> {
        val out = ArrayList<RecordsOption>()
        if (waters == null) return out
        // Taking the time once compares every water against the same instant; waters with no
        // publishedAt, a non-positive one, or a future one are left out.
        val now = System.currentTimeMillis()
        for (i in 0 until waters.length()) {
            val water = waters.optJSONObject(i) ?: continue
            val hasPublishedAt = water.has("publishedAt")
            val publishedAt = water.optLong("publishedAt", 0L)
            if (!hasPublishedAt || publishedAt <= 0L || publishedAt > now) continue
            val id = water.optInt("id", water.optInt("waterId", -1))
            if (id <= 0) continue
            out.add(RecordsOption(AppUtils.getWaterLabelFor(this, water), id, id > 0 && app?.sessionData?.waterIds?.contains(id) == true))
        }
        return out
    }

    fun buildRecordTitle(record: JSONObject): String {
        // A positive displayRank is used as is; otherwise the record type picks which rank keys to
        // try and in what order.
        var rank = record.optInt("displayRank", 0)
        if (rank <= 0) {
            when (getRecordType(record)) {
                "FishRecord" -> rank = firstPositiveInt(record, "currentRankFish", "currentRankBelreNia", "currentRank", "rankFish", "rankBelreNia", "rankWater", "rank")
                "WaterRecord" -> rank = firstPositiveInt(record, "currentRankWater", "currentRankBelreNia", "currentRank", "rankWater", "rankBelreNia", "rankFish", "rank")
                else -> rank = if ("own" == session.currentScope()) when {
                    "fish" == session.currentMode() -> firstPositiveInt(record, "persRankFish", "persRank", "rankFish", "rankBelreNia", "rankWater", "rank")
                    "water" == session.currentMode() -> firstPositiveInt(record, "persRankWater", "persRank", "rankWater", "rankBelreNia", "rankFish", "rank")
                    else -> firstPositiveInt(record, "persRank", "rankBelreNia", "rankFish", "rankWater", "rank")
                } else firstPositiveInt(record, "currentRankBelreNia", "currentRank", "rankBelreNia", "rankFish", "rankWater", "rank")
            }
        }
        val fishName = AppUtils.getFishDisplayName(this, record)
        record.optInt("score", 0)
        // The size, or length as a fallback, is divided by ten and rounded, so 347 becomes 35, and
        // any negative result is clamped to 0.
        val length = maxOf(0, Math.round(record.optInt("size", record.optInt("length", 0)) / 10.0f))
        val weight = record.optInt("weight", 0)
        val location = AppUtils.getWaterLabelFor(this, record)
        return StringBuilder().apply {
            // A rank of 0 shows the personal-status string instead of a ranked one.
            append(if (rank > 0) getString(R.string.records_status_rank_format, rank) else getString(R.string.records_status_personal))
            append(" ").append(fishName)
            if (!TextUtils.isEmpty(location)) append("\n").append(location)
            // The measurement line appears only when at least one value is positive, and it uses
            // the combined format when both are.
            if (length > 0 || weight > 0) {
                append("\n")
                when {
                    length > 0 && weight > 0 -> append(getString(R.string.history_card_length_weight_format, length.toString(), formatWeight(weight)))
                    length > 0 -> append(getString(R.string.history_card_length_format, length.toString()))
                    else -> append(formatWeight(weight))
                }
            }
        }.toString()
    }

    // Falls back to the currently selected tab when the record has no type
    fun getRecordType(record: JSONObject): String {
        val type = record.optString("type", "")
        if (!TextUtils.isEmpty(type)) return type
        return if ("fish" == session.currentMode()) "FishRecord"
        else if ("water" == session.currentMode()) "WaterRecord"
        else "BelreNiaRecord"
    }

    fun getFishName(record: JSONObject): String {
        // The fishId key is read directly below, and the value found here is its fallback and the
        // id passed on with the name.
        val fishI18Id = JsonUtils.optFirstInt(record, "fishI18Id", 0, "fishI18id", "fishId")
        val fishId = record.optInt("fishId", fishI18Id)
        val fish = if (fishId > 0) app?.sessionData?.findFishById(fishId) else null
        // A non-empty name from the session catalog wins; otherwise the keys fishName, fish and
        // name are tried in order.
        var fishName = if (fish != null && !TextUtils.isEmpty(fish.optString("name", ""))) fish.optString("name", "") else record.optString("fishName", record.optString("fish", record.optString("name", "")))
        fishName = AppUtils.resolveFishImageUrl(this, fishName, fishI18Id)
        return fishName
    }

    companion object {
        const val DEFAULT_RANK_NONE = 0

        @JvmStatic
        fun firstPositiveInt(json: JSONObject, vararg keys: String): Int {
            for (k in keys) {
                val value = json.optInt(k, 0)
                if (value > 0) return value
            }
            return 0
        }

        @JvmStatic
        fun formatWeight(weightGram: Int): String {
            return when {
                weightGram <= 0 -> ""
                // From 5000 g upward one decimal in kilograms is shown, so 5000 gives "5.0 kg" and
                // 4999 gives "4999 g"; Locale.US keeps the decimal separator a dot.
                weightGram >= 5_000 -> String.format(Locale.US, "%.1f kg", weightGram / 1_000f)
                else -> "$weightGram g"
            }
        }
    }
}
