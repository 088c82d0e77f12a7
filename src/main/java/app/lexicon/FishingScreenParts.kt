package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The parts FishingScreensKt draws with: its restart lambdas (most are the lexicon's own classes
// under the names FishingScreensKt gives them), its content lambdas, slots and models.

typealias ScopedLambda = ActionLambda
typealias PairUpdateLambda = ComposableDispatch
typealias StarsUpdateLambda = FlagSetLambda
typealias CheckItemUpdateLambda = ToggleBarLambda
typealias SelectionUpdateLambda = ToggleLambda
typealias ItemListUpdateLambda = ListLambda
typealias ItemUpdateLambda = ComposeLambda
typealias RecordsUpdateLambda = FilterPanelLambda
typealias BestHaulUpdateLambda = PickerLambda
typealias SaveSheetUpdateLambda = DispatchLambda
typealias IconBadgeUpdateLambda = SearchBlock
typealias CardUpdateLambda = TimedBlock
typealias ChipUpdateLambda = TextBlock
typealias SheetSlotLambda = ScreenContent2
typealias ActionIconLambda = IconLambda
typealias PickIconLambda = IconLambda
typealias CatchOption = InkChip
typealias CheckEntry = TentToggle

/** The icon of an item card action: the drawable named after the action's use, tinted when tint is not 0. */
class UpgradeIconLambda(private val details: ItemDetails, private val tint: Int) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = runBody(composer, changed) { NamedImage(details.use, 36, tint) }
}

/** Runs composable content as a compiled (composer, changed) body; skipped when nothing changed. */
internal fun runBody(composer: Any?, changed: Any?, body: @Composable () -> Unit): Any? {
    val c = composer as Composer
    if (((changed as Number).toInt() and 3) == 2 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Any?>).invoke(c, 1)
    }
    return Unit
}

