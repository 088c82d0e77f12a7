/*
 * Shows the shop as a collapsible list built from the session's item JSON, with a header showing
 * the user's money, XP and item capacity. Data arrives through the session listener, which is
 * added in onStart and removed in onStop. onItemsLoaded, refresh and onFishingUpdate post refresh
 * tasks to the UI thread. buildItemRows flattens the items into favorites, type and class headers
 * plus item rows according to expandedKeys. It then turns each row into a display model with
 * affordability colors and badges, and publishes the list through uiState. onAction can open the
 * rod section and highlight one rod.
 */
package com.belrenia.client.ui

import app.callbacks.Callback
import style.RowStyle
import app.shop.PurchaseCheck as DismissLambdaFactory
import app.viewmodel.LexiconViewModel
import V.f0_2
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker
import app.callbacks.TaskRunnable
import app.client.ui.EventInfo
import app.client.ui.ShopRefreshTask
import app.client.ui.ShopSortComparator
import app.dispatch.DelegatingHandler
import app.fishing.TourCallback
import app.lexicon.HostContentLambda
import app.lexicon.ShopRowUi as LexiconItem
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.belrenia.client.BelreniaApp
import d0.c_2
import java.text.NumberFormat
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Is added as a session listener in onStart and removed again in onStop.
 */
class ShopActivity : BaseActivity(), TourCallback {
    /**
     * Declared lateinit and assigned in onCreate before updateHeader runs, so any method reading
     * the session before that point throws.
     */
    lateinit var app: BelreniaApp
    /**
     * Last item list seen, taken from session.items in onStart or from onItemsLoaded; null yields
     * no rows at all.
     */
    var itemsJson: JSONArray? = null
    /**
     * Holds everything the Compose content is given: title, label, icon, header texts, rows,
     * highlight key and the stored callback.
     */
    val uiState = LexiconViewModel()
    /**
     * Flat row list from the last buildItemRows, in display order; onAction scans it to find rod
     * rows.
     */
    @JvmField var rowItems = ArrayList<EventInfo>()
    /**
     * Keys of expanded headers: "favorites", typeKey values such as "type:rod", and class keys
     * such as "type:rod/class:carbon". No shown code removes keys, so expansion persists across
     * rebuilds and onStart cycles.
     */
    @JvmField val expandedKeys = HashSet<String>()
    /**
     * One-shot keys consumed by onFishingUpdate; when both are set the fallback is the one used.
     */
    var pendingKey: String? = null
    var pendingFallbackKey: String? = null
    /**
     * Passed to the Compose content in onCreate together with uiState.
     */
    val mHandler = DelegatingHandler(this, 13)

    /**
     * Maps the affordability check to one message: a combined one when money and XP both fall
     * short, a money one, an XP one, or "" when affordable, which callers test with
     * TextUtils.isEmpty.
     */
    fun unaffordableReason(item: JSONObject?): String {
        val affordability: DismissLambdaFactory = this.checkAffordability(item)
        val hasXp = affordability.hasXp
        val hasMoney = affordability.hasMoney
        if (!hasMoney && !hasXp) {
            return getString(2131821974)
        }
        if (!hasMoney) {
            return getString(2131821973)
        }
        return if (!hasXp) {
            getString(2131821976)
        } else ""
    }

    /**
     * Compares the user's money and XP with the item's price and required XP. A null item or a
     * missing user counts as affordable on both. Missing user fields default to Int.MAX_VALUE and
     * missing item fields to 0, so absent data never marks an item unaffordable. Example: user
     * money 100 and item {"cost":150} give hasMoney false, because "price" is absent and "cost" is
     * the first key found.
     */
    fun checkAffordability(item: JSONObject?): DismissLambdaFactory {
        var hasXp: Boolean = true
        val user = this.app.sessionData.user
        if (item == null) {
            return DismissLambdaFactory(true, true)
        }
        if (user == null) {
            return DismissLambdaFactory(hasXp, hasXp)
        }
        val userMoney: Int = optFirstInt(user, Int.MAX_VALUE, "money")
        val userXp: Int = optFirstInt(user, Int.MAX_VALUE, "xp")
        // Only the first key present is read; {"price":"x","cost":50} yields 0, because optInt
        // returns the default for a non-numeric "price".
        val itemPrice: Int = optFirstInt(item, 0, "price", "cost", "money", "value")
        // The list ends with "xp", so an item carrying only an "xp" field has that value treated
        // as its XP requirement.
        val requiredXp: Int = optFirstInt(item, 0, "requiredXp", "xpRequired", "minXp", "xp")
        return DismissLambdaFactory(if (userMoney >= itemPrice) true else false, if (userXp >= requiredXp) hasXp else false)
    }

