/*
 * Shows the fish catalogue as a Compose list grouped by species, with collapsible headers and
 * per-fish rows marked when the session has caught that fish. onStart parses the session's fish
 * JSON into fishList, narrows it through filteredFish, settles which species are expanded and
 * publishes rows to viewModel. Network callbacks hand their data to the UI thread through
 * runnables that carry this activity. Population requests leave pendingQueue one at a time,
 * guarded by pendingRequest, and that request state is cleared on both start and stop. An intent
 * extra may name a fish whose entry opens once the list is loaded.
 */
package com.belrenia.client.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.compose.ui.platform.ComposeView

import app.dispatch.DelegatingHandler as ItemClickListener
import game.fishing.FishingBridge as AdController
import app.callbacks.TaskRunnable as Callback
import app.async.TaskRunnable
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import d0.c_2
import app.util.AppHelpers as BelreniaHelpers
import app.client.ui.FishItem
import app.client.ui.FishLexiconRunnable
import app.client.ui.LexiconState
import app.client.ui.SearchSuggestion
import app.client.ui.ListRow
import app.client.ui.ValueHolder as PendingReq
import app.lexicon.LexiconRowUi
import app.lexicon.PanelLambda as LexiconScreenContent
import listeners.FishDialogCallback
import app.solrilin.JsonUtils as RequestDispatcher
import app.search.LexiconUiState as FishLexiconScreenModel
import app.socket.SocketClient as BelreNiaSocketClient
import app.ui.adapters.FishComparator
import app.haul.ui.HaulInfoDialog as LexiconUiStateHolder
import app.model.ClientStore
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker
import app.belrenia.ui.Translations
import V.f0_2
import app.shared.SharedHelpers
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap

open class FishLexiconActivity : BaseActivity() {
    @JvmField var session: ClientStore? = null
    @JvmField var lexiconState: SearchSuggestion? = null

    @JvmField val viewModel: FishLexiconScreenModel = FishLexiconScreenModel()

    @JvmField val allFish = ArrayList<LexiconState>()
    @JvmField var fishList = ArrayList<FishItem>()
    /**
     * Filter precedence in filteredFish: a positive fishIdFilter wins, then a non-empty
     * nameFilter, then searchQuery; -1 and empty strings mean no filter.
     */
    @JvmField var fishIdFilter = -1
    @JvmField var nameFilter = ""
    @JvmField var searchQuery = ""
    @JvmField var selectedFishName: String? = null
    @JvmField var selectedFishId = -1
    /**
     * Holds keys made by toSpeciesKey, such as "species:trout", not the display labels themselves.
     */
    @JvmField val expandedSpecies = HashSet<String>()
    /**
     * Cleared in onStart; showFishActions looks entries up by fish id and passes null to the
     * dialog when none exists.
     */
    @JvmField val populationsByFish = LinkedHashMap<Int, List<*>>()
    /**
     * While this is set, requestNextPending sends nothing further from pendingQueue.
     */
    @JvmField var pendingRequest: PendingReq? = null
    /**
     * Cleared together with pendingQueue in onStart and onStop, and in requestNextPending when no
     * user id is known.
     */
    @JvmField val requestedFishIds = HashSet<Int>()
    @JvmField val pendingQueue = ArrayDeque<PendingReq>()

    @JvmField var selectedFish: FishItem? = null
    @JvmField var popupState: LexiconUiStateHolder? = null
    @JvmField var app2: BelreniaApp? = null
    /**
     * Set once the presence request is sent, so a later onStart of the same instance does not send
     * it again.
     */
    @JvmField var personalRecordRequested = false
    /**
     * Read from the intent; -1 means no fish to open. applyPendingSelection resets it after a
     * match so the selection happens only once.
     */
    @JvmField var showPopulationsFishId = -1
    @JvmField var populationsFishName: String? = null

