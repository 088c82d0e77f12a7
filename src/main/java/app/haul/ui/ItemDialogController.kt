/*
 * Shows and refreshes a Compose item dialog whose content is driven by the fields of a CatchState.
 * show validates the species and quantity, then fills the state with the item name, image, bonus
 * colour and inventory capacity. It then calls refreshDialog and builds the dialog with action
 * handlers. refreshDialog derives the current mode, status line, upgrade cards, quantity label and
 * action options from item, upgradeMode, active and mode, and may register a RewardedAds ready
 * listener that later toggles the ad option through updateAdEnabled. Highlighting of the selected
 * option is posted to the dialog's decor view, and dismiss undoes the listener, the highlight and
 * the dialog.
 */
package app.haul.ui

import app.lexicon.BonusOptionUi
import app.lexicon.BonusPickUi
import app.lexicon.CatchState
import app.lexicon.ComposeDialogs
import app.lexicon.SearchContentLambda
import app.belrenia.ui.AppUtils
import app.belrenia.ui.Translations
import app.ads.RewardedAds
import app.async.TaskRunnable
import app.sequence.ThunkAction
import app.ui.InstanceActivityTask
import app.window.CodeCallback
import app.fishing.TutorialGate
import app.highlight.Highlighter
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import java.text.NumberFormat
import kotlin.math.max
import org.json.JSONObject

/**
 * Item dialog controller.
 */
class ItemDialogController(@JvmField val context: Context) {

    /**
     * Set by show and set back to null by dismiss; isShowing and postHighlightUpdate read it.
     */
    @JvmField
    var dialog: Dialog? = null

    /**
     * Enables mode selection, status text and highlighting. show resets it to false unless
     * persistent is set.
     */
    @JvmField
    var active: Boolean = false

    /**
     * When true, show leaves active as it was instead of clearing it.
     */
    @JvmField
    var persistent: Boolean = false

    @JvmField
    var callback: InstanceActivityTask? = null

    /**
     * Selects the upgrade card over the base card. refreshDialog forces it back to false whenever
     * there is no upgrade item.
     */
    @JvmField
    var upgradeMode: Boolean = false

    @JvmField
    var item: JSONObject? = null

    @JvmField
    var upgradeItem: JSONObject? = null

    /**
     * Used as the effective mode while active is set and mode is empty.
     */
    @JvmField
    var defaultMode: String = ""

    /**
     * The current action key; refreshDialog only honours it while active.
     */
    @JvmField
    var mode: String = ""

    @JvmField
    val state: CatchState = CatchState(0)

    @JvmField
    var itemName: String = ""

    /**
     * Holds the inventoryIndex passed to show, which must be at least 1.
     */
    @JvmField
    var quantity: Int = 1

    /**
     * Replaced with the caller's callback on every successful show.
     */
    @JvmField
    var onClose: TransactionCallback = CodeCallback(19)

    @JvmField
    val highlighter: Highlighter = Highlighter(context)

    // ── Lifecycle helpers ──────────────────────────────────────────────

    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * Clearing RewardedAds.readyListener removes any listener that refreshDialog registered for
     * this dialog.
     */
    fun dismiss() {
        active = false
        callback = null
        highlighter?.clear()
        RewardedAds.readyListener = null
        // An exception from dismissal is swallowed, so dialog is still set to null afterwards.
        try {
            dialog?.dismiss()
        } catch (_: Exception) {
        }
        dialog = null
    }

    // ── Show / Refresh ─────────────────────────────────────────────────