    /**
     * These empty overrides ignore session events the shop does not use.
     */
    override fun onListA(array: JSONArray?) {
    }

    override fun onInventoryLoaded(array: JSONArray?) {
    }

    /**
     * Session callback; stores the list at once and leaves the rebuild to a task run on the UI
     * thread.
     */
    override fun onItemsLoaded(array: JSONArray?) {
        this.itemsJson = array
        this.runOnUiThread(ShopRefreshTask(this, 2))
    }

    override fun onHaulUpdate(haulObject: JSONObject?) {
    }

    override fun onIndexedList(type: Int, array: JSONArray?) {
    }

    /**
     * Binds the layout and buttons, then writes the static title, label and icon into uiState
     * before attaching the Compose content.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(2131492904)
        this.bindFirstButtons()
        this.bindButtons(
            2131297044,
            2131297046,
            2131297048,
            2131297050,
            2131297052,
            2131297053,
            2131297054,
            2131297055,
            2131297056,
            2131297043
        )
        // Must come before updateHeader, which reads app.sessionData.
        this.app = this.application as BelreniaApp
        (this.uiState.titleState as f0_2<Any?>).value = this.getString(2131821980)
        (this.uiState.labelState as f0_2<Any?>).value = SpotPicker.getTrimmedLabel(this)
        (this.uiState.iconState as f0_2<Any?>).value = 2131165328
        val compose: ComposeView = this.findViewById<View>(2131296996) as ComposeView
        val variant: Int = 1
        val tracked: Boolean = true
        // The content is given the same uiState that updateHeader and buildItemRows later write
        // into.
        val content: HostContentLambda = HostContentLambda(this.uiState, this.mHandler, variant)
        compose.setContent(c_2(864650984, content, tracked))
        // Fills the header once; onStart rebuilds the header and the rows again.
        this.updateHeader()
    }

    /**
     * Order matters: subscribe first, reload items from the session, rebuild header and rows, then
     * fetch only if the cached list is missing, empty or stale.
     */
    public override fun onStart() {
        super.onStart()
        this.app.sessionData.addListener(this)
        this.itemsJson = this.app.sessionData.items
        this.updateHeader()
        this.buildItemRows()
        this.refreshTutorial()
        this.requestDataIfNeeded()
    }

    /**
     * Unsubscribes, so session callbacks stop reaching this activity while it is stopped.
     */
    public override fun onStop() {
        super.onStop()
        this.app.sessionData.removeListener(this)
    }

    /**
     * Builds the header texts from the user JSON; a missing user shows zero money, zero XP and 0
     * of 0 items.
     */
    fun updateHeader() {
        val user = this.app.sessionData.user
        val money: Int = if (user != null) user.optInt("money", 0) else 0
        val xp: Int = if (user != null) user.optInt("xp", 0) else 0
        var noOfItems: Int
        var maxItems: Int
        if (user != null) {
            // The item count falls back to the size of "userItems" when neither count key exists,
            // and a missing maximum becomes 0. Example: {"userItems":[a,b]} with no count keys
            // gives noOfItems 2 and maxItems 0.
            noOfItems = optFirstInt(user, -1, "noOfItems", "noofitems")
            maxItems = optFirstInt(user, -1, "maxItems", "maxitems")
            if (noOfItems < 0) {
                val ua: JSONArray? = user.optJSONArray("userItems")
                noOfItems = if (ua != null) ua.length() else 0
            }
            if (maxItems < 0) {
                maxItems = 0
            }
        } else {
            noOfItems = 0
            maxItems = 0
        }

        // Each number goes through an integer NumberFormat for the user's locale, so grouping
        // separators follow that locale.
        val moneyText = this.getString(2131821961, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(money.toLong()))
        (this.uiState.moneyState as f0_2<Any?>).value = moneyText
        val xpText = this.getString(2131821963, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(xp.toLong()))
        (this.uiState.xpState as f0_2<Any?>).value = xpText
        val capacityText = this.getString(
            2131821942,
            this.getString(2131821941),
            NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(noOfItems.toLong()),
            NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(maxItems.toLong())
        )
        (this.uiState.capacityState as f0_2<Any?>).value = capacityText
    }

