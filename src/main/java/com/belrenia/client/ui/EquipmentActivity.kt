/*
 * Shows the equipment of the signed-in user or of another user as a Compose list with collapsible
 * sections for favorites, item types and type classes. onCreate reads the intent extras that set
 * the type filter and the target user and setup, and onStart registers for session updates. Each
 * update calls refreshUi, which rebuilds the rows from the profile JSON into the shared Listener
 * state. When a target setup and a forName are given, equipping sends an "attachItem" event over
 * the socket and finishes with the target user id as the result. Companion helpers read item
 * fields, which may sit inside a nested "userItem" object.
 */
package com.belrenia.client.ui

import app.solrilin.AlertHelper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.ui.platform.ComposeView
import app.callbacks.Callback
import app.belrenia.ui.CallbackAdapter as ActivityActions
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker
import app.belrenia.ui.Translations
import app.fishing.TourCallback
import app.client.ui.ItemInfo
import app.client.ui.LocationSortComparator
import json.BiteSoundKeys
import app.shared.SharedHelpers
import app.socket.SocketClient
import com.belrenia.client.R
import org.json.JSONObject
import rods.Balance
import rods.ItemStats
import style.RowStyle
import app.lexicon.Listener
import screens.ShopContent
import app.lexicon.ShopRowUi
import app.solrilin.JsonUtils
import app.shop.ItemQuote
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

/**
 * Registered with app.sessionData between onStart and onStop, so the update callbacks below
 * refresh the list only while the activity is visible.
 */
class EquipmentActivity : BaseActivity(), TourCallback {

    /**
     * Holds the Compose-observed values that ShopContent reads; refreshUi and onAction write into
     * it.
     */
    val state = Listener()
    /**
     * The row list from the latest refreshUi, kept so onAction can scan the item rows in display
     * order; it is replaced whole on each refresh.
     */
    @JvmField var rows = ArrayList<ItemInfo>()
    /**
     * Empty means every type is shown; otherwise only items whose type matches ignoring case are
     * shown.
     */
    @JvmField var filterType = ""
    /**
     * A value of -1 or lower makes targetUser resolve to the signed-in user.
     */
    var targetUserId = -1L
    var targetUserName: String? = null
    var targetSetupId = -1
    var forName: String? = null
    /**
     * Set once in onCreate from the extras; it switches on the requirement styling and the attach
     * flow.
     */
    @JvmField var targetMode = false
    /**
     * Holds keys of the form "favorites", "type:<type>" and "type:<type>/class:<class>". It
     * survives refreshes, so sections stay open across updates.
     */
    @JvmField val expandedKeys = HashSet<String>()
    val actions = ActivityActions(this, 11)

    /**
     * Only the Compose content and the fixed header values are set here; the rows first appear
     * when onStart calls refreshUi.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        bindFirstButtons()
        bindButtons(
            R.id.main_nav_news,
            R.id.main_nav_socials,
            R.id.main_nav_waters,
            R.id.main_nav_guide,
            R.id.main_nav_tools,
            R.id.main_btn4,
            R.id.main_btn5,
            R.id.main_btn6,
            R.id.main_btn7,
            R.id.main_nav_premium
        )

        state.headerText.value = getString(R.string.equipment_header)
        state.spotLabel.value = SpotPicker.getTrimmedLabel(this)
        state.iconRes.value = R.drawable.rod
        findViewById<ComposeView>(R.id.recyclerFragment).setContent {
            ShopContent(state, actions)
        }

        filterType = intent.getStringExtra("filterType") ?: ""
        targetUserId = intent.getLongExtra("targetUserId", -1L)
        targetUserName = intent.getStringExtra("targetUserName")
        targetSetupId = intent.getIntExtra("targetSetupId", -1)
        forName = intent.getStringExtra("forName")
        // For example, setup 3 with forName "A" turns target mode on, while setup 0 or an empty
        // forName leaves it off.
        targetMode = targetSetupId > 0 && !TextUtils.isEmpty(forName)
        state.loaded.value = true
    }

    override fun onStart() {
        super.onStart()
        // The refresh right after registering picks up session changes that arrived while the
        // activity was stopped.
        app.sessionData.addListener(this)
        refreshUi()
    }

    override fun onStop() {
        super.onStop()
        app.sessionData.removeListener(this)
    }

    /**
     * In target mode with a positive user id, every exit, including back, returns RESULT_OK with
     * resultFocusedUserId so the caller can focus that user.
     */
    override fun finish() {
        if (targetMode && targetUserId > 0) {
            val result = Intent()
            result.putExtra("resultFocusedUserId", targetUserId)
            setResult(RESULT_OK, result)
        }
        super.finish()
    }