    fun show(species: JSONObject, inventoryIndex: Int, displayItem: JSONObject, onCloseCallback: TransactionCallback) {
        // Keep 'active' only when the dialog is persistent
        if (!persistent) active = false
        // A non-positive index, or a dialog that is already showing, returns before any item state
        // is changed.
        if (inventoryIndex <= 0 || isShowing()) return
        // The dialog needs a ComponentActivity context; any other context returns without showing
        // anything.
        val c = context as? ComponentActivity ?: return

        // The name comes from "name", then from "Name"; if both are empty, nothing is shown.
        val name = species.optString("name", species.optString("Name", ""))
        if (TextUtils.isEmpty(name)) return

        itemName = name
        quantity = inventoryIndex
        item = displayItem
        onClose = onCloseCallback
        upgradeMode = false

        val type = displayItem.optString("type", "")

        // state.mode carries the item's display name as resolved by resolveItemName.
        state.mode.value = resolveItemName(displayItem)
        run {
            val isRod = "rod".equals(type, ignoreCase = true)
            // Only rod items get the power and tip line, with each value defaulting to 0; every
            // other type gets an empty string.
            state.flag.value = if (isRod) {
                getStringSafe(R.string.item_power_tip,
                    displayItem.optInt("power", 0),
                    displayItem.optInt("tip", 0))
            } else ""
        }
        state.count.value = AppUtils.resolveItemImageUri(c, displayItem) ?: ""
        state.fishCount.value = 2131165469
        run {
            // The bonus colour is looked up only when the item has a bonus, and it is 0 otherwise.
            val bonusHasBonus = AppUtils.hasBonus(displayItem)
            state.toggled.value = bonusHasBonus
            state.label.value = AppUtils.isSpecialItem(displayItem)
            state.waterCount.value = if (bonusHasBonus) AppUtils.getBonusColor(displayItem) else 0
        }

        // Inventory capacity string (current/max)
        run {
            // With user {"noOfItems":3,"maxItems":20}, the text shows 3 and 20. Without noOfItems,
            // current is -1 and the length of itemList is used instead. With no user, both numbers
            // are 0. Any exception replaces the whole text with the unable-to-access message.
            val inv: String = try {
                val app = c.applicationContext as BelreniaApp?
                val user = app?.sessionData?.user

                val current = if (user != null) optIntFirst(user, -1, "noOfItems", "noofitems") else 0
                val max = if (user != null) optIntFirst(user, 0, "maxItems", "maxitems") else 0
                val capacity = if (current >= 0) {
                    current
                } else {
                    try {
                        if (user != null && user.optJSONArray("itemList") != null) user.optJSONArray("itemList").length() else 0
                    } catch (_: Exception) {
                        0
                    }
                }

                val label = getStringSafe(R.string.user_inventory_label)
                getStringSafe(R.string.capacity_format,
                    label,
                    AppUtils.formatInteger(c, capacity.toLong()),
                    AppUtils.formatInteger(c, max.toLong()))
            } catch (_: Exception) {
                getStringSafe(R.string.unable_to_access_inventory)
            }
            state.waterList.value = inv
        }

        // The state is filled by refreshDialog before the dialog is created, so the dialog's first
        // content already includes the options and cards.
        refreshDialog()

        val a = c
        val effectiveActive = active
        // Each handler holds this controller and an integer code that selects its action.
        val aa = ActionHandler(this, 1)
        val onLeft = DelayedAction(this, 3)
        val onMiddle = DelayedAction(this, 1)
        val providerKey = DelayedAction(this, 2)
        val onNext = ActionHandler(this, 2)
        // A back handler is created only while active; otherwise null is passed to createDialog.
        val onBack = when {
            effectiveActive -> DelayedAction(this, 0)
            else -> null
        }
        // Uses 0.9 as the width factor and passes the captured active flag, which also decides
        // whether the dialog gets a back action.
        dialog = ComposeDialogs.createDialog(a, R.style.DialogStyle, 0.9f, effectiveActive,
            ThunkAction(onLeft, 8),
            if (onBack != null) ThunkAction(onBack, 9) else null,
            d0.c_2(-590027240, SearchContentLambda(
                this@ItemDialogController.state, aa, onNext, onMiddle, providerKey
            ), true))

        // Now that dialog is set, the highlight can be posted to its window if active is set.
        postHighlightUpdate()

        if (!active) {
            val tutorialKeys = TutorialGate.dismissedUsers
        }
    }