    /**
     * Each of these three overrides only posts a runnable carrying this activity, plus the data
     * where given, so the handling runs on the UI thread.
     */
    public final override fun onPayloadReceived(payload: JSONObject) {
        runOnUiThread(Callback(13, this, payload))
    }
    public final override fun refreshData() {
        runOnUiThread(TaskRunnable(this, 15))
    }
    public final override fun onFishListReceived(fish: JSONArray) {
        runOnUiThread(Callback(14, this, fish))
    }
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.app2 = (getApplication() as BelreniaApp)
        // onStart and other methods dereference session and app2 with !!, so both must be set
        // before onStart runs.
        this.session = app2!!.sessionData
        this.showPopulationsFishId = getIntent().getIntExtra("showPopulationsFishId", -1)
        this.populationsFishName = getIntent().getStringExtra("showPopulationsFishName")
        setContentView(R.layout.activity_fish_lexicon)
        bindFirstButtons()
        bindButtons(
            R.id.nav_home, R.id.nav_worms, R.id.nav_preset, R.id.nav_bait,
            R.id.nav_ranking, R.id.nav_tours, R.id.nav_guild, R.id.nav_leaderboard,
            R.id.nav_info, R.id.nav_lexicon
        )
        (viewModel.title as f0_2<String>).value = getString(R.string.catalog)
        (viewModel.spotLabel as f0_2<String>).value = SpotPicker.getTrimmedLabel(this)
        (viewModel.iconRes as f0_2<Int>).value = R.drawable.icon_menu_categories
        (viewModel.countTitle as f0_2<String>).value = getString(R.string.species_registered_0)

        val composeView = findViewById<View>(R.id.fishLexiconComposeView) as ComposeView
        val adController = AdController(this, 12)
        val itemClickListener = ItemClickListener(this, 12)