    /**
     * The session may call back from another thread, so the rebuild is posted to the UI thread
     * before it writes the Compose state.
     */
    override fun onFishingUpdate(state: JSONObject?) {
        super.onFishingUpdate(state)
        runOnUiThread(Runnable(::refreshUi))
    }

    override fun onStateUpdate(state: JSONObject?) {
        super.onStateUpdate(state)
        runOnUiThread(Runnable(::refreshUi))
    }

    /**
     * Rebuilds all rows from the current profile JSON on every call; only expandedKeys carries
     * over between calls.
     */
    fun refreshUi() {
        val profile = targetUser()
        state.title.value = getString(R.string.equipment_title)
        // The owner name is taken from "name", then "username", then the unknown-user string.
        val owner = if (profile == null) getString(R.string.unknown_user) else profile.optString("name", profile.optString("username", getString(R.string.unknown_user)))
        val setupNote = if (targetMode) getString(R.string.info_rod_setup) else ""
        state.subtitle.value = if (!TextUtils.isEmpty(setupNote)) owner + " - " + setupNote else owner

        // A default of -1 marks "no count key", so the count text falls back to the length of
        // "userItems"; for example, a missing noOfItems with 7 userItems shows 7.
        val itemCount = if (profile == null) 0 else optIntFirst(profile, -1, "noOfItems", "noofitems")
        val maxItems = if (profile == null) 0 else optIntFirst(profile, 0, "maxItems", "maxitems")
        val userLocale = AppUtils.getUserLocale(this)
        state.countText.value = getString(
            R.string.items_count_format,
            getString(R.string.items_count),
            NumberFormat.getIntegerInstance(userLocale).format((if (itemCount < 0) profile?.optJSONArray("userItems")?.length() ?: 0 else itemCount).toLong()),
            NumberFormat.getIntegerInstance(userLocale).format(maxItems.toLong())
        )

        // "items" is read only when "userItems" is missing or not an array.
        val sourceArray = profile?.optJSONArray("userItems") ?: profile?.optJSONArray("items")
        val items = ArrayList<JSONObject>()
        if (sourceArray != null) {
            for (index in 0 until sourceArray.length()) {
                // Entries are unwrapped first so the type filter sees the merged fields; null
                // entries are dropped.
                val item = unwrapUserItem(sourceArray.optJSONObject(index))
                item?.optString("type", "")
                val type = item?.optString("type", "")
                if (item != null && (TextUtils.isEmpty(filterType) || filterType.equals(type, ignoreCase = true))) {
                    items.add(item)
                }
            }
        }

        // The map is seeded in SLOT_TYPES order, so bait, food and rod come first; any other type
        // is appended in the order it is first seen.
        val grouped = LinkedHashMap<String, ArrayList<JSONObject>>()
        for (type in SLOT_TYPES) {
            grouped[type] = ArrayList()
        }
        for (item in items) {
            val type = item.optString("type", "")
            val typeItems = grouped[type] ?: ArrayList<JSONObject>().also { grouped[type] = it }
            typeItems.add(item)
        }

        // Types with no items are dropped, so only non-empty groups get a header.
        val nonEmptyGrouped = LinkedHashMap<String, ArrayList<JSONObject>>()
        for ((type, typeItems) in grouped) {
            if (typeItems.isNotEmpty()) {
                nonEmptyGrouped[type] = typeItems
            }
        }
        // Expansion is seeded only while nothing is expanded. With filter "Rod" the key "type:rod"
        // is opened; with exactly one non-empty group, that group is opened.
        if (expandedKeys.isEmpty()) {
            if (!TextUtils.isEmpty(filterType)) {
                expandedKeys.add(typeKey(filterType))
            } else if (nonEmptyGrouped.size == 1) {
                expandedKeys.add(typeKey(nonEmptyGrouped.keys.iterator().next()))
            }
        }

        // Row kinds: 1 favorites header, 2 type header, 3 type class header, 4 item
        val rowList = ArrayList<ItemInfo>()
        // Favorites come from the already filtered items, so each one also stays listed under its
        // own type group.
        val favoriteItems = ArrayList<JSONObject>()
        for (item in items) {
            if (app.sessionData.isFavoriteItem(item)) {
                favoriteItems.add(item)
            }
        }
        if (favoriteItems.isNotEmpty()) {
            val favoritesExpanded = expandedKeys.contains("favorites")
            // The key "favorites" on this header is the one checked in expandedKeys above.
            rowList.add(ItemInfo(1, "favorites", getString(R.string.favorites_group), resources.getQuantityString(R.plurals.items_count, favoriteItems.size, favoriteItems.size), favoritesExpanded, null, 0, "favorites"))
            if (favoritesExpanded) {
                // Items are sorted only when the section is expanded, because collapsed sections
                // add no item rows.
                Collections.sort(favoriteItems, LocationSortComparator(this, 1))
                for (item in favoriteItems) {
                    rowList.add(ItemInfo.of(item, 1))
                }
            }
        }

        // Each group adds a header row; its items or class subgroups follow only when its type key
        // is expanded.
        for ((type, typeItems) in nonEmptyGrouped) {
            val key = typeKey(type)
            val expanded = expandedKeys.contains(key)
            rowList.add(ItemInfo(2, key, AppUtils.getTypeNameFor(this, type), resources.getQuantityString(R.plurals.items_count, typeItems.size, typeItems.size), expanded, null, 0, type))
            if (!expanded) {
                continue
            }

            // Items without a type class are listed directly under their type
            val directItems = ArrayList<JSONObject>()
            // A LinkedHashMap keeps the classes in first-seen order until they are sorted below.
            val childGroups = LinkedHashMap<String, ArrayList<JSONObject>>()
            for (item in typeItems) {
                val unwrapped = unwrapUserItem(item)
                val typeClass = unwrapped?.optString("typeClass", unwrapped.optString("typeclass", "")) ?: ""
                if (TextUtils.isEmpty(typeClass)) {
                    directItems.add(item)
                } else {
                    childGroups.getOrPut(typeClass) { ArrayList() }.add(item)
                }
            }

            // Items without a class come before any class subgroup.
            Collections.sort(directItems, LocationSortComparator(this, 1))
            for (item in directItems) {
                rowList.add(ItemInfo.of(item, 1))
            }

            val entries = ArrayList(childGroups.entries)
            // The class entries use comparator mode 0, while the items inside each class use mode
            // 1.
            Collections.sort(entries, LocationSortComparator(this, 0))
            for (entry in entries) {
                val classKey = entry.key
                val classItems = entry.value
                Collections.sort(classItems, LocationSortComparator(this, 1))
                // Built so it starts with typeKey(type); for example, type " Rod " with class
                // "Carbon" gives "type:rod/class:carbon".
                val classTypeKey = "type:${type.trim().lowercase(Locale.getDefault())}/class:${classKey.trim().lowercase(Locale.getDefault())}"
                val classExpanded = expandedKeys.contains(classTypeKey)
                rowList.add(ItemInfo(3, classTypeKey, AppUtils.getTypeClassLabel(this, classKey), resources.getQuantityString(R.plurals.items_count, classItems.size, classItems.size), classExpanded, null, 1, type))
                if (!classExpanded) {
                    continue
                }
                for (item in classItems) {
                    rowList.add(ItemInfo.of(item, 2))
                }
            }
        }

        // rows is set before the state is published, so onAction scans the same list that is on
        // screen.
        rows = rowList
        // Each ItemInfo is turned into a ShopRowUi; the style is chosen first by row kind and then
        // refined for item rows.
        state.rows.value = rowList.map { row ->
            var style: RowStyle
            // Header styles carry a "-" or "+" badge picked by row.nocturnal; the favorites header
            // uses a fixed pale yellow background.
            when (row.spotId) {
                1 -> {
                    Color.parseColor("#D4A017")
                    style = RowStyle(Color.argb(210, 255, 244, 200), 0xFF000000.toInt(), if (row.nocturnal) "-" else "+", null)
                }
                2 -> {
                    val categoryStyle = AppUtils.getCategoryStyle(row.rate)
                    style = RowStyle(categoryStyle.primary, categoryStyle.textColor, if (row.nocturnal) "-" else "+", null)
                }
                3 -> {
                    val categoryStyle = AppUtils.getCategoryStyle(row.rate)
                    style = RowStyle(categoryStyle.accent, categoryStyle.textColor, if (row.nocturnal) "-" else "+", null)
                }
                else -> {
                    // In target mode, an item with a non-empty requirementMessage gets a blue "XP"
                    // badge; every other item row gets a translucent white background. Both keep
                    // the item's durability.
                    val item = row.source
                    val durability = durabilityOf(item)
                    style = if (targetMode && !TextUtils.isEmpty(requirementMessage(item))) {
                        Color.argb(220, 24, 56, 122)
                        RowStyle(0xAA224DA0.toInt(), 0xFFFFFFFF.toInt(), "XP", durability)
                    } else {
                        RowStyle(0xB3FFFFFF.toInt(), 0xFF000000.toInt(), null, durability)
                    }
                }
            }

            var nameColor = style.textColor
            val detailColor: Int
            val item = row.source
            val title: String
            val subtitle: String
            // Item rows build a multi-line subtitle: type label, count, an optional rod-balance
            // line and an optional repair-cost line.
            if (row.spotId == 4) {
                title = AppUtils.appendBonusSuffix(this, item, itemDisplayName(item))
                subtitle = if (item == null) "" else {
                    val builder = StringBuilder()
                    val typeLabel = AppUtils.getTypeLabel(this, item)
                    if (!TextUtils.isEmpty(typeLabel)) {
                        builder.append(typeLabel)
                    }
                    val count = JsonUtils.optIntAny(item, "count", 1, "amount", "qty")
                    if (builder.isNotEmpty()) {
                        builder.append('\n')
                    }
                    builder.append(getString(R.string.info_count, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(count.toLong())))
                    val setup = currentSetup()
                    // The balance line appears only when the target setup's rodBalanceProfile
                    // matches. Rods show their computed range, plus alignment when balance stats
                    // exist; other types show only the alignment text.
                    val rodStats = if (setup != null && "rod_power_v3".equals(setup.optString("rodBalanceProfile", "none"), ignoreCase = true)) {
                        val type = item.optString("type", "")
                        val stats = computeRodBalance(item)
                        if ("rod".equals(type, ignoreCase = true)) {
                            val power = optIntFirst(item, 0, "power")
                            val tip = optIntFirst(item, 0, "tip")
                            // A rod with no positive power gets no range line.
                            if (power <= 0) "" else {
                                val range = AlertHelper.computeRange(power, tip)
                                val format = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                                var rangeText = getString(R.string.item_rod_range_format, format.format(range.low.toLong()), format.format(range.high.toLong()))
                                if (stats != null) {
                                    rangeText = rangeText + " - " + alignmentText(stats)
                                }
                                rangeText
                            }
                        } else if (stats != null) alignmentText(stats) else ""
                    } else ""
                    if (!TextUtils.isEmpty(rodStats)) {
                        builder.append('\n')
                        builder.append(rodStats)
                    }
                    // The repair-cost line is added only when the cost is above zero.
                    val repairCost = repairCostOf(item)
                    if (repairCost > 0) {
                        builder.append('\n')
                        builder.append(getString(R.string.item_repair_cost_format, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(repairCost.toLong())))
                    }
                    builder.toString()
                }
                // A bonus item's name takes its bonus color instead of the style's text color.
                if (AppUtils.hasBonus(item)) {
                    nameColor = AppUtils.getBonusColor(item)
                }
                detailColor = 0xFF6E5F58.toInt()
            } else {
                // Header rows show row.code and row.kind, and both use the style's text color.
                title = row.code ?: ""
                subtitle = row.kind ?: ""
                detailColor = nameColor
            }

            // Only item rows resolve an image URI; when none is found, headers fall back to a
            // drawable and items use 0.
            val resolvedIconUri = if (row.spotId == 4 && item != null) AppUtils.resolveItemImageUri(this, item) else null
            ShopRowUi(
                title,
                subtitle,
                resolvedIconUri ?: "",
                if (resolvedIconUri.isNullOrEmpty()) when (row.spotId) {
                    1 -> R.drawable.ic_star
                    2 -> AppUtils.getCategoryStyle(row.rate).iconRes
                    3 -> R.drawable.ic_folder
                    else -> 0
                } else 0,
                style.background,
                detailColor,
                nameColor,
                style.badge ?: "",
                row.min,
                if (row.spotId == 4 && item != null) {
                    // The accent color is the bonus color if the item has a bonus, gold if it is
                    // special, and grey otherwise.
                    if (AppUtils.hasBonus(item)) AppUtils.getBonusColor(item) else if (AppUtils.isSpecialItem(item)) 0xFFD4AF37.toInt() else 0xFFD7DEE6.toInt()
                } else 0,
                row.spotId == 4 && AppUtils.hasBonus(item),
                row.spotId == 4 && AppUtils.isSpecialItem(item),
                style.durability ?: -1,
                if (row.spotId == 4 && item != null) item.optString("itemKey", item.optString("key", "")) else ""
            )
        }
    }