@Composable
private fun SheetText(text: String, size: Int = 15, bold: Boolean = false) {
    if (text.isNotEmpty()) {
        Text(text, color = Color.White, fontSize = size.sp, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable
private fun SheetButton(label: String, enabled: Boolean = true, onClick: () -> Unit) {
    Text(
        label,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The slots FishingScreensKt draws with: icons by drawable name or resource id, empty defaults
 * and the option image.
 */
object CardSlots {
    /** Draws nothing: the header of a card that has none. */
    @JvmField val defaultHeader: C7.e_2 = d0.c_2(-1109046372, CardSlot(4), false)
    @JvmField val defaultContent = d0.c_2(1795239137, CardSlot(4), false)
    @JvmField val namedIcon = d0.c_2(-1470520880, CardSlot(0), false)
    @JvmField val recordIcon = d0.c_2(1340513247, CardSlot(0), false)
    @JvmField val catchIcon = d0.c_2(-246780912, CardSlot(0), false)
    @JvmField val panelIcon = d0.c_2(1127466025, CardSlot(0), false)
    @JvmField val resourceIcon = d0.c_2(520861903, CardSlot(1), false)
    @JvmField val badgeIcon = d0.c_2(-1931470357, CardSlot(2), false)
    @JvmField val badgeOverlay = d0.c_2(-867451009, CardSlot(3), false)
    @JvmField val upgradeSlot = d0.c_2(-1990349520, CardSlot(4), false)
    @JvmField val infoIcon = d0.c_2(-2094375521, CardSlot(4), false)
    @JvmField val frameContent = d0.c_2(593519416, CardSlot(4), false)
    @JvmField val frameBadge = d0.c_2(-1216478231, CardSlot(4), false)
    @JvmField val panelExtra = d0.c_2(-1764926301, CardSlot(4), false)
    @JvmField val optionImage = OptionImage()

    /** An option's picture by drawable name, at the given size. */
    class OptionImage {
        fun a(image: String, size: Int, variant: Any?, composer: Composer, changed: Int) {
            CardSlot(0).invoke(image, size, composer, changed)
        }
    }
}

/**
 * Icon bodies by kind: 0 a drawable by name and size, 1 a drawable by resource id and size, 2 a
 * drawable by resource id at its own size, 3 a short badge text with its size, 4 nothing.
 */
class CardSlot(private val kind: Int) : C7.e_2, C7.f_2, C7.g_2 {

    override fun invoke(composer: Any?, changed: Any?): Any? = Unit

    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        2 -> runBody(composer, 0) { ResourceImageOf((p1 as Number).toInt(), 0) }
        else -> Unit
    }

    override fun invoke(p1: Any?, p2: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> runBody(composer, 0) { NamedImage(p1 as String, (p2 as Number).toInt()) }
        1 -> runBody(composer, 0) { ResourceImageOf((p1 as Number).toInt(), (p2 as Number).toInt()) }
        3 -> runBody(composer, 0) { SheetText(p1 as String, 12, true) }
        else -> Unit
    }
}

/**
 * The models of the fish cards. IconGroup is a label with icon entries; HaulOption one option tile
 * of a haul; ScaffoldState the catch card.
 */
data class IconEntry(val label: String, val icon: String)

data class IconGroup(val label: String, val entries: List<*>)

data class HaulOption(
    val name: String,
    val use: String,
    val image: String,
    val imageVariant: Int,
    val detail: String,
    val tag: String,
    val disabled: Boolean,
    val favored: Boolean,
    val emphasized: Boolean,
)

class ScaffoldState {
    val title: V.f0_2<String> = V.b_2.p("")
    val tag: V.f0_2<String> = V.b_2.p("")
    val frameColor: V.f0_2<Int> = V.b_2.p(0)
    val emphasized: V.f0_2<Boolean> = V.b_2.p(false)
    val framed: V.f0_2<Boolean> = V.b_2.p(false)
    val favoriteVisible: V.f0_2<Boolean> = V.b_2.p(false)
    val favorite: V.f0_2<Boolean> = V.b_2.p(false)
    val favoriteBusy: V.f0_2<Boolean> = V.b_2.p(false)
    val rating: V.f0_2<Int> = V.b_2.p(-1)
    val stats: V.f0_2<List<InkStat>> = V.b_2.p(emptyList())
    val extraStats: V.f0_2<List<InkStat>> = V.b_2.p(emptyList())
    val notes: V.f0_2<List<String>> = V.b_2.p(emptyList())
    val warning: V.f0_2<String> = V.b_2.p("")
    val closeFirst: V.f0_2<Boolean> = V.b_2.p(false)
    val closeLabel: V.f0_2<String> = V.b_2.p("")
    val actions: V.f0_2<List<FeedRowUi>> = V.b_2.p(emptyList())
    val image: V.f0_2<String> = V.b_2.p("")
}

/** A weight row's slider: the new step count becomes the row's count. */
private class FeedCount(private val counts: MutableMap<Any?, Any?>, private val key: String) : C7.c_2 {
    override fun invoke(count: Any?): Any? {
        counts[key] = count
        return Unit
    }
}

/** Clicks of the fish cards: each hands its captured entry to the callback. */
class ItemClickLambda(private val onItem: C7.c_2, private val entry: Any?, val kind: Int) : C7.a_2 {
    override fun invoke(): Any? = onItem.invoke(entry)
}

class CatchClickLambda(private val onCatch: C7.c_2, private val option: CatchOption) : C7.a_2 {
    override fun invoke(): Any? = onCatch.invoke(option.key)
}

/**
 * An option card's click. Kind 0 (upgrade action) reports the action's use for the item when the
 * action is available; kind 1 (haul option tile) reports the option's use unless it is disabled.
 */
class OptionClickLambda private constructor(private val kind: Int, private val owner: Any?, private val callback: C7.c_2, private val target: Any?) :
    C7.a_2 {

    constructor(details: ItemDetails, item: CatchState, onClick: C7.c_2) : this(0, item, onClick, details)

    constructor(state: HaulFilterState, onOption: C7.c_2, option: HaulOption, kind: Int) : this(1, state, onOption, option)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val details = target as ItemDetails
                if (details.available) callback.invoke(details.use)
            }
            else -> {
                val option = target as HaulOption
                if (!option.disabled) callback.invoke(option.use)
            }
        }
        return Unit
    }
}

/** The picture of a catch card by name (kind 0), or the close icon of its close action (kinds 1, 2). */
class FrameContentLambda(private val state: ScaffoldState, val kind: Int) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> runBody(composer, changed) { NamedImage(state.image.value, 96) }
        else -> runBody(composer, changed) { NamedImage("ic_close", 28) }
    }
}

/** Bodies of the info sheet (its rows) and of a catch card action (its icon). */
class BodyContentLambda private constructor(private val kind: Int, private val source: Any) : C7.e_2 {

    constructor(info: info.IntHolderBase) : this(0, info)