        val content = LexiconScreenContent(viewModel, adController, itemClickListener, 1)
        composeView.setContent(c_2(-456455992, content, true))
    }
    public final override fun onStart() {
        super.onStart()
        // Steps must keep this order: fishList is parsed before filteredFish reads it, and
        // updateExpandedSpecies runs before buildRows because buildRows reads expandedSpecies.
        this.populationsByFish.clear()
        this.requestedFishIds.clear()
        this.pendingQueue.clear()
        this.pendingRequest = null
        this.selectedFish = null
        this.fishList = parseFishList(session!!.fishes)
        val filteredFish: ArrayList<FishItem> = this.filteredFish
        updateExpandedSpecies(filteredFish)
        buildRows(filteredFish)
        app2?.adController?.getFishList(0, false)
        if (this.app2 != null && app2!!.adController != null) {
            // Presence is requested only when the session has no personal records, no request has
            // been sent yet and a positive user id exists.
            if (session != null && !session!!.hasPersonalRecords() && !this.personalRecordRequested) {
                val user = if (session != null) session!!.user else null
                // The user id is read from "id", falling back to "userId", else 0; a value of 0 or
                // below sends nothing.
                val uid = if (user != null) user.optLong("id", user.optLong("userId", 0L)) else 0L
                if (uid > 0L) {
                    this.personalRecordRequested = true
                    RequestDispatcher.send(
                        "getPersonalRecordPresence",
                        emptyMap<String, Any>(),
                        app2!!.adController!!.payload as BelreNiaSocketClient
                    )
                }
            }
        }
        // Runs last because it searches the freshly parsed fishList for the intent's fish id.
        applyPendingSelection()
    }

    final override fun onStop() {
        // Drops queued and in-flight markers, so requestNextPending finds an empty queue until the
        // next start; fishList and the filters are kept.
        this.pendingQueue.clear()
        this.requestedFishIds.clear()
        this.pendingRequest = null
        this.selectedFish = null
        super.onStop()
    }

    /**
     * Keeps only objects whose trimmed "typ" equals "fish" ignoring case and whose id is positive.
     * For example, {"typ":" Fish ","fishId":7} is kept with id 7. Null input or no matches give an
     * empty list, and the result is sorted with FishComparator.
     */
    fun parseFishList(fishJson: JSONArray?): ArrayList<FishItem> {
        val out = ArrayList<FishItem>()
        if (fishJson == null) {
            return out
        }
        for (i in 0..<fishJson.length()) {
            val item = fishJson.optJSONObject(i) ?: continue
            // This trim removes spaces and control characters, since every char at or below ' '
            // counts as blank.
            val type = item.optString("typ", "").trim { it <= ' ' }
            if (!"fish".equals(type, ignoreCase = true)) {
                continue
            }
            val id = item.optInt("id", item.optInt("fishId", 0))
            if (id <= 0) {
                continue
            }
            out.add(
                FishItem(
                    id = id,
                    labelName = AppUtils.resolveFishName(this, item),
                    zooName = item.optString("species", ""),
                    page = item.optString("name", ""),
                    error = item,
                    populations = item.optJSONArray("populations")
                )
            )
        }
        Collections.sort(out, FishComparator(this, 2))
        return out
    }

    /**
     * Groups fish by display name in first-seen order. It then emits a header row for each group
     * and, only when that group's key is in expandedSpecies, one row per fish. For example, three
     * trout and one pike with only trout expanded give a trout header (3), three fish rows and a
     * pike header (1).
     */
    fun buildRows(source: ArrayList<FishItem>) {
        val rows = ArrayList<ListRow>()
        if (!source.isEmpty()) {
            val grouped = LinkedHashMap<String, MutableList<FishItem>>()
            for (item in source) {
                val label = getFishDisplayName(item)
                var bucket = grouped[label]
                if (bucket == null) {
                    bucket = ArrayList<FishItem>()
                    grouped.put(label, bucket)
                }
                bucket.add(item)
            }
            for (entry in grouped.entries) {
                // Labels that differ only in case or surrounding blanks share one key here, even
                // though they form separate groups above.
                val key = toSpeciesKey(entry.key)
                val expanded = expandedSpecies.contains(key)
                rows.add(ListRow(key, entry.key, entry.value.size, expanded, null))
                if (!expanded) {
                    continue
                }
                for (item in entry.value) {
                    rows.add(ListRow(null, null, 0, false, item))
                }
            }
        }
        val ui: ArrayList<LexiconRowUi> = ArrayList<LexiconRowUi>()
        for (row in rows) {
            val item = row.fish
            if (item == null) {
                val title = getString(R.string.species_fish_count, row.count)
                // "-" marks an expanded header and "+" a collapsed one.
                val marker = if (row.expanded) "-" else "+"
                ui.add(
                    LexiconRowUi(
                        row.key,
                        true,
                        row.title,
                        title,
                        "",
                        marker,
                        false,
                        Color.argb(196, 24, 72, 56),
                        -1,
                        0,
                        row.key
                    )
                )
                continue
            }
            // A fish counts as caught when session.fishIds contains its id; with no session every
            // row shows as not caught.
            val caught = ((session != null) && session!!.fishIds.contains(item.id))
            val thumb = AppUtils.resolveFishImageUrl(this, item.page, item.id)
            ui.add(
                LexiconRowUi(
                    "fish:${item.id}",
                    false,
                    item.labelName,
                    "",
                    thumb ?: "",
                    if (caught) getString(R.string.caught) else "",
                    true,
                    if (caught) Color.argb(242, 13, 110, 102) else Color.argb(179, 255, 255, 255),
                    if (caught) -1 else Color.BLACK,
                    item.id,
                    ""
                )
            )
        }
        (viewModel.rows as f0_2<List<LexiconRowUi>>).value = ui
    }

    /**
     * Opens the detail dialog with any cached populations for this fish; a missing item.error is
     * replaced by an empty JSONObject. A null item does nothing.
     */
    fun showFishActions(item: FishItem?) {
        if (item == null) {
            return
        }
        val popState = populationsByFish[item.id]
        val dismissCallback = FishDialogCallback(this, 13)
        val firstAction = FishLexiconRunnable(this, item, 0)
        val secondAction = FishLexiconRunnable(this, item, 1)
        BelreniaHelpers.showFishDetailDialog(
            this, item.labelName, item.error ?: JSONObject(), @Suppress("UNCHECKED_CAST") (popState as MutableList<JSONObject?>?),
            dismissCallback, firstAction, secondAction
        )
    }

    /**
     * The id and name are cleared before selectFish, so a later onStart does not reopen the fish.
     * If no fish matches, the id stays set and is tried again on the next onStart.
     */
    fun applyPendingSelection() {
        if (showPopulationsFishId <= 0) {
            return
        }
        for (item in fishList) {
            if (item.id != showPopulationsFishId) {
                continue
            }
            val intentName = populationsFishName
            showPopulationsFishId = -1
            populationsFishName = null
            selectFish(item)
            // Overrides any name set by selectFish; the intent's name wins unless it is empty.
            selectedFishName = if (TextUtils.isEmpty(intentName)) item.labelName else intentName
            return
        }
    }

    // Sends the next queued population request once no other request is pending.
    fun requestNextPending() {
        if (pendingRequest != null || pendingQueue.isEmpty()) {
            return
        }
        if (app2 == null || app2!!.adController == null) {
            return
        }
        val user = if (session != null) session!!.user else null
        val uid = if (user != null) user.optLong("id", user.optLong("userId", 0L)) else 0L
        // Without a positive user id the whole queue is dropped rather than left waiting.
        if (uid <= 0L) {
            pendingQueue.clear()
            requestedFishIds.clear()
            return
        }
        // pollFirst serves requests in FIFO order. pendingRequest is set before sending, so a call
        // made meanwhile sends nothing further.
        val next = pendingQueue.pollFirst()
        pendingRequest = next
        if (next != null) {
            val client = app2!!.adController!!.payload as BelreNiaSocketClient
            client.sendJson(SharedHelpers.getRecords(uid, next.value, 0, 1, 3, false).toString())
        }
    }

    /**
     * Zero fish shows the empty-list string; otherwise the count is formatted into the registered
     * string.
     */
    fun updateCountTitle(source: ArrayList<FishItem>) {
        val count = if (source.isEmpty()) getString(R.string.species_empty) else getString(
            R.string.species_registered,
            source.size
        )
        (viewModel.countTitle as f0_2<String>).value = count
    }

    /**
     * First removes expanded keys for species that are no longer present. A non-empty set left
     * after that is kept as it is. If none remain, every group is expanded when any filter is
     * active or at most one group exists. For example, a search matching only trout opens the
     * trout group, while no filter with two groups leaves everything collapsed.
     */
    fun updateExpandedSpecies(source: ArrayList<FishItem>) {
        val grouped = LinkedHashMap<String, MutableList<FishItem>>()
        for (item in source) {
            val label = getFishDisplayName(item)
            var bucket = grouped[label]
            if (bucket == null) {
                bucket = ArrayList<FishItem>()
                grouped.put(label, bucket)
            }
            bucket.add(item)
        }
        val allowed = HashSet<String>()
        for (label in grouped.keys) {
            allowed.add(toSpeciesKey(label))
        }
        expandedSpecies.retainAll(allowed)
        if (!expandedSpecies.isEmpty()) {
            return
        }
        if (fishIdFilter > 0 || !TextUtils.isEmpty(nameFilter) || !TextUtils.isEmpty(
                searchQuery
            ) || grouped.size <= 1
        ) {
            for (label in grouped.keys) {
                expandedSpecies.add(toSpeciesKey(label))
            }
        }
    }

    /**
     * Each call returns a new list. The id filter yields at most the first matching fish, and the
     * name filter compares nameFilter with the display name ignoring case. The query matches
     * lowercased substrings of labelName or zooName, so "Tro" matches "Brown Trout".
     */
    val filteredFish: ArrayList<FishItem>
        get() {
            if (fishIdFilter > 0) {
                val filtered = ArrayList<FishItem>()
                for (item in fishList) {
                    if (item.id == fishIdFilter) {
                        filtered.add(item)
                        break
                    }
                }
                return filtered
            }
            if (!TextUtils.isEmpty(nameFilter)) {
                val filtered = ArrayList<FishItem>()
                for (item in fishList) {
                    if (nameFilter.equals(getFishDisplayName(item), ignoreCase = true)) {
                        filtered.add(item)
                    }
                }
                return filtered
            }
            if (TextUtils.isEmpty(searchQuery)) {
                // Returns a copy, so callers can change the result without touching fishList.
                return ArrayList<FishItem>(fishList)
            }
            val query = searchQuery.lowercase()
            val filtered = ArrayList<FishItem>()
            for (item in fishList) {
                val labelName: String = item.labelName.lowercase()
                val zooName = item.zooName?.lowercase() ?: ""
                if (labelName.contains(query) || zooName.contains(query)) {
                    filtered.add(item)
                }
            }
            return filtered
        }

    /**
     * A fish carrying a local populations array shows them at once without any request. Otherwise
     * its id and name are stored and getFishList(id, true) is called; app2 and its controller must
     * then be non-null.
     */
    fun selectFish(item: FishItem?) {
        if (item == null) {
            return
        }
        val name = item.labelName
        val populations = item.populations
        if (populations != null) {
            AppUtils.showFishPopulationDialog(this@FishLexiconActivity, name, populations)
            return
        }
        selectedFishId = item.id
        selectedFishName = name
        app2!!.adController!!.getFishList(selectedFishId, true)
    }

    /**
     * A null or empty zooName falls back to the missing-species string, so all such fish end up in
     * one group.
     */
    fun getFishDisplayName(item: FishItem?): String {
        if (item != null && !TextUtils.isEmpty(item.zooName)) {
            return Translations.getZooName(this, item.zooName, item.zooName)
        }
        return getString(R.string.catalog_missing_species)
    }

    companion object {
        const val NO_FISH_ID = 0

        @JvmStatic
        fun toSpeciesKey(value: String?): String = "species:${value?.trim { it <= ' ' }?.lowercase() ?: ""}"
    }
}