    /**
     * Stores the callback and preselects an item. A null callback clears the selection.
     */
    override fun onAction(callback: Callback?, optionValue: String) {
        state.callback = callback
        if (callback == null) {
            state.selectedKey.value = ""
            return
        }
        // The preferred key applies only when the filter is "rod"; otherwise the first keyed item
        // row wins.
        val preferredKey = if ("rod".equals(filterType, ignoreCase = true)) "rod__6_0_5" else ""
        var firstKey = ""
        // Only rows in the current list are scanned, so items inside collapsed sections are never
        // preselected.
        for (row in rows) {
            if (row.spotId != 4 || row.source == null) {
                continue
            }
            val key = row.source!!.optString("itemKey", row.source!!.optString("key", ""))
            if (key.isEmpty()) {
                continue
            }
            // A preferred match ends the scan at once; otherwise firstKey keeps the earliest keyed
            // row.
            if (preferredKey.isNotEmpty() && preferredKey == key) {
                firstKey = key
                break
            }
            if (firstKey.isEmpty()) {
                firstKey = key
            }
        }
        state.selectedKey.value = firstKey
    }

    /**
     * Sends the attach event with forName, itemKey and setupId, where null strings become empty,
     * then finishes with RESULT_OK and the target user id. There is no wait for a server reply.
     */
    fun attachAndFinish(itemKey: String?, item: JSONObject?) {
        val socket: SocketClient = app.socketClient
        val envelope = SharedHelpers.buildEventRequest(
            "attachItem",
            mapOf(
                "forName" to BiteSoundKeys.ofString(forName ?: ""),
                "itemKey" to BiteSoundKeys.ofString(itemKey ?: ""),
                "setupId" to BiteSoundKeys.ofInt(targetSetupId)
            )
        )
        socket.sendJson(envelope.toString())
        val result = Intent()
        result.putExtra("resultFocusedUserId", targetUserId)
        setResult(RESULT_OK, result)
        getString(R.string.equipment_attach_sent, itemDisplayName(item))
        finish()
    }