    /**
     * Rebuilds every state field that depends on item, upgradeMode, active and mode; call it after
     * changing any of these.
     */
    fun refreshDialog() {
        // Resolve upgrade item (null if special item)
        var up = item?.optJSONObject("upgradeItem")
        // A special item never offers an upgrade, even when its JSON contains an upgradeItem.
        if (item?.optBoolean("specialItem", false) == true) up = null
        upgradeItem = up

        // State basics
        state.enabled.value = active

        // mode is the current action (take/drop/upgradeAd/upgradeMoney); it stays empty unless 'active'.
        val effectiveMode = when {
            active -> when {
                mode.isNotEmpty() -> mode
                else -> defaultMode
            }
            else -> ""
        }
        state.active.value = effectiveMode

        // Status line
        val status = when {
            active -> when (effectiveMode) {
                "take" -> getStringSafe(R.string.item_take_to_inventory)
                "drop" -> getStringSafe(R.string.drop_from_inventory)
                "upgradeAd" -> when {
                    // A quantity upgrade is described with the ad-sell text, and every other
                    // upgrade with the ad-upgrade text.
                    up != null && up.optBoolean("quantityUpgrade") -> getStringSafe(R.string.watch_ad_sell)
                    else -> getStringSafe(R.string.watch_ad_upgrade_button)
                }
                "upgradeMoney" -> getStringSafe(R.string.upgrade_item_for_value,
                    AppUtils.formatInteger(context, if (up != null) up.optLong("money", up.optLong("price", 0L)) else 0L))
                else -> ""
            }
            else -> ""
        }
        state.status.value = status

        // Level (upgrade card)
        val currentItem = item
        // An upgrade produces two cards, base and upgrade, each marked selected according to
        // upgradeMode. With no upgrade, upgradeMode is reset so the steps below use the base item.
        state.level.value = when {
            up != null -> {
                val qtyUp = up.optBoolean("quantityUpgrade")
                val baseCard = createUpgradeOption(currentItem, getStringSafe(R.string.catch_label), "base",
                    !upgradeMode, "")
                val upLabel = when {
                    qtyUp -> getStringSafe(R.string.incr_qty)
                    else -> getStringSafe(R.string.catch_label_level)
                }
                val upSubtitle = when {
                    qtyUp -> getStringSafe(R.string.watch_ad_sell)
                    else -> ""
                }
                val upCard = createUpgradeOption(up, upLabel, "upgrade", upgradeMode, upSubtitle)
                listOf(baseCard, upCard)
            }
            else -> {
                upgradeMode = false
                emptyList()
            }
        }

        // Scope label
        state.scope.value = run {
            // An explicit qtyLabel wins. Otherwise a positive qty is formatted, so qty 5 gives the
            // quantity text with 5, and zero or a missing qty gives "".
            val displayItem = if (upgradeMode && up != null) up else item
            when {
                displayItem != null -> {
                    val explicit = displayItem.optString("qtyLabel", "")
                    when {
                        explicit.isEmpty() -> {
                            when {
                                displayItem.optInt("qty", 0) > 0 -> getStringSafe(R.string.catch_label_qty, displayItem.optInt("qty", 0))
                                else -> ""
                            }
                        }
                        else -> explicit
                    }
                }
                else -> ""
            }
        }

        // Build the action options
        RewardedAds.readyListener = null
        val displayQty = if (upgradeMode && up != null) up else item
        when {
            displayQty != null -> {
                // canAdd gates the take and upgrade actions; drop is always enabled.
                val canAdd = canAddItem(displayQty)
                val options = java.util.ArrayList<BonusOptionUi>()

                when {
                    upgradeMode && up != null -> {
                        val isQtyUpgrade = up.optBoolean("quantityUpgrade")
                        when {
                            isQtyUpgrade -> {
                                // quantityUpgrade: no money label, ad option only
                                state.fishList.value = ""
                                // The ad option is enabled only when ads are enabled, an item ad
                                // is loaded, and the item can be added.
                                val adReady = RewardedAds.enabled && RewardedAds.itemAd != null
                                options.add(createActionItem("upgradeAd", R.drawable.ad_icon,
                                    getStringSafe(R.string.watch_ad_sell),
                                    canAdd && adReady))
                                state.setSpecies(options)

                                // The listener is registered and posted to the ads main handler
                                // only while the dialog is not active. A prefetch is scheduled
                                // when no ad is ready.
                                if (!active) {
                                    val adList = UpdateDispatcher(this@ItemDialogController, canAdd, 0)
                                    RewardedAds.readyListener = adList
                                    RewardedAds.mainHandler.post(TaskRunnable(adList, 8))
                                    if (!adReady) {
                                        RewardedAds.scheduleHaulPrefetch(context)
                                    }
                                }
                            }
                            else -> {
                                // Money upgrade + Ad upgrade
                                val cost = up.optLong("money", up.optLong("price", 0))
                                // The money option is enabled only when cost is non-negative and
                                // cash covers it. For example, cost 500 with cash 300 is disabled.
                                val haveCash = getMoney()

                                val qtyLabel = getStringSafe(R.string.your_qty_value, AppUtils.formatInteger(context, haveCash))
                                state.fishList.value = qtyLabel

                                options.add(createActionItem("upgradeMoney", R.drawable.upgrade,
                                    getStringSafe(R.string.upgrade_item_for_value, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(context)).format(cost)),
                                    canAdd && cost >= 0 && haveCash >= cost))

                                val adReady = RewardedAds.enabled && RewardedAds.itemAd != null
                                options.add(createActionItem("upgradeAd", R.drawable.ad_icon,
                                    getStringSafe(R.string.watch_ad_upgrade_button),
                                    canAdd && adReady))
                                state.setSpecies(options)

                                if (!active) {
                                    // Code 1 here, versus 0 in the quantity branch, tells the
                                    // dispatcher which option layout it is updating.
                                    val adList = UpdateDispatcher(this@ItemDialogController, canAdd, 1)
                                    RewardedAds.readyListener = adList
                                    RewardedAds.mainHandler.post(TaskRunnable(adList, 8))
                                    if (!adReady) {
                                        RewardedAds.scheduleHaulPrefetch(context)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Base mode: drop and take
                        state.fishList.value = ""
                        // Base mode always lists drop before take.
                        options.add(createActionItem("drop", R.drawable.exit, getStringSafe(R.string.drop_from_inventory), true))
                        options.add(createActionItem("take", R.drawable.item_take, getStringSafe(R.string.item_take_to_inventory), canAdd))
                        state.setSpecies(options)
                    }
                }
            }
        }
        postHighlightUpdate()
    }

    /**
     * Builds a single action item for the Compose table.
     * The item is highlighted when the dialog is active and its key matches the current mode.
     */
    fun createActionItem(key: String, iconRes: Int, label: String, enabled: Boolean): BonusOptionUi {
        // The key is compared case-insensitively with the effective mode in state.active, so
        // nothing is highlighted while inactive. state.active must hold a String.
        val currentMode = active && key.equals(state.active.value as String, ignoreCase = true)
        return BonusOptionUi(
            key,
            label,
            iconRes,
            enabled,
            currentMode
        )
    }

    /**
     * Creates an upgrade card UI model.
     */
    fun createUpgradeOption(species: JSONObject?, label: String, type: String, active: Boolean, subLabel: String): BonusPickUi {
        // The subtitle falls back to the resolved item name when subLabel is empty, and the frame
        // colour is 0 when the item has no bonus.
        val uri = AppUtils.resolveItemImageUri(context, species)
        val hasBonus = AppUtils.hasBonus(species)
        val displaySub = if (subLabel.isEmpty()) resolveItemName(species) else subLabel
        val color = if (hasBonus) AppUtils.getBonusColor(species) else 0
        val isL = AppUtils.isSpecialItem(species)

        return BonusPickUi(
            frameColor = color,
            key = type,
            title = label,
            name = displaySub,
            imageUrl = uri ?: "",
            selectLabel = getStringSafe(if (active) R.string.active else R.string.choose),
            hasBonus = hasBonus,
            specialItem = isL,
            selected = active
        )
    }

    /**
     * Copies the current option list, replacing only the upgradeAd entries with the new enabled
     * flag and keeping every other option as it was.
     */
    fun updateAdEnabled(enabled: Boolean) {
        // Rebuild the options with the ad option's enabled flag replaced.
        val updated = java.util.ArrayList<BonusOptionUi>()
        for (option in (state.speciesHolder as V.f0_2<*>).value as List<BonusOptionUi>) {
            if ("upgradeAd" == option.key) {
                updated.add(BonusOptionUi(option.key, option.label, option.iconRes,
                    enabled, option.highlighted))
            } else {
                updated.add(option)
            }
        }
        state.setSpecies(updated)
    }

    /**
     * With no session user, the item can always be added, and any exception also counts as
     * addable.
     */
    fun canAddItem(qtyItemToAdd: JSONObject): Boolean {
        try {
            val app = context.applicationContext as BelreniaApp?
            val userData = app?.sessionData?.user ?: return true
            val itemList = userData.optJSONArray("userItems")
            val key = qtyItemToAdd.optString("itemKey", "")
            val qtyToAdd = max(1, qtyItemToAdd.optInt("qty", 1))
            val maxQty = max(1, qtyItemToAdd.optInt("maxQty", 999999))

            if (itemList != null && !TextUtils.isEmpty(key)) {
                for (i in 0 until itemList.length()) {
                    val existing = itemList.optJSONObject(i)
                    if (existing != null && key == existing.optString("itemKey", "")) {
                        // A stack with the same key must stay within maxQty. For example, 998 plus
                        // 1 against 999 is true, and 999 plus 1 is false.
                        return existing.optInt("qty", 0) + qtyToAdd <= maxQty
                    }
                }
            }

            val noOfItems = optIntFirst(userData, -1, "noOfItems", "noofitems")
            val maxItems = optIntFirst(userData, 0, "maxItems", "maxitems")
            val effectiveNoOfItems = when {
                noOfItems >= 0 -> noOfItems
                else -> try {
                    userData.optJSONArray("itemList")?.length() ?: 0
                } catch (_: Exception) { 0 }
            }
            // A maxItems of zero or less means no slot limit. Otherwise 19 of 20 slots allows the
            // add and 20 of 20 refuses it.
            return maxItems <= 0 || effectiveNoOfItems < maxItems
        } catch (ignored: Exception) {
            return true
        }
    }

    // ── UI helpers ─────────────────────────────────────────────────────

    fun getStringSafe(resId: Int, vararg args: Any?): String {
        // A missing resource or a bad format argument yields "" instead of throwing.
        return try {
            when {
                args.size == 0 -> context.getString(resId)
                else -> context.getString(resId, *args)
            }
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Tries the bait fish's species name unless it is blank or "fish", then the display name
     * unless it is "Item", then "name" or "itemKey", and finally the generic fish string.
     */
    fun resolveItemName(speciesInfo: JSONObject?): String {
        when {
            speciesInfo == null -> return getStringSafe(R.string.fish)
        }
        val isBaitFish = AppUtils.isBaitFish(speciesInfo)
        if (isBaitFish) {
            val fishId = AppUtils.optIntOr(speciesInfo, "fishId", 0)
            val speciesName = Translations.getSpeciesName(context, "fish", fishId)
            if (!speciesName.isNullOrEmpty() && !("fish".equals(speciesName.trim(), ignoreCase = true))) {
                return speciesName.trim()
            }
        }
        val itemDisplayName = AppUtils.getItemDisplayName(context, speciesInfo)
        when {
            !itemDisplayName.isNullOrEmpty() && !("Item".equals(itemDisplayName.trim(), ignoreCase = true)) -> return itemDisplayName.trim()
        }
        val rawName = speciesInfo.optString("name", speciesInfo.optString("itemKey", ""))
        return when {
            TextUtils.isEmpty(rawName) -> getStringSafe(R.string.fish)
            else -> rawName
        }
    }

    fun getMoney(): Long {
        try {
            val app = context.applicationContext as BelreniaApp?
            val userData = app?.sessionData?.user ?: return 0
            // Reads "money", falling back to "cash" and then 0; a missing user or any exception
            // also gives 0.
            return userData.optLong("money", userData.optLong("cash", 0))
        } catch (ignored: Exception) {
        }
        return 0
    }

    /**
     * Does nothing unless active is set and root is a ViewGroup. When no view is tagged with the
     * mode key, the highlight tag is cleared and the overlay is hidden.
     */
    fun applyHighlight(root: View) {
        if (root is ViewGroup) {
            val h = highlighter
            when {
                active -> {
                    h.attach(root)
                    // Find the selected option by its tag.
                    val key = state.active.value as String
                    var tagged: View? = null
                    when {
                        !TextUtils.isEmpty(key) -> tagged = root.findViewWithTag(key)
                    }
                    when {
                        tagged != null -> h.highlight(key, tagged)
                        else -> {
                            h.currentTag = null
                            val overlay = h.overlay as View?
                            if (overlay != null) {
                                overlay.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires active, a dialog and its window. The two ViewPostTask instances receive codes 0 and
     * 1 for the immediate pass and the delayed pass.
     */
    fun postHighlightUpdate() {
        when {
            active -> {
                // Apply now and again after 300 ms.
                when {
                    dialog != null -> {
                        when {
                            dialog!!.window != null -> {
                                when {
                                    highlighter != null -> {
                                        val root = dialog!!.window!!.decorView
                                        root.post(ViewPostTask(this@ItemDialogController, root, 0))
                                        root.postDelayed(ViewPostTask(this@ItemDialogController, root, 1), 300L)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads an int from the first present key, trying multiple key variants.
         * Numeric strings are parsed as well.
         */
        @JvmStatic
        fun optIntFirst(obj: JSONObject, fallback: Int, vararg keys: String): Int {
            // Keys are tried in order, and the first one that yields an int wins. For example,
            // {"maxItems":"x","maxitems":30} fails on "x" and returns 30. Int.MIN_VALUE marks a
            // value that is not an int, so a stored Int.MIN_VALUE goes through the string parse.
            for (key in keys) {
                if (obj.has(key)) {
                    val v = obj.optInt(key, Int.MIN_VALUE)
                    if (v != Int.MIN_VALUE) return v
                    val s = obj.optString(key, null)
                    if (s != null) {
                        try { return s.trim().toInt() } catch (_: Exception) {}
                    }
                }
            }
            return fallback
        }
    }
}