    constructor(action: FeedRowUi) : this(1, action)

    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> runBody(composer, changed) {
            for (row in (source as info.IntHolderBase).rows.value) {
                Row(Modifier.fillMaxWidth().padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (row.icon.isNotEmpty()) NamedImage(row.icon, 20)
                    Text(row.label, modifier = Modifier.weight(1f).padding(start = 6.dp), color = Color.White, fontSize = 15.sp)
                    Text(row.value, color = Color(0xB3FFFFFF), fontSize = 14.sp)
                }
            }
        }
        else -> runBody(composer, changed) { NamedImage((source as FeedRowUi).imageUrl, 36) }
    }
}

/** The text part of an icon badge: the icon, then the text overlay at the badge size. */
class IconBadgeContentLambda(
    private val text: String,
    private val icon: C7.f_2,
    private val iconRes: Int,
    private val overlay: C7.g_2,
    private val size: Int,
) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (((changed as Number).toInt() and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            icon.invoke(iconRes, c, 0)
            overlay.invoke(text, size, c, 0)
        }
        return Unit
    }
}

/**
 * Bodies of the sheets. Kind 0, the save sheet: its texts and one button per action; a button
 * hands its key, the toggles with their current checks and the state to onSave. Kind 1, the
 * profile panel: name, stats, founding tester and best haul actions. Kind 2, the feed sheet: one
 * weight row per item with its count slider, then the feed button, which hands each counted item's
 * key and count to onFeed and closes.
 */