    /**
     * Compares ids read from "id", falling back to "userId", on both the session user and the
     * resolved target profile.
     */
    fun isOwnEquipment(): Boolean {
        val me = app.sessionData.user
        val currentUserId = if (me == null) -1L else me.optLong("id", me.optLong("userId", -1L))
        val profile = targetUser()
        val targetId = if (profile == null) -1L else profile.optLong("id", profile.optLong("userId", -1L))
        // No target id counts as own equipment. If the target profile cannot be found, its id
        // stays -1 and the result is false.
        return targetUserId <= 0 || currentUserId > 0 && targetId == currentUserId
    }

    /**
     * Returns null unless there is a positive target setup id and the target profile has a
     * "setups" entry whose "id", or else "setupId", equals it.
     */
    fun currentSetup(): JSONObject? {
        val profile = targetUser()
        if (profile != null && targetSetupId > 0) {
            val setups = profile.optJSONArray("setups") ?: return null
            for (index in 0 until setups.length()) {
                val setup = setups.optJSONObject(index)
                if (setup != null && setup.optInt("id", setup.optInt("setupId", -1)) == targetSetupId) {
                    return setup
                }
            }
        }
        return null
    }

    /**
     * Resolves which profile the screen shows: the session user, or an entry from the instance's
     * "users" array.
     */
    fun targetUser(): JSONObject? {
        val me = app.sessionData.user
        val currentUserId = if (me == null) -1L else me.optLong("id", me.optLong("userId", -1L))
        // A target id of zero or below, or the signed-in user's own id, returns the session user
        // directly.
        if (targetUserId <= 0 || currentUserId == targetUserId) {
            return me
        }
        val users = app.sessionData.instance?.optJSONArray("users")
        if (users != null) {
            for (index in 0 until users.length()) {
                val user = users.optJSONObject(index) ?: continue
                // A user matches by id, or by "name"/"username" when targetUserName is non-empty,
                // so a name match can return a user whose id differs from targetUserId.
                if (user.optLong("id", user.optLong("userId", -1L)) == targetUserId || !TextUtils.isEmpty(targetUserName) && targetUserName == user.optString("name", user.optString("username", ""))) {
                    return user
                }
            }
        }
        return null
    }

