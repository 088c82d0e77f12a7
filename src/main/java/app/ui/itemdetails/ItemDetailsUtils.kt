/*
 * Builds and shows a Compose dialog describing one item held as a JSONObject, such as a fish, a
 * bait or a rod. showItemDialog reads the JSON into a fresh LexiconState: title, icon, flags,
 * durability, stat rows chosen by item type, probability-card rows from addProbabilityInfo, cost
 * lines, and button and action setup. It then passes that state and two dismiss callbacks to
 * ComposeHelpers.showDialog. optIntFirst reads integers where one value may sit under any of
 * several keys, and addRow appends label and value pairs. Rows appear in the order they are added.
 */
package app.ui.itemdetails

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import app.lexicon.ComposeDialogs
import app.ui.itemdetails.ItemDetailsContent as DialogLambda
import app.lexicon.InkStat
import app.lexicon.ItemInfoAction
import app.ui.itemdetails.ItemDetailsState as LexiconState
import app.haul.ui.EquipmentItemEntry as DialogOption
import app.belrenia.ui.AppUtils
import app.ui.ProbabilityEntry
import app.belrenia.ui.Translations
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Locale

object ItemDetailsUtils {
    /**
     * Shortcut that always uses mode 4, no extra options and the non-high-quality layout, so the
     * dialog ends in the plain use-item button branch further down.
     */
    @JvmStatic
    fun showItemDetails(
        context: Context?,
        item: JSONObject?,
    ) {
        showItemDialog(
            context = context,
            item = item,
            mode = 4,
            options = null,
            isHighQuality = false,
        )
    }