    /**
     * Rebuilds the whole list from itemsJson and expandedKeys. The first pass nests header rows
     * and their children. The second pass turns each row into a LexiconItem with colors, badge,
     * icon and detail text. It then replaces rowsState in one assignment.
     */
    fun buildItemRows() {
        this.updateHeader()
        val items = this.itemsJson
        // Null array entries are skipped, so every object in all is non-null.
        val all = ArrayList<JSONObject?>()
        if (items != null) {
            var index = 0
            while (index < items.length()) {
                val `object` = items.optJSONObject(index)
                if (`object` != null) {
                    `object`.optString("type", "")
                    all.add(`object`)
                }
                ++index
            }
        }
        // Seeded with shopTypes, so known types come first in that fixed order. Unknown types
        // follow in first-seen order, and untyped items group under "". Grouping is case-sensitive
        // while typeKey lowercases, so "Rod" and "rod" form separate groups that open and close
        // together.
        val grouped = LinkedHashMap<String, ArrayList<JSONObject?>>()
        val typeIterator = shopTypes.iterator()
        while (typeIterator.hasNext()) {
            grouped[typeIterator.next()] = ArrayList()
        }
        val allIterator = all.iterator()
        while (allIterator.hasNext()) {
            val item = allIterator.next()
            val type: String
            if (item == null) {
                type = ""
            } else {
                type = item.optString("type", "")
            }

            var list = grouped[type]
            if (list == null) {
                list = ArrayList()
                grouped[type] = list
            }

            list.add(item)
        }
        // Drops seeded types that received no items, such as "food" when no food is sold.
        val nonEmptyGroups = LinkedHashMap<String, ArrayList<JSONObject?>>()
        val groupIterator = grouped.entries.iterator()
        while (groupIterator.hasNext()) {
            val group = groupIterator.next()
            if (!group.value.isEmpty()) {
                nonEmptyGroups.put(group.key, group.value)
            }
        }
        // With a single category, open it by default
        if (this.expandedKeys.isEmpty() && nonEmptyGroups.size == 1) {
            // Runs whenever expandedKeys is empty at rebuild time, so a lone group is reopened on
            // every rebuild while nothing is expanded.
            expandedKeys.add(typeKey(nonEmptyGroups.keys.iterator().next()))
        }
        val rows = ArrayList<EventInfo>()
        // Favorites are picked from all items regardless of type, so a favorite item can appear
        // both here and under its type header.
        val favorites = ArrayList<JSONObject?>()
        val favoriteIterator = all.iterator()
        while (favoriteIterator.hasNext()) {
            val `object` = favoriteIterator.next()
            if (this.app.sessionData.isFavoriteItem(`object`)) {
                favorites.add(`object`)
            }
        }
        if (!favorites.isEmpty()) {
            val favoritesKey = "favorites"
            val favoritesExpanded = this.expandedKeys.contains("favorites")
            val favoritesLabel = this.getString(2131821949)
            val favoritesCount = this.resources.getQuantityString(2131689478, favorites.size, favorites.size)
            // Kind 1 header keyed "favorites"; its children are added only while that key is
            // expanded, sorted by ShopSortComparator(this, 1).
            rows.add(EventInfo(1, favoritesKey, favoritesLabel, favoritesCount, favoritesExpanded, null, 0, "favorites"))
            if (favoritesExpanded) {
                val favComp = ShopSortComparator(this, 1)
                Collections.sort(favorites, favComp)
                val favoritesIterator = favorites.iterator()
                while (favoritesIterator.hasNext()) {
                    val `object` = favoritesIterator.next()
                    rows.add(EventInfo.fromObject(`object`, 1))
                }
            }
        }
        val nonEmptyIterator = nonEmptyGroups.entries.iterator()
        while (nonEmptyIterator.hasNext()) {
            val typeEntry = nonEmptyIterator.next()
            val type = typeEntry.key
            val typeItems = typeEntry.value
            val typeRowKey = typeKey(type)
            val typeExpanded = this.expandedKeys.contains(typeRowKey)
            val typeLabel = AppUtils.getTypeNameFor(this, type)
            val typeCount = this.resources.getQuantityString(2131689478, typeItems.size, typeItems.size)
            // Type headers are kind 2 and carry the raw type, which later selects their category
            // style and icon.
            rows.add(EventInfo(2, typeRowKey, typeLabel, typeCount, typeExpanded, null, 0, type))
            // Inside an expanded type, items with no class come first, sorted, followed by one
            // kind 3 header per class.
            if (typeExpanded) {
                val nullClass = ArrayList<JSONObject?>()
                val classGroups = LinkedHashMap<String, ArrayList<JSONObject?>>()
                val typeItemIterator = typeItems.iterator()
                while (typeItemIterator.hasNext()) {
                    val `object` = typeItemIterator.next()
                    val typeClass: String
                    if (`object` == null) {
                        typeClass = ""
                    } else {
                        // "typeClass" wins over "typeclass"; both missing gives "", which puts the
                        // item in nullClass.
                        typeClass = `object`.optString("typeClass", `object`.optString("typeclass", ""))
                    }

                    if (TextUtils.isEmpty(typeClass)) {
                        nullClass.add(`object`)
                    } else {
                        var set = classGroups[typeClass]
                        if (set == null) {
                            set = ArrayList()
                            classGroups[typeClass] = set
                        }

                        set.add(`object`)
                    }
                }
                Collections.sort(nullClass, ShopSortComparator(this, 1))
                val nullClassIterator = nullClass.iterator()
                while (nullClassIterator.hasNext()) {
                    val `object` = nullClassIterator.next()
                    rows.add(EventInfo.fromObject(`object`, 1))
                }
                val classEntries = ArrayList(classGroups.entries)
                // Class groups are ordered by sorting their map entries with
                // ShopSortComparator(this, 0).
                Collections.sort(classEntries, ShopSortComparator(this, 0))
                val classIterator = classEntries.iterator()
                while (classIterator.hasNext()) {
                    val classEntry = classIterator.next()
                    val typeClassName: String? = classEntry.key
                    val classItems = classEntry.value
                    // Each class list is sorted even while its header stays collapsed.
                    Collections.sort(classItems, ShopSortComparator(this, 1))
                    // Same format as the key onAction builds for rods, e.g. type "Rod" and class "
                    // Carbon " give "type:rod/class:carbon". The two must match for buy_rod to
                    // open the class.
                    val classKey = StringBuilder("type:").append(type.trim().lowercase(Locale.getDefault()))
                        .append("/class:")
                        .append(if (typeClassName == null) "" else typeClassName.trim().lowercase(Locale.getDefault()))
                        .toString()
                    val classExpanded = this.expandedKeys.contains(classKey)
                    val classLabel = AppUtils.getTypeClassLabel(this, typeClassName)
                    val classCount = this.resources.getQuantityString(2131689478, classItems.size, classItems.size)
                    rows.add(
                        EventInfo(
                            3,
                            classKey,
                            classLabel,
                            classCount,
                            classExpanded,
                            null,
                            1,
                            type
                        )
                    )
                    if (classExpanded) {
                        val classItemIterator = classItems.iterator()
                        while (classItemIterator.hasNext()) {
                            val `object` = classItemIterator.next()
                            rows.add(EventInfo.fromObject(`object`, 2))
                        }
                    }
                }
            }
        }
        // Published before styling, so onAction can read the new rows right after calling this
        // method.
        this.rowItems = rows
        val prepared = ArrayList<LexiconItem>()
        val rowIterator = rows.iterator()
        while (rowIterator.hasNext()) {
            val row = rowIterator.next()
            val rowStyle: RowStyle
            if (row == null) {
                rowStyle = RowStyle.defaultStyle()
            } else {
                // The header's open state, shown as "-" when open and "+" when closed.
                val isExpanded = row.highlighted
                val rowKind: Int = row.kind
                if (rowKind == 1) {
                    val favoritesBackground = Color.argb(210, 255, 244, 200)
                    val sign: String
                    if (isExpanded) {
                        sign = "-"
                    } else {
                        sign = "+"
                    }

                    Color.parseColor("#D4A017")
                    rowStyle = RowStyle(favoritesBackground, Color.BLACK, sign, null)
                } else {
                    val rowType: String? = row.type
                    val sign: String
                    // Type headers use the category's primary color and class headers its accent.
                    // Both require getCategoryStyle to return non-null for the row's type, since
                    // !! throws otherwise.
                    if (rowKind == 2) {
                        val categoryStyle = AppUtils.getCategoryStyle(rowType)
                        if (isExpanded) {
                            sign = "-"
                        } else {
                            sign = "+"
                        }

                        rowStyle = RowStyle(
                            categoryStyle!!.primary,
                            categoryStyle.textColor,
                            sign,
                            null
                        )
                    } else if (rowKind == 3) {
                        val categoryStyle = AppUtils.getCategoryStyle(rowType)
                        sign = if (isExpanded) "-" else "+"
                        rowStyle = RowStyle(
                            categoryStyle!!.accent,
                            categoryStyle.textColor,
                            sign,
                            null
                        )
                    } else {
                        // All other rows are styled by affordability. They get the default style
                        // when both checks pass; otherwise a tinted background and a badge of
                        // "$/XP", "$" or "XP" naming what falls short.
                        val affordability = this.checkAffordability(row.data)
                        val hasXp = affordability.hasXp
                        val hasMoney = affordability.hasMoney
                        if (hasMoney && hasXp) {
                            rowStyle = RowStyle.defaultStyle()
                        } else {
                            val background: Int
                            if (!hasMoney && !hasXp) {
                                background = Color.argb(175, 176, 42, 42)
                                Color.argb(220, 74, 27, 27)
                                Color.argb(165, 42, 82, 176)
                                rowStyle = RowStyle(background, Color.WHITE, "$/XP", null)
                            } else if (!hasMoney) {
                                background = Color.argb(170, 176, 42, 42)
                                Color.argb(220, 92, 24, 24)
                                rowStyle = RowStyle(background, Color.WHITE, "$", null)
                            } else {
                                background = Color.argb(170, 34, 77, 160)
                                Color.argb(220, 24, 56, 122)
                                rowStyle = RowStyle(background, Color.WHITE, "XP", null)
                            }
                        }
                    }
                }
            }
            // The second pass reads kind, style color and data again for every row to fill the
            // display fields below.
            val kind: Int = row.kind
            var textColor: Int = rowStyle.textColor
            val item: JSONObject? = row.data
            val title: String
            val detailText: String
            val titleColor: Int
            // Item rows build detail text from three parts: the type label, then price and XP
            // requirements on one line, then the unaffordable reason. Each part gets its own line
            // only when non-empty.
            if (kind == 4) {
                val displayName = AppUtils.appendBonusSuffix(this, item, AppUtils.getItemDisplayName(this, item))
                val typeLabel = AppUtils.getTypeLabel(this, item)
                val price = optFirstInt(item, -1, "price", "cost", "money", "value")
                val xpRequired = optFirstInt(item, 0, "requiredXp", "xpRequired", "minXp", "xp")
                val detail = StringBuilder()
                if (!TextUtils.isEmpty(typeLabel)) {
                    detail.append(typeLabel)
                }

                val reqs = StringBuilder()
                // Price shows only when a price key exists (default -1), so a price of 0 still
                // shows; the XP requirement shows only when above 0.
                if (price >= 0) {
                    val priceFormat = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                    reqs.append(this.getString(2131821971, priceFormat.format(price.toLong())))
                }

                if (xpRequired > 0) {
                    if (reqs.length > 0) {
                        reqs.append("   ")
                    }

                    val xpFormat = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                    reqs.append(this.getString(2131821972, xpFormat.format(xpRequired.toLong())))
                }

                if (reqs.length > 0) {
                    if (detail.length > 0) {
                        detail.append('\n')
                    }

                    detail.append(reqs)
                }

                val affordabilityReason = this.unaffordableReason(item)
                if (!TextUtils.isEmpty(affordabilityReason)) {
                    if (detail.length > 0) {
                        detail.append('\n')
                    }

                    detail.append(affordabilityReason)
                }

                detailText = detail.toString()
                if (AppUtils.hasBonus(item)) {
                    titleColor = AppUtils.getBonusColor(item)
                } else {
                    titleColor = textColor
                }

                // Affordable items switch to a fixed text color; titleColor was already taken from
                // the earlier textColor, so a non-bonus title keeps the style color.
                val affordability: DismissLambdaFactory = this.checkAffordability(item)
                if (affordability.hasMoney && affordability.hasXp) {
                    textColor = Color.parseColor("#6E5F58")
                }

                title = displayName
            } else {
                // Header rows take their title from subtitle and their detail from detail, both
                // defaulting to "".
                val subtitle: String? = row.subtitle
                title = if (subtitle != null) subtitle else ""
                val rowDetail: String? = row.detail
                if (rowDetail != null) {
                    detailText = rowDetail
                } else {
                    detailText = ""
                }
                titleColor = textColor
            }

            val imageUri: String?
            if (kind == 4 && item != null) {
                imageUri = AppUtils.resolveItemImageUri(this, item)
            } else {
                imageUri = null
            }

            val imageUrl = imageUri ?: ""
            // A non-empty image URI sets the icon to 0. Otherwise favorites, type and class
            // headers get their icons, and items without an image get none.
            val iconRes: Int = if (imageUri != null && !imageUri.isEmpty()) {
                0
            } else if (kind == 1) {
                2131165437
            } else if (kind == 2) {
                AppUtils.getCategoryStyle(row.type)!!.iconRes
            } else if (kind == 3) {
                2131165466
            } else {
                0
            }

            // A style without a badge yields an empty badge string.
            val rawBadge: String? = rowStyle.badge as String?
            val badge: String = if (rawBadge != null) rawBadge else ""

            // Only item rows get a border: bonus color first, then the special-item color, else a
            // default color; headers get 0.
            val borderColor: Int = if (kind == 4 && item != null) {
                if (AppUtils.hasBonus(item)) {
                    AppUtils.getBonusColor(item)
                } else if (AppUtils.isSpecialItem(item)) {
                    Color.parseColor("#D4AF37")
                } else {
                    Color.parseColor("#D7DEE6")
                }
            } else {
                0
            }

            // Both flags are false for every header row regardless of its data.
            val isBonus = kind == 4 && AppUtils.hasBonus(item)
            val isLegendary = kind == 4 && AppUtils.isSpecialItem(item)
            val itemKey: String
            // Prefers "itemKey", then "key", the same lookup onAction uses for the highlight key.
            if (kind == 4 && item != null) {
                itemKey = item.optString("itemKey", item.optString("key", ""))
            } else {
                itemKey = ""
            }

            val background: Int = rowStyle.background
            prepared.add(
                LexiconItem(
                    title,
                    detailText,
                    imageUrl,
                    iconRes,
                    background,
                    textColor,
                    titleColor,
                    badge,
                    row.index,
                    borderColor,
                    isBonus,
                    isLegendary,
                    -1,
                    itemKey
                )
            )
        }
        (this.uiState.rowsState as f0_2<Any?>).value = prepared
    }