    /**
     * Only rods on the user's own equipment qualify.
     */
    fun canSell(item: JSONObject?): Boolean {
        val unwrapped = unwrapUserItem(item)
        if (isOwnEquipment() && unwrapped != null && "rod".equals(unwrapped.optString("type", ""), ignoreCase = true)) {
            val durability = durabilityOf(unwrapped)
            // Durability is capped at 100 by durabilityOf, so a stored 150 also counts as 100
            // here.
            if (unwrapped.optBoolean("sellable", false) || durability != null && durability == 100) {
                return true
            }
        }
        return false
    }

    /**
     * An own rod counts as repairable if it has the repairable flag, a positive repair cost or a
     * durability below 100. A missing durability alone gives false.
     */
    fun canRepair(item: JSONObject?): Boolean {
        val unwrapped = unwrapUserItem(item)
        if (isOwnEquipment() && unwrapped != null && "rod".equals(unwrapped.optString("type", ""), ignoreCase = true)) {
            val rod = unwrapUserItem(unwrapped) ?: return false
            if (rod.optBoolean("repairable", false) || repairCostOf(rod) > 0) {
                return true
            }
            val durability = durabilityOf(rod)
            return durability != null && durability < 100
        }
        return false
    }

    /**
     * A delta of 0 selects the critical message; otherwise the delta is passed into the message
     * format. Every outcome other than BALANCED or TOO_SMALL takes the too-large branch.
     */
    fun alignmentText(stats: ItemStats): String {
        return when (stats.balance) {
            Balance.BALANCED -> getString(R.string.item_rod_balance_good)
            Balance.TOO_SMALL -> if (stats.delta == 0) getString(R.string.item_rod_bait_too_small_critical) else getString(R.string.item_rod_bait_too_small, stats.delta)
            else -> if (stats.delta == 0) getString(R.string.item_rod_bait_too_large_critical) else getString(R.string.item_rod_bait_too_large, stats.delta)
        }
    }