    @JvmStatic
    fun showItemDialog(
        context: Context?,
        item: JSONObject?,
        mode: Int,
        options: ArrayList<DialogOption>?,
        isHighQuality: Boolean,
    ) {
        // Returns without showing anything when the item is null or the context is not a
        // ComponentActivity, because the dialog helper is given the activity.
        if (item == null || context !is ComponentActivity) {
            return
        }

        // Every state value is filled in before the dialog is created, so the composable sees the
        // complete item on its first frame.
        val state = LexiconState()
        state.title.value =
            if (AppUtils.isFish(item)) {
                val fishId = AppUtils.optInt(item, "fishId", 0)
                // A failed lookup becomes null and then an empty string, so the trimmed check
                // below falls back to the generic display name.
                val localizedName =
                    runCatching {
                        Translations.translateById(context, "fish", fishId)
                    }.getOrNull().orEmpty()
                localizedName.trim().ifEmpty { AppUtils.getDisplayName(context, item) }
            } else {
                AppUtils.getDisplayName(context, item)
            }

        state.subtitle.value = AppUtils.getSubtitle(context, item).orEmpty()
        state.category.value = AppUtils.getCategory(context, item).orEmpty()
        // Branches are tried in order. A fish with fishId 5 gets the fish icon, and a fish with no
        // fishId gets the boilie icon. A non-fish whose id is missing (default -1) or any non-zero
        // value gets the swimbait icon, and only an id of exactly 0 reaches the boilie fallback.
        state.iconRes.value =
            when {
                AppUtils.isFish(item) &&
                    AppUtils.optInt(item, "fishId", 0) > 0 -> R.drawable.ic_fish_universal_widget
                AppUtils.isFish(item) -> R.drawable.ic_bait_boilie_widget
                AppUtils.optInt(item, "id", -1) != 0 -> R.drawable.ic_bait_swimbait_widget
                else -> R.drawable.ic_bait_boilie_widget
            }
        state.isFavorite.value = AppUtils.isFavorite(item)
        // qualityLabel is set only for favorites; otherwise it keeps whatever LexiconState starts
        // with.
        if (state.isFavorite.value) {
            state.qualityLabel.value = AppUtils.getQualityLabel(item)
        }
        state.premium.value = AppUtils.isPremium(item)
        // A missing key or a negative value yields -1, and values above 100 are clamped, so 130
        // shows as 100.
        state.durability.value =
            if (item.has("durability %")) {
                AppUtils.optInt(item, "durability %", -1).takeIf { it >= 0 }?.coerceAtMost(100)
            } else {
                null
            } ?: -1

        // The favorite controls appear only in modes 1 and 2, and only when the application is a
        // BelreniaApp with both favorites and session present. Otherwise these flags keep their
        // defaults.
        if ((mode == 2 || mode == 1) && context.applicationContext is BelreniaApp) {
            val app = context.applicationContext as BelreniaApp
            if (app.sessionData != null && app.sessionData.user != null) {
                state.showRemoveFavorite.value = true
                state.isBaitFavorite.value = app.sessionData.isFavoriteItem(item)
                state.showIntelligentRepair.value = app.sessionData.isSupporter()
            }
        }

        val stats = ArrayList<InkStat>()
        val metaRows = ArrayList<InkStat>()

        // Keys are tried left to right, and the first one present and not JSON null wins; the row
        // is skipped when none yields a value of zero or more.
        val requiredXp =
            optIntFirst(item, -1, "requiredXp", "xpRequired", "minXp", "minXP", "xp")
        if (requiredXp >= 0) {
            addRow(
                context.getString(R.string.req_xp_label),
                AppUtils.formatNumber(context, requiredXp),
                stats,
            )
        }

        val itemType = AppUtils.optString("type", item)
        // Branch order matters. A "food" type wins over any typeClass, boilies and natural are
        // checked before isFish, and rod comes after the bait classes, so an item matching several
        // conditions gets only the first branch's rows.
        when {
            "food".equals(itemType, ignoreCase = true) -> {
                addRow(
                    context.getString(R.string.smell_label),
                    AppUtils.getSmellName(context, AppUtils.optInt(item, "smell", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.color_label),
                    AppUtils.getColorName(context, AppUtils.optInt(item, "color", 0)),
                    stats,
                )
            }
            "boilies".equals(AppUtils.optString("typeClass", item), ignoreCase = true) -> {
                addRow(
                    context.getString(R.string.smell_label),
                    AppUtils.getSmellName(context, AppUtils.optInt(item, "smell", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.color_label),
                    AppUtils.getColorName(context, AppUtils.optInt(item, "color", 0)),
                    stats,
                )
                // Boilie size is shown as 7 plus a tenth of the raw value with integer division,
                // so a raw size of 45 becomes 7 + 4 = 11.
                addRow(
                    context.getString(R.string.size_label),
                    context.getString(R.string.size_units, 7 + (AppUtils.optInt(item, "size", 0) / 10)),
                    stats,
                )
                addProbabilityInfo(context, item, metaRows)
            }
            "natural".equals(AppUtils.optString("typeClass", item), ignoreCase = true) -> {
                addRow(
                    context.getString(R.string.smell_label),
                    AppUtils.getSmellName(context, AppUtils.optInt(item, "smell", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.color_label),
                    AppUtils.getColorName(context, AppUtils.optInt(item, "color", 0)),
                    stats,
                )
                addProbabilityInfo(context, item, metaRows)
            }
            AppUtils.isFish(item) -> {
                // A missing or non-positive fish size is shown as "?" instead of being formatted.
                addRow(
                    context.getString(R.string.size_label),
                    AppUtils.optInt(item, "size", 0).let { if (it <= 0) "?" else AppUtils.formatSize(context, it) },
                    stats,
                )
                addProbabilityInfo(context, item, metaRows)
            }
            "softBait".equals(AppUtils.optString("typeClass", item), ignoreCase = true) ||
                "hardBait".equals(AppUtils.optString("typeClass", item), ignoreCase = true) -> {
                addRow(
                    context.getString(R.string.color_label),
                    AppUtils.getColorName(context, AppUtils.optInt(item, "color", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.action_label),
                    AppUtils.getActionName(context, AppUtils.optInt(item, "action", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.size_label),
                    AppUtils.formatSize(context, AppUtils.optInt(item, "size", 0)),
                    stats,
                )
                addProbabilityInfo(context, item, metaRows)
            }
            "rod".equals(itemType, ignoreCase = true) -> {
                addRow(
                    context.getString(R.string.tip_label),
                    AppUtils.getTipName(context, AppUtils.optInt(item, "tip", 0)),
                    stats,
                )
                addRow(
                    context.getString(R.string.action_label),
                    AppUtils.getActionName(context, AppUtils.optInt(item, "action", 0)),
                    stats,
                )
                // Power is stored in thousandths: 12500 becomes 12.5 in the power_units string,
                // and a negative value is raised to 0 first.
                addRow(
                    context.getString(R.string.power_label),
                    context.getString(R.string.power_units, maxOf(0, AppUtils.optInt(item, "power", 0)) / 1000.0),
                    stats,
                )
                // The repair-cost row is added only for a positive value, formatted with the
                // locale's integer grouping and a "$" prefix.
                val repairCost = optIntFirst(item, 0, "repairCost")
                if (repairCost > 0) {
                    addRow(
                        context.getString(R.string.cost_label),
                        "$" + NumberFormat.getIntegerInstance(AppUtils.getLocale(context)).format(repairCost),
                        stats,
                    )
                }
                addProbabilityInfo(context, item, metaRows)
            }
            else -> {
                if (item.has("smell")) {
                    addRow(
                        context.getString(R.string.smell_label),
                        AppUtils.getSmellName(context, AppUtils.optInt(item, "smell", 0)),
                        stats,
                    )
                }
                if (item.has("color")) {
                    addRow(
                        context.getString(R.string.color_label),
                        AppUtils.getColorName(context, AppUtils.optInt(item, "color", 0)),
                        stats,
                    )
                }
                if (item.has("tip")) {
                    addRow(
                        context.getString(R.string.tip_label),
                        AppUtils.getTipName(context, AppUtils.optInt(item, "tip", 0)),
                        stats,
                    )
                }
                if (item.has("action")) {
                    addRow(
                        context.getString(R.string.action_label),
                        AppUtils.getActionName(context, AppUtils.optInt(item, "action", 0)),
                        stats,
                    )
                }
                if (item.has("stimulus")) {
                    addRow(
                        context.getString(R.string.stimulus_label),
                        when (AppUtils.getStimulusType(AppUtils.optInt(item, "stimulus", 0))) {
                            1 -> context.getString(R.string.amino)
                            2 -> context.getString(R.string.lime)
                            3 -> context.getString(R.string.pellet)
                            4 -> context.getString(R.string.insectevent)
                            5 -> context.getString(R.string.liquid)
                            6 -> context.getString(R.string.smokehouse)
                            else -> context.getString(R.string.custom)
                        },
                        stats,
                    )
                }
                if (item.has("power")) {
                    addRow(
                        context.getString(R.string.power_label),
                        context.getString(R.string.power_units, maxOf(0, AppUtils.optInt(item, "power", 0)) / 1000.0),
                        stats,
                    )
                }
                // Boilies get the same 7 plus size / 10 conversion, soft baits, hard baits and
                // fish go through formatSize, and anything else shows the raw integer.
                if (item.has("size")) {
                    val size = AppUtils.optInt(item, "size", 0)
                    addRow(
                        context.getString(R.string.size_label),
                        when {
                            "boilies".equals(AppUtils.optString("typeClass", item), ignoreCase = true) ->
                                context.getString(R.string.size_units, 7 + (size / 10))
                            "softBait".equals(AppUtils.optString("typeClass", item), ignoreCase = true) ||
                                "hardBait".equals(AppUtils.optString("typeClass", item), ignoreCase = true) ||
                                AppUtils.isFish(item) ->
                                AppUtils.formatSize(context, size)
                            else -> size.toString()
                        },
                        stats,
                    )
                }
                addProbabilityInfo(context, item, metaRows)
            }
        }
        state.stats.value = stats
        state.metaRows.value = metaRows

        val cost = mutableListOf<String>()
        // Cost lines are built only in mode 2 or for a rod; in every other case state.cost
        // receives an empty list.
        val isMarketMode = mode == 2
        val canRepair = "rod".equals(itemType, ignoreCase = true)
        if (isMarketMode || canRepair) {
            // Quantity and base price each accept several alternative keys and default to 0 when
            // none is present.
            val quantity = optIntFirst(item, 0, "qty", "amount")
            val basePrice = optIntFirst(item, 0, "price", "cost", "money", "value")

            if (isMarketMode) {
                // Food quantity is stored in thousandths, so 2500 prints as 2.5 through
                // amount_units; other items show the formatted integer.
                val quantityText =
                    if ("food".equals(itemType, ignoreCase = true)) {
                        context.getString(
                            R.string.amount_units,
                            maxOf(0, quantity) / 1000.0,
                        )
                    } else {
                        AppUtils.formatNumber(context, quantity)
                    }
                cost += context.getString(R.string.buy_price) + ": $quantityText"
            }

            // Repair information applies only to a rod outside mode 2 whose durability is below
            // 100; a missing durability defaults to 100 and so shows no repair lines.
            val repairInfo =
                canRepair &&
                    !isMarketMode &&
                    AppUtils.optInt(item, "durability %", 100) < 100
            // With repair information the total repair cost is shown. A rod outside mode 2 shows
            // 60 percent of the base price, so 2500 gives 1500, computed in Long and clamped to
            // the Int range so large prices cannot overflow. Otherwise the base price itself is
            // used.
            val primaryValue =
                when {
                    repairInfo -> optIntFirst(item, 0, "totalRepairCost")
                    canRepair && !isMarketMode ->
                        (basePrice.toLong() * 60L / 100L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
                    else -> basePrice
                }

            // A rod in mode 2 shows its unreduced base price under the full-price repair label,
            // while other items in mode 2 use the sell-price label.
            val primaryLabel =
                when {
                    repairInfo -> R.string.total_repair_label
                    canRepair && isMarketMode -> R.string.repair_item_full_price
                    canRepair -> R.string.repair_price
                    else -> R.string.sell_price
                }
            cost += context.getString(primaryLabel) + ": $" + AppUtils.formatNumber(context, primaryValue)

            if (repairInfo) {
                // optIntFirst stops at the first key present, so a fullDurabilitySellPrice of 0
                // fails the positive check and falls back to 60 percent of the base price without
                // consulting sellPrice.
                val fullValue =
                    optIntFirst(item, 0, "fullDurabilitySellPrice", "sellPrice")
                        .takeIf { it > 0 }
                        ?: (basePrice.toLong() * 60L / 100L)
                            .coerceIn(0L, Int.MAX_VALUE.toLong())
                            .toInt()
                cost += context.getString(R.string.repair_full_durability_price) + ": $" +
                    AppUtils.formatNumber(context, fullValue)
            }
        }
        state.cost.value = cost

        // The problem text is trimmed and becomes an empty string when the key is absent.
        state.problemText.value = AppUtils.optString("_uiProblemText", item)?.trim().orEmpty()

        // The high-quality flag takes precedence over the mode checks. Modes 2 and 3 change the
        // button only when options were supplied. The fallback sets just the label and leaves the
        // icon key and the top-back flag at their state defaults.
        if (isHighQuality) {
            state.setButtonLabel(context.getString(R.string.rg_depth_map_title))
            state.iconKey.value = "ic_cancel_bgtransparent_inverted"
            state.showTopBack.value = true
        } else if (mode == 2 && !options.isNullOrEmpty()) {
            state.setButtonLabel(context.getString(R.string.rg_depth_map_title))
            state.iconKey.value = "ic_cancel_bgtransparent_inverted"
            state.showTopBack.value = true
        } else if (mode == 3 && !options.isNullOrEmpty()) {
            state.setButtonLabel(context.getString(R.string.rg_cancel))
            state.iconKey.value = "ic_back_transparent_inverted"
            state.showTopBack.value = true
        } else {
            state.setButtonLabel(context.getString(R.string.payride_use_item))
        }

        // At most six options are shown; each one is tagged with its index.
        val actions = ArrayList<ItemInfoAction>()
        // Each action's id is its position as a string, "0" to "5". Options past the sixth are
        // dropped, and a null list gives no actions.
        options?.let { entries ->
            for (index in 0 until minOf(entries.size, 6)) {
                val entry = entries[index]
                actions.add(
                    ItemInfoAction(
                        entry.icon,
                        index.toString(),
                        entry.label.toString(),
                    ),
                )
            }
        }
        state.actions.value = actions

        // A one-slot holder lets the callbacks, which are built before the dialog exists, dismiss
        // it after it is stored. Before assignment the safe call does nothing.
        val dialogs = arrayOfNulls<Dialog>(1)
        val activity: ComponentActivity = context
        // The primary button closes the dialog; an action closes it and runs its option.
        val onPrimary: () -> Unit = {
            dialogs[0]?.dismiss()
        }
        val onAction: (String) -> Unit = { id ->
            dialogs[0]?.dismiss()
            options?.getOrNull(id.toIntOrNull() ?: -1)?.action?.run()
        }

        // The dialog returned by showDialog goes into the shared slot, which both callbacks read
        // when invoked.
        dialogs[0] =
            ComposeDialogs.showDialog(
                activity,
                2131296777,
                0.9f,
                true,
                {},
                null,
                DialogLambda(state, onPrimary, onAction).content,
            )
    }

    /**
     * Appends one label and value row; the on-screen order is the order of the calls.
     */
    @JvmStatic
    fun addRow(
        label: String,
        content: String,
        output: ArrayList<InkStat>,
    ) {
        output.add(InkStat(label, content))
    }

    /**
     * Adds nothing when the item has no probability card. Otherwise it appends the card name, the
     * percentage rows from AppUtils.addPercentRow, and one row listing draw conditions joined by
     * newlines, which falls back to the "draw all" text when the card sets no conditions.
     */
    @JvmStatic
    fun addProbabilityInfo(
        context: Context,
        item: JSONObject,
        output: ArrayList<InkStat>,
    ) {
        val rows = ArrayList<ProbabilityEntry>()
        // The rows are gathered as ProbabilityEntry values and copied into output at the end, so
        // output receives either every card row or none.
        val probCard = AppUtils.getProbCard(item)
        if (probCard != null) {
            rows += ProbabilityEntry(
                label = context.getString(R.string.probcard),
                value = AppUtils.getProbCardName(context, probCard),
            )
            AppUtils.addPercentRow(context, rows, R.string.probcard_prob, AppUtils.optInt(probCard, "probPerc", 0))
            AppUtils.addPercentRow(context, rows, R.string.probcard_money, AppUtils.optInt(probCard, "moneyPerc", 0))
            AppUtils.addPercentRow(context, rows, R.string.probcard_xp, AppUtils.optInt(probCard, "xpPerc", 0))
            AppUtils.addPercentRow(context, rows, R.string.probcard_bonus, AppUtils.optInt(probCard, "bonusPerc", 0))

            val drawLines = ArrayList<String>()
            val fishId = AppUtils.optInt(probCard, "fishId", 0)
            // A fish condition is listed only for a positive fishId; a failed or empty translation
            // falls back to the string that shows the numeric id.
            if (fishId > 0) {
                val fishName =
                    runCatching {
                        Translations.translateById(context, "fish", fishId)
                    }.getOrNull()
                drawLines += context.getString(
                    R.string.probcard_prob_draw_fish,
                    fishName.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.probcard_prob_draw_fish_id, fishId),
                )
            }

            val species = AppUtils.optString("species", probCard)
            // TextUtils.isEmpty treats null and "" alike, so a missing species adds no line;
            // translateKey is given the raw species as its fallback.
            if (!TextUtils.isEmpty(species)) {
                drawLines += context.getString(
                    R.string.probcard_prob_draw_species,
                    Translations.getZooName(context, species, species),
                )
            }

            val subSpecies = AppUtils.optString("subSpecies", probCard)
            if (!TextUtils.isEmpty(subSpecies)) {
                drawLines += context.getString(R.string.probcard_prob_draw_sub_species, subSpecies)
            }

            var fishingMethod = AppUtils.optString("fishingMethod", probCard)
            if (!TextUtils.isEmpty(fishingMethod)) {
                // Matching uses the trimmed lowercase value in the root locale, so " Float " maps
                // to float fishing; an unrecognised method keeps its original text. The non-null
                // assertion holds because the isEmpty check above has already rejected null.
                fishingMethod =
                    when (fishingMethod!!.trim().lowercase(Locale.ROOT)) {
                        "float", "floating" -> context.getString(R.string.float_fishing)
                        "feeder" -> context.getString(R.string.feeder_fishing)
                        "ground" -> context.getString(R.string.ground_fishing)
                        "spinning" -> context.getString(R.string.lure_fishing)
                        else -> fishingMethod
                    }
                drawLines += context.getString(R.string.probcard_prob_draw_method, fishingMethod)
            }

            val baitTypeClass = AppUtils.optString("baitTypeClass", probCard)
            if (!TextUtils.isEmpty(baitTypeClass)) {
                // The value is written into a throwaway JSONObject and read back through
                // AppUtils.optString. If put throws, the exception is ignored and the read-back
                // can be null, which maps to the unknown-category label.
                val translationObject = JSONObject()
                try {
                    translationObject.put("typeClass", baitTypeClass)
                } catch (ignored: Exception) {
                }

                var bait = AppUtils.optString("typeClass", translationObject)
                // These comparisons are exact and case-sensitive, unlike the ignoreCase checks in
                // showItemDialog, so "Boilies" is shown unchanged.
                bait =
                    when {
                        bait == null -> context.getString(R.string.bait_category_unknown)
                        "boilies" == bait -> context.getString(R.string.bait_category_boilies)
                        "softBait" == bait -> context.getString(R.string.bait_category_softbaits)
                        "hardBait" == bait -> context.getString(R.string.bait_category_hardbaits)
                        "baitFish" == bait -> context.getString(R.string.bait_category_livebaits)
                        "natural" == bait -> context.getString(R.string.bait_category_naturalbaits)
                        else -> bait
                    }
                drawLines += context.getString(R.string.probcard_prob_draw_bait, bait)
            }

            // With no conditions collected, the card is described as drawing from everything
            // rather than showing an empty row.
            val drawConditions =
                if (drawLines.isEmpty()) {
                    context.getString(R.string.probcard_prob_draw_all)
                } else {
                    TextUtils.join("\n", drawLines)
                }
            rows += ProbabilityEntry(
                label = context.getString(R.string.probcard_prob_draw),
                value = drawConditions,
            )
        }

        rows.forEach { entry ->
            output.add(InkStat(entry.label, entry.value))
        }
    }

    /**
     * Skips keys that are absent or JSON null and returns AppUtils.optInt for the first remaining
     * key, with defaultValue as its fallback. For example, optIntFirst(item, 0, "qty", "amount")
     * reads "amount" only when "qty" is missing or null. With no keys, or none present, it returns
     * defaultValue.
     */
    @JvmStatic
    fun optIntFirst(
        item: JSONObject,
        defaultValue: Int,
        vararg keys: String,
    ): Int {
        for (key in keys) {
            if (!item.has(key) || item.isNull(key)) continue
            return AppUtils.optInt(item, key, defaultValue)
        }
        return defaultValue
    }

    /** The push topic of a fishing competition's hauls. */
    @JvmStatic
    fun competitionHaulsKey(eventId: Long): String = "prod-competition-hauls-$eventId-v1"

    /** A Content-Type header value as a content type. */
    @JvmStatic
    fun parseContentType(value: String): app.http.ContentTypeValue = app.http.ContentTypeValue(io.ktor.http.ContentType.parse(value))

    /** Appends " key=value" for a non-empty value. */
    @JvmStatic
    fun appendAttribute(key: String, value: String?, details: StringBuilder) {
        if (!value.isNullOrEmpty()) {
            details.append(' ').append(key).append('=').append(value)
        }
    }

    /**
     * A session whose instance reply names no usable instance or place: the instance id key is
     * present but not positive, or the place key is present but not positive.
     */
    @JvmStatic
    fun isBlocked(instanceId: Int, myPlaceId: Int, hasInstanceKey: Boolean, hasPlaceKey: Boolean): Boolean =
        hasInstanceKey && (instanceId <= 0 || (hasPlaceKey && myPlaceId <= 0))

    /** A font size in sp. */
    @JvmStatic
    fun toPackedSize(sp: Int): androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit(sp.toFloat(), true)

    /** A text row of a lexicon list; tapping it runs action while enabled. */
    @JvmStatic
    fun itemText(text: String?, enabled: Boolean, action: Function0<*>?, composer: androidx.compose.runtime.Composer, changed: Int, modifierFlags: Int) {
        @Suppress("UNCHECKED_CAST")
        (ItemDetailsViews.text as androidx.compose.runtime.internal.ComposableLambda)
            .invoke(text.orEmpty(), enabled, action, composer, 0)
    }

    /** One row of the fish lexicon: title, detail and badge, then its trailing content. */
    @JvmStatic
    fun itemRow(row: app.lexicon.LexiconRowUi, handler: Any?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (ItemDetailsViews.row as androidx.compose.runtime.internal.ComposableLambda)
            .invoke(row, content, composer, 0)
    }

    /** The lexicon panel: the lexicon screen of the holder's state, with its header and trailing content. */
    @JvmStatic
    fun showItemDetails(holder: Any?, client: Any?, settings: Any?, content: Any?, trailing: Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.lexicon.LexiconScreens.drawLexicon(holder as app.search.LexiconUiState, settings as app.dispatch.DelegatingHandler, content as d0.c_2, trailing as d0.c_2, composer, changed)
}