class SheetBodyLambda private constructor(
    private val kind: Int,
    private val state: Any,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : C7.e_2 {

    constructor(state: ButtonState, onSave: C7.f_2, checks: List<*>, onAction: C7.c_2) : this(0, state, onSave, checks, onAction)

    constructor(panel: ProfileState, onFoundingTester: C7.a_2, onBestHaul: C7.c_2, onAction: C7.c_2) :
        this(1, panel, onFoundingTester, onBestHaul, onAction)

    constructor(state: PanelState, onClose: C7.a_2, counts: f0.t_2<*, *>, onFeed: C7.e_2) : this(2, state, onClose, counts, onFeed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> runBody(composer, changed) {
            val sheet = state as ButtonState
            val checks = second as List<androidx.compose.runtime.MutableState<Boolean>>
            Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                SheetText(sheet.titleText.value?.toString().orEmpty(), 18, true)
                SheetText(sheet.subtitleText.value?.toString().orEmpty())
                SheetText(sheet.hintText.value?.toString().orEmpty())
                SheetText(sheet.captionText.value?.toString().orEmpty())
                val toggles = (sheet.colorState.value as List<*>).filterIsInstance<TentToggle>()
                for (action in (sheet.shapeState.value as List<*>).filterIsInstance<ItemInfoAction>()) {
                    SheetButton(action.label) {
                        val current = toggles.mapIndexed { index, toggle ->
                            toggle.copy(checked = checks.getOrNull(index)?.value ?: toggle.checked)
                        }
                        (first as C7.f_2).invoke(action.key, current, sheet)
                    }
                }
            }
        }
        1 -> runBody(composer, changed) {
            val panel = state as ProfileState
            Column(Modifier.fillMaxWidth()) {
                SheetText(panel.titleText.value?.toString().orEmpty(), 18, true)
                for (stat in (panel.colorStateA.value as? List<*>).orEmpty().filterIsInstance<InkStat>()) {
                    Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                        Text(stat.label, modifier = Modifier.weight(1f), color = Color.White, fontSize = 14.sp)
                        Text(stat.value, color = Color.White, fontSize = 14.sp)
                    }
                }
                if (panel.isVisible.value == true) {
                    SheetButton(panel.subtitleText.value?.toString().orEmpty()) { (first as C7.a_2).invoke() }
                }
                for (award in (panel.colorStateB.value as? List<*>).orEmpty().filterIsInstance<AwardRow>()) {
                    SheetButton(award.label) { (second as C7.c_2).invoke(award) }
                }
            }
        }
        else -> runBody(composer, changed) {
            val panel = state as PanelState
            val counts = second as MutableMap<Any?, Any?>
            Column(Modifier.fillMaxWidth()) {
                SheetText(panel.titleText.value?.toString().orEmpty(), 18, true)
                SheetText(panel.hintText.value?.toString().orEmpty())
                val rows = (panel.chips.value as? List<*>).orEmpty().filterIsInstance<FeedRowUi>()
                for ((index, row) in rows.withIndex()) {
                    val count = (counts[row.key] as? Number)?.toInt() ?: 0
                    showWeightRow(panel, row, count, FeedCount(counts, row.key), V.o_2.of(androidx.compose.runtime.currentComposer), 0)
                    if (index == rows.size - 1) {
                        SheetButton(panel.buttonText.value?.toString().orEmpty()) {
                            for (entry in rows) {
                                val amount = (counts[entry.key] as? Number)?.toInt() ?: 0
                                if (amount > 0) (third as C7.e_2).invoke(entry.key, amount)
                            }
                            (first as C7.a_2).invoke()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The header of the choice sheet (kind 0): title, texts and one button per action, each reporting
 * its key and the chosen option's key. The header (kind 1) and footer (kind 2) of the fish summary:
 * the title with its content slot, or the option list with its overlay.
 */
class HeaderLambda private constructor(private val kind: Int, private val state: Any, private val first: Any?, private val second: Any?) : C7.e_2 {

    constructor(state: ButtonState, onAction: C7.e_2, selection: V.W_2<*>) : this(0, state, onAction, selection)

    constructor(state: HaulFilterState, content: d0.c_2, onAction: C7.c_2) : this(1, state, content, onAction)

    constructor(state: HaulFilterState, content: d0.c_2, overlay: d0.c_2) : this(2, state, content, overlay)

    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> runBody(composer, changed) {
            val sheet = state as ButtonState
            val selection = second as V.W_2<*>
            Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                for (action in (sheet.shapeState.value as List<*>).filterIsInstance<ItemInfoAction>()) {
                    SheetButton(action.label) { (first as C7.e_2).invoke(action.key, selection.value) }
                }
            }
        }
        1 -> runBody(composer, changed) {
            val filter = state as HaulFilterState
            Column(Modifier.fillMaxWidth()) {
                SheetText(filter.title.value.toString(), 18, true)
                (first as d0.c_2).invoke(V.o_2.of(androidx.compose.runtime.currentComposer), 0)
            }
        }
        else -> runBody(composer, changed) {
            val filter = state as HaulFilterState
            showOptionList(
                filter, CardSlots.defaultContent, first as d0.c_2, second as d0.c_2,
                ItemClickLambdaSink, V.o_2.of(androidx.compose.runtime.currentComposer), 0,
            )
        }
    }

    /** Option taps in the summary footer need no answer. */
    private object ItemClickLambdaSink : C7.c_2 {
        override fun invoke(p1: Any?): Any? = Unit
    }
}

/** The body of the choice sheet: title, texts and the options; a tap selects an option and reports it. */
class SelectionBodyLambda(
    private val state: ButtonState,
    private val selected: Boolean,
    private val selection: V.W_2<*>,
    private val onPick: C7.c_2,
) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = runBody(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val chosen = selection as V.W_2<Any?>
        Column(Modifier.fillMaxWidth()) {
            SheetText(state.titleText.value?.toString().orEmpty(), 18, true)
            SheetText(state.subtitleText.value?.toString().orEmpty())
            SheetText(state.hintText.value?.toString().orEmpty())
            SheetText(state.captionText.value?.toString().orEmpty())
            for (option in (state.colorState.value as List<*>).filterIsInstance<ChoiceOption>()) {
                showCheckItem(option, option.key == chosen.value, ItemClickLambda(PickSink(chosen, onPick, selected), option.key, 2),
                    V.o_2.of(androidx.compose.runtime.currentComposer), 0)
            }
        }
    }

    /** Stores the picked key and hands it on when picks are reported. */
    private class PickSink(private val chosen: V.W_2<Any?>, private val onPick: C7.c_2, private val report: Boolean) : C7.c_2 {
        override fun invoke(key: Any?): Any? {
            chosen.value = key
            if (report) onPick.invoke(key)
            return Unit
        }
    }
}

/** The pick screen card: the catch content, its options and the image and bag actions. */
class PickScreenBodyLambda(
    private val model: CatchState,
    private val onImage: C7.a_2,
    private val onBag: C7.a_2,
    private val pickIcon: d0.c_2,
    private val onPick: C7.c_2,
    private val content: d0.c_2,
    private val onOption: C7.c_2,
) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = runBody(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            val current = V.o_2.of(androidx.compose.runtime.currentComposer)
            pickIcon.invoke(current, 0)
            // The item (a tap shows its details), its power line and the inventory line (a tap
            // opens the equipment).
            SheetButton(model.mode.value?.toString().orEmpty()) { onImage.invoke() }
            for (line in listOf(model.flag.value, model.fishList.value)) {
                if (line is String && line.isNotEmpty()) Text(line, color = Color.White, modifier = Modifier.padding(top = 6.dp))
            }
            // The item and its upgrade: a tap picks the card (onPick with its key).
            for (card in (model.level.value as? List<*>).orEmpty().filterIsInstance<BonusPickUi>()) {
                SheetButton(card.title) { onPick.invoke(card.key) }
            }
            // The options; content draws each option's tap frame over its label.
            for (option in ((model.speciesHolder as? V.f0_2<*>)?.value as? List<*>).orEmpty().filterIsInstance<BonusOptionUi>()) {
                Text(option.label, color = if (option.enabled) Color.White else Color.Gray, modifier = Modifier.padding(top = 8.dp))
                content.invoke(null, option.key, current, 0)
            }
            val status = model.status.value
            if (status is String && status.isNotEmpty()) Text(status, color = Color.White)
            val inventory = model.waterList.value
            if (inventory is String && inventory.isNotEmpty()) SheetButton(inventory) { onBag.invoke() }
        }
    }
}

/**
 * Restart lambdas of the fish cards that have no lexicon class: each calls its composable again with
 * the arguments of its first call.
 */
class RowUpdateLambda private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val changed: Int,
) : C7.e_2 {

    constructor(state: PanelState, onFeed: C7.e_2, onClose: C7.a_2, changed: Int) : this(0, state, onFeed, onClose, null, changed)

    constructor(state: PanelState, row: FeedRowUi, index: Int, onClick: C7.c_2, changed: Int) : this(1, state, row, index, onClick, changed)

    constructor(text: String, content: d0.c_2, onClick: C7.a_2, changed: Int) : this(2, text, content, onClick, null, changed)

    override fun invoke(composer: Any?, force: Any?): Any? {
        val o = V.o_2.of(composer as Composer)
        val flags = V.b_2.v(changed or 1)
        when (kind) {
            0 -> showFeedPanel(a as PanelState, b as C7.e_2, c as C7.a_2, o, flags)
            1 -> showWeightRow(a as PanelState, b as FeedRowUi, c as Int, d as C7.c_2, o, flags)
            else -> showActionText(a as String, b as d0.c_2, c as C7.a_2, o, flags)
        }
        return Unit
    }
}