    /**
     * Returns the first blocking reason, a type mismatch and then missing XP, or "" when the item
     * can be used.
     */
    fun requirementMessage(item: JSONObject?): String {
        val unwrapped = unwrapUserItem(item)
        if (unwrapped != null) {
            val type = unwrapped.optString("type", "")
            if (!TextUtils.isEmpty(filterType) && !filterType.equals(type, ignoreCase = true)) {
                return getString(R.string.item_requirement_type)
            }
            val profile = targetUser()
            val currentXp = if (profile == null) 0 else optIntFirst(profile, 0, "xp")
            // The required XP comes from the first of these keys present on the item and is
            // compared with the target profile's "xp"; an item with only "xp" is compared on that.
            if (optIntFirst(unwrapped, 0, "requiredXp", "xpRequired", "minXp", "minXP", "xp") > currentXp) {
                return getString(R.string.item_requirement_level)
            }
        }
        return ""
    }

    // Compares the bait size against the rod's power range for the current setup
    fun computeRodBalance(item: JSONObject): ItemStats? {
        // The item stands in for the rod or the bait according to its own type, and the other part
        // comes from the setup.
        val setup = currentSetup()
        if (setup != null && "rod_power_v3".equals(setup.optString("rodBalanceProfile", "none"), ignoreCase = true)) {
            val type = item.optString("type", "")
            val rod = if ("rod".equals(type, ignoreCase = true)) item else setup.optJSONObject("rod")
            var bait: JSONObject? = item
            if (!"bait".equals(type, ignoreCase = true)) {
                bait = setup.optJSONObject("bait")
            }
            if (rod != null && bait != null) {
                val ratings = optIntFirst(rod, 0, "power")
                val accuracy = optIntFirst(rod, 0, "tip")
                val baitSize = optIntFirst(bait, 0, "size", "SIZE")
                // Any missing part or a non-positive power or size gives null, so no balance text
                // is shown.
                if (ratings > 0 && baitSize > 0) {
                    val range = AlertHelper.computeRange(ratings, accuracy)
                    val size = if (baitSize < 1) 1 else baitSize
                    val balance = when {
                        size < range.low -> Balance.TOO_SMALL
                        size > range.high -> Balance.TOO_LARGE
                        else -> Balance.BALANCED
                    }
                    val percent = when (balance) {
                        // The divisor is kept at 1 or more so a zero bound cannot divide by zero.
                        Balance.TOO_SMALL -> (range.low - size).toDouble() / (if (range.low >= 1) range.low else 1)
                        Balance.BALANCED -> 0.0
                        Balance.TOO_LARGE -> (size - range.high).toDouble() / (if (range.high >= 1) range.high else 1)
                    }
                    // Example with a range of 10 to 20: size 7 gives TOO_SMALL with delta 3, and
                    // size 24 gives TOO_LARGE with delta 4.
                    val delta = when (balance) {
                        Balance.TOO_SMALL -> range.low - size
                        Balance.BALANCED -> 0
                        Balance.TOO_LARGE -> size - range.high
                    }
                    // A gap of 2 or less costs nothing. Otherwise a relative gap of 25% or less
                    // gives 15 and a larger one gives 30. With range 10 to 20, size 7 gives 0.3,
                    // so 30, and size 24 gives 0.2, so 15.
                    val reduction = if (balance == Balance.BALANCED || delta <= 2) 0 else if (percent <= 0.25) 15 else 30
                    return ItemStats(balance, range.low, range.high, reduction, delta)
                }
            }
        }
        return null
    }