    /**
     * Always stores the callback. For "buy_rod" it opens the rod type and one rod class, rebuilds,
     * and highlights one rod item; any other action clears the highlight.
     */
    override fun onAction(shopCall: Callback?, value: String?) {
        this.uiState.callback = shopCall
        var selectedKey = ""
        val highlight = this.uiState.highlightKeyState as f0_2<Any?>
        if (shopCall != null && "buy_rod" == value) {
            this.expandedKeys.add(typeKey("rod"))
            val items = this.itemsJson
            // Takes the class of the first rod in itemsJson order, so rods of other classes stay
            // collapsed unless already expanded.
            var rodClass = ""
            if (items != null) {
                var i: Int = 0
                while (i < items.length()) {
                    val item = items.optJSONObject(i)
                    if (item != null && "rod".equals(item.optString("type", ""), ignoreCase = true)) {
                        rodClass = item.optString("typeClass", item.optString("typeclass", ""))
                        break
                    }
                    i++
                }
            }
            if (!TextUtils.isEmpty(rodClass)) {
                this.expandedKeys.add(
                    StringBuilder("type:").append("rod".lowercase(Locale.getDefault()))
                        .append("/class:")
                        .append(rodClass.trim().lowercase(Locale.getDefault())).toString()
                )
            }
            // The rebuild must come first, because the search below reads rowItems, which holds
            // item rows only for expanded groups.
            this.buildItemRows()
            val rows = this.rowItems
            // Prefer rod__6_0_5; otherwise fall back to the first rod row
            var firstRodKey = ""
            // Favorite rows come first, so an expanded favorites section can supply the first rod.
            // With no visible rod rows both keys stay "", and the highlight is cleared.
            var matched = false
            val rowIterator = rows.iterator()
            while (rowIterator.hasNext()) {
                val row = rowIterator.next()
                if (row.kind == 4) {
                    val item = row.data
                    if (item == null || !"rod".equals(item.optString("type", ""), ignoreCase = true)) {
                        continue
                    }
                    selectedKey = item.optString("itemKey", item.optString("key", ""))
                    if (TextUtils.isEmpty(firstRodKey)) {
                        firstRodKey = selectedKey
                    }
                    if ("rod__6_0_5" == selectedKey) {
                        matched = true
                        break
                    }
                }
            }
            if (!matched) {
                selectedKey = firstRodKey
            }
            highlight.value = selectedKey
        } else {
            highlight.value = ""
        }
    }