class SectionUpdateLambda private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val changed: Int,
) : C7.e_2 {

    constructor(text: String, icon: d0.c_2, onClick: C7.a_2, content: d0.c_2, changed: Int, kind: Int) : this(kind, text, icon, onClick, content, changed)

    constructor(state: ScaffoldState, onFavorite: C7.a_2, onAction: C7.c_2, onClose: C7.a_2, changed: Int) :
        this(0, state, onFavorite, onAction, onClose, changed)

    override fun invoke(composer: Any?, force: Any?): Any? {
        val o = V.o_2.of(composer as Composer)
        val flags = V.b_2.v(changed or 1)
        when (kind) {
            0 -> showCatchCard(a as ScaffoldState, b as C7.a_2, c as C7.c_2, d as C7.a_2, o, flags)
            else -> showTitledSection(a as String, b as d0.c_2, c as C7.a_2, d as d0.c_2, o, flags)
        }
        return Unit
    }
}

class SectionTitleUpdateLambda(private val text: String, private val onClick: C7.a_2, private val changed: Int) : C7.e_2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showSectionTitle(text, onClick, V.o_2.of(composer as Composer), V.b_2.v(changed or 1))
        return Unit
    }
}

class FrameUpdateLambda(private val state: ScaffoldState, private val changed: Int, val kind: Int) : C7.e_2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showProgressBar(state, V.o_2.of(composer as Composer), V.b_2.v(changed or 1))
        return Unit
    }
}

class OptionListUpdateLambda(
    private val state: HaulFilterState,
    private val background: d0.c_2,
    private val header: d0.c_2,
    private val overlay: d0.c_2,
    private val onOption: C7.c_2,
    private val changed: Int,
) : C7.e_2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showOptionList(state, background, header, overlay, onOption, V.o_2.of(composer as Composer), V.b_2.v(changed or 1))
        return Unit
    }
}

class PickScreenUpdateLambda(
    private val model: CatchState,
    private val content: d0.c_2,
    private val onPick: C7.c_2,
    private val onOption: C7.c_2,
    private val onImage: C7.a_2,
    private val onBag: C7.a_2,
    private val changed: Int,
) : C7.e_2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showPickScreen(model, content, onPick, onOption, onImage, onBag, V.o_2.of(composer as Composer), V.b_2.v(changed or 1))
        return Unit
    }
}