    /** Equipping is offered in target mode only: the item is attached to the target setup. */
    fun equipItem(itemKey: String?, item: JSONObject?) = attachAndFinish(itemKey, item)

    /**
     * What has to be bought before the item can be equipped: one pack when none is owned and the
     * item has a price, with the user's money as balance; null when nothing has to be bought.
     */
    fun findUpgradeCost(item: JSONObject?): ItemQuote? {
        val unwrapped = unwrapUserItem(item) ?: return null
        // getAmount defaults to 1, so an item with no count keys is treated as owned and needs no
        // purchase.
        if (getAmount(unwrapped) > 0) return null
        val price = priceOf(unwrapped)
        if (price <= 0) return null
        // The balance is the target user's "money", or 0 when no profile is found.
        val money = optIntFirst(targetUser(), 0, "money").toLong()
        return ItemQuote(1, price.toLong(), money)
    }

    fun describeCost(quote: ItemQuote): String = getString(R.string.equipment_cost_quantity, quote.quantity)

    /**
     * A null item shows as "-".
     */
    fun itemDisplayName(item: JSONObject?): String {
        val unwrapped = unwrapUserItem(item) ?: return "-"
        val type = unwrapped.optString("type", "")
        val itemId = JsonUtils.optIntAny(unwrapped, "i18ID", -1, "i18Id", "i18id")
        val name = unwrapped.optString("name", unwrapped.optString("itemName", unwrapped.optString("itemKey", "")))
        val classSource = unwrapUserItem(unwrapped)
        val typeClass = classSource?.optString("typeClass", classSource.optString("typeclass", "")) ?: ""
        // Baitfish items show the species name for their positive "fishId". When that lookup fails
        // or is empty, they use the translated item name if an i18 id is present, else the raw
        // name.
        if ("baitfish".equals(typeClass, ignoreCase = true)) {
            val parsedId = AppUtils.optIntOr(unwrapped, "fishId", 0)
            if (parsedId > 0) {
                try {
                    val fishName = Translations.getSpeciesName(this, "fish", parsedId)
                    if (!TextUtils.isEmpty(fishName)) {
                        return fishName
                    }
                } catch (exception: Exception) {
                    // falls back to the item name below
                }
            }
            return if (itemId >= 0) Translations.getItemName(this, type, itemId, name) else name
        }
        return AppUtils.getItemDisplayName(this, unwrapped)
    }