    /**
     * Fetches shop items unless the session already holds a loaded, non-empty list that is not
     * stale.
     */
    fun requestDataIfNeeded() {
        val session = this.app.sessionData
        if (session.itemListLoaded) {
            val items = session.items
            if (items != null && items.length() > 0 && !this.app.sessionData.shopItemsStale) {
                return
            }
        }
        this.app.adController.getShopItems()
    }

    /**
     * Posts the work to the UI thread, so callers on any thread can use it.
     */
    override fun refresh() {
        this.runOnUiThread(ShopRefreshTask(this, 1))
    }

    /**
     * Consumes the pending keys once: both are cleared before the task is posted, so a later
     * update does not repeat it. A shop refresh is posted on every update either way.
     */
    override fun onFishingUpdate(message: JSONObject?) {
        super.onFishingUpdate(message)
        val key = this.pendingKey
        if (key != null) {
            val fallback: String? = this.pendingFallbackKey
            val target = if (fallback != null) fallback else key
            this.pendingKey = null
            this.pendingFallbackKey = null
            this.runOnUiThread(TaskRunnable(21, this, target))
        }

        this.runOnUiThread(ShopRefreshTask(this, 0))
    }

    companion object {
        /**
         * Fixed order of the type groups in buildItemRows.
         */
        @JvmField
        val shopTypes: List<String> = Arrays.asList("bait", "food", "rod")

        /**
         * Returns true as soon as one item is a session favorite; null or empty input gives false.
         */
        @JvmStatic
        fun anyFavorite(shopFrag: ShopActivity, items: List<JSONObject?>?): Boolean {
            if (items != null) {
                val itemIterator = items.iterator()
                while (itemIterator.hasNext()) {
                    if (shopFrag.app.sessionData.isFavoriteItem(itemIterator.next())) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Normalizes a type into an expand key, e.g. " Rod " becomes "type:rod" and null becomes
         * "type:".
         */
        @JvmStatic
        fun typeKey(type: String?): String {
            return StringBuilder("type:").append(if (type == null) "" else type.trim().lowercase(Locale.getDefault()))
                .toString()
        }

        /**
         * Returns the int for the first name that obj contains, and never reads later names even
         * when that value is not numeric. A null obj or no matching name gives defaultValue.
         * Example: optFirstInt({"cost":50,"value":10}, 0, "price", "cost") gives 50.
         */
        @JvmStatic
        fun optFirstInt(obj: JSONObject?, defaultValue: Int, vararg names: String): Int {
            if (obj != null) {
                var i: Int = 0
                while (i < names.size) {
                    val name = names[i]
                    if (obj.has(name)) {
                        return obj.optInt(name, defaultValue)
                    }
                    i++
                }
            }

            return defaultValue
        }
    }
}