    companion object {
        /**
         * This order sets which type groups are listed first in refreshUi.
         */
        @JvmField
        val SLOT_TYPES: List<String> = listOf("bait", "food", "rod")

        /**
         * Returns true as soon as one item in the list is a session favorite; a null or empty list
         * gives false.
         */
        @JvmStatic
        fun anyFavorite(activity: EquipmentActivity, list: List<JSONObject>?): Boolean {
            if (list != null) {
                for (item in list) {
                    if (activity.app.sessionData.isFavoriteItem(item)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Trims and lowercases the type after the "type:" prefix; for example, " Bait " gives
         * "type:bait" and null gives "type:".
         */
        @JvmStatic
        fun typeKey(type: String?): String {
            return "type:" + (type ?: "").trim().lowercase(Locale.getDefault())
        }

        /**
         * The first key that is present wins even if its value is not numeric; optInt then yields
         * the fallback and later keys are not tried. For example, {"noofitems":5} with keys
         * noOfItems and noofitems gives 5.
         */
        @JvmStatic
        fun optIntFirst(item: JSONObject?, fallback: Int, vararg keys: String): Int {
            if (item != null) {
                for (key in keys) {
                    if (item.has(key)) {
                        return item.optInt(key, fallback)
                    }
                }
            }
            return fallback
        }

        // Merges the nested "userItem" object with the outer item's remaining keys
        @JvmStatic
        fun unwrapUserItem(item: JSONObject?): JSONObject? {
            // A null item gives null; an item with no nested object is returned unchanged.
            if (item == null) {
                return null
            }
            val nested = item.optJSONObject("userItem") ?: return item
            return try {
                // The nested object is copied through its JSON text, so the outer object is not
                // modified.
                val merged = JSONObject(nested.toString())
                val keys = item.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Keys of the nested object win over the outer ones; for example,
                    // {"userItem":{"type":"rod"},"type":"bait","count":2} becomes
                    // {"type":"rod","count":2}.
                    if ("userItem" != key && !merged.has(key)) {
                        merged.put(key, item.opt(key))
                    }
                }
                merged
            } catch (exception: Exception) {
                nested
            }
        }

        /** The item's price: "price", else "cost", else "money"; 0 when none. */
        @JvmStatic
        fun priceOf(item: JSONObject?): Int = Math.max(0, optIntFirst(unwrapUserItem(item), 0, "price", "cost", "money"))

        /** How many of the item are owned or come in one pack: "count", else "amount", else "qty"; 1 by default. */
        @JvmStatic
        fun getAmount(item: JSONObject?): Int = optIntFirst(unwrapUserItem(item), 1, "count", "amount", "qty")

        /**
         * Reads the "durability %" key. A missing or negative value gives null, and values above
         * 100 are capped; for example, 120 becomes 100.
         */
        @JvmStatic
        fun durabilityOf(item: JSONObject?): Int? {
            val unwrapped = unwrapUserItem(item)
            if (unwrapped != null && unwrapped.has("durability %")) {
                val durability = unwrapped.optInt("durability %", -1)
                if (durability >= 0) {
                    return if (durability > 100) 100 else durability
                }
            }
            return null
        }

        /**
         * Negative repair costs are raised to 0, so callers can test for a value above 0.
         */
        @JvmStatic
        fun repairCostOf(item: JSONObject?): Int {
            val unwrapped = unwrapUserItem(item) ?: return 0
            return Math.max(0, unwrapped.optInt("repairCost", 0))
        }

        /**
         * An explicit target of 80 or 100 is kept. Otherwise the target is 100 when durability is
         * at least 80, and 80 when durability is lower or unknown.
         */
        @JvmStatic
        fun repairTargetOf(item: JSONObject?): Int {
            val unwrapped = unwrapUserItem(item) ?: return 0
            val target = unwrapped.optInt("repairTargetPercent", 0)
            if (target == 80 || target == 100) {
                return target
            }
            val durability = durabilityOf(unwrapped)
            return if (durability != null && durability >= 80) 100 else 80
        }

        /**
         * An explicit "sellPrice" is used when present. Otherwise the price is 60% of "money"
         * rounded down; for example, 250 gives 150. Negative results become 0.
         */
        @JvmStatic
        fun sellPriceOf(item: JSONObject?): Int {
            val unwrapped = unwrapUserItem(item) ?: return 0
            val money = unwrapped.optInt("money", 0)
            // The product is computed as a Long and capped at Int.MAX_VALUE before it is converted
            // back to Int.
            val fallback = Math.min(Int.MAX_VALUE.toLong(), Math.max(0L, money.toLong() * 60L / 100L))
            return Math.max(0, unwrapped.optInt("sellPrice", fallback.toInt()))
        }
    }
}
