package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import adtracking.BridgeHandler
import app.actions.FishingActions
import app.belrenia.ui.CallbackAdapter
import app.client.ui.RankingCallback
import app.dispatch.DelegatingHandler
import app.util.CommonUtils
import handlers.CallbackLambda
import game.fishing.FishingBridge

// Small pieces the lexicon screens share: source-form composables first, then the same kind of
// pieces in the compiled calling form (composer and changed flags last).

/** The grey of secondary and muted texts, as packed colours. */
val SecondaryTextColor: Long = o0.D_2.c(0xB3FFFFFFL)
val MutedTextColor: Long = o0.D_2.c(0x99FFFFFFL)

/** Colours of the settings texts. */
object ColorCompanion {
    val textColor: Color = Color.White
}

object ColorFactory {
    /** A colour from an ARGB value. */
    fun fromArgb(argb: Long): Color = Color(argb)
}

/** n.sp, for the sizes the settings texts are given as ints. */
fun packIntAsLong(value: Int): TextUnit = value.sp

/** A thin line between sections. */
@Composable
fun SectionDivider() {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).height(1.dp).background(Color(0x33FFFFFF)))
}

@Composable
fun SectionHeader(text: String) {
    Text(text, Modifier.padding(top = 10.dp, bottom = 4.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

/** A tappable option line with its check mark; a disabled row is faded and takes no taps. */
@Composable
fun OptionRow(label: String, checked: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.45f)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
        if (checked) Text("\u2713", color = Color(0xFFF0C14A), fontWeight = FontWeight.Bold)
    }
}

/** A stat line: its icon (when named), label and value. */
@Composable
fun EntryRow(entry: InkStat, icon: @Composable (String, Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        if (entry.iconName.isNotEmpty()) {
            icon(entry.iconName, 20)
            Spacer(Modifier.width(6.dp))
        }
        Text(entry.label, Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
        Text(entry.value, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/** A medal line: its label, then each mark's icon and count. */
@Composable
fun BadgeItem(badge: AwardRow) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(badge.label, Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
        for (mark in badge.marks) {
            NamedImage(mark.iconName, 20)
            Text(mark.count, Modifier.padding(start = 2.dp, end = 8.dp), color = Color.White, fontSize = 14.sp)
        }
    }
}

/** A button with an icon content before its text. */
@Composable
fun LabeledButton(text: String, icon: @Composable () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(Color(0xFF1B6B4A), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(text, Modifier.padding(start = 6.dp), color = Color.White, fontWeight = FontWeight.SemiBold)
    }
}

/** The icon of a picker footer button: kind 0 the dismiss icon, any other kind the confirm icon. */
fun ButtonIconContent(result: OAuthResult, kind: Int): @Composable () -> Unit = {
    NamedImage(if (kind == 0) result.dismissIcon.value else result.confirmIcon.value, 20)
}

/** Shared slot contents of the lexicon dialogs. */
object LexiconLambdas {
    /** A sheet entry's label. */
    val sheetItemLabel: @Composable (SheetItem) -> Unit = { item ->
        Text(item.label, color = Color.White, fontSize = 15.sp)
    }

    /** A drawable by name at a size. */
    val iconImage: @Composable (String, Int) -> Unit = { name, size -> NamedImage(name, size) }
}

/** The entries of a sheet; a tap reports the entry's index. */
@Composable
fun SheetItemList(options: Any?, itemLabel: @Composable (SheetItem) -> Unit, onItemClick: (Int) -> Unit) {
    val items = (options as? List<*>).orEmpty()
    Column(Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            val entry = item as? SheetItem ?: SheetItem(index.toString(), item.toString(), true)
            Box(
                Modifier
                    .fillMaxWidth()
                    .alpha(if (entry.enabled) 1f else 0.45f)
                    .clickable(enabled = entry.enabled) { onItemClick(index) }
                    .padding(vertical = 8.dp),
            ) {
                itemLabel(entry)
            }
        }
    }
}

// Compiled calling form.

/** A compiled-form row: the label, marked while selected; a tap runs onClick. */
fun EntryRow(label: String, selected: Boolean, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
    composeWith(composer, changed) {
        Text(
            label,
            Modifier
                .fillMaxWidth()
                .background(if (selected) Color(0xFF1B6B4A) else Color(0x1FFFFFFF), RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(horizontal = 10.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 15.sp,
        )
    }

fun DetailText(text: String, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Text(text, Modifier.padding(top = 4.dp), color = Color(0xE6FFFFFF), fontSize = 14.sp)
    }

/** A title over its content; the whole block takes the tap. */
fun LoadingTitledContent(title: String, content: Function2<Any?, Any?, Any?>, onClick: () -> Any?, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(8.dp)) {
            Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            ComposedSlot(content)
        }
    }

/** The content shown while a titled block waits for its data. */
class SlotContent(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer as Composer, changed as Int) {
            Text("\u2026", color = Color(0xB3FFFFFF), fontSize = 15.sp)
        }
        return Unit
    }
}

/**
 * A counted panel row: title and what is owned, then minus, the count and plus; a change of the
 * count goes to onChange.
 */
fun PanelRowItem(panel: PanelState, row: FeedRowUi, count: Int, onChange: (Any?) -> Any?, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Row(
            Modifier.fillMaxWidth().padding(top = 8.dp).background(Color(row.frameColor), RoundedCornerShape(8.dp)).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (row.imageUrl.isNotEmpty()) RemoteImageOf(row.imageUrl, 36f)
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(row.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(row.owned, color = Color(0xE6FFFFFF), fontSize = 13.sp)
            }
            ButtonText("\u2212", count > 0) { onChange(count - 1) }
            Text(count.toString(), Modifier.padding(horizontal = 8.dp), color = Color.White, fontWeight = FontWeight.Bold)
            ButtonText("+", row.maxSteps <= 0 || count < row.maxSteps) { onChange(count + 1) }
        }
    }

/** A sheet screen: top bar, title bar, the sheet's options (a tap picks one) and the action bar. */
fun CheckoutScreen(
    sheet: HaulFilterState,
    topBar: Function2<Any?, Any?, Any?>,
    titleBar: Function2<Any?, Any?, Any?>,
    actions: Function2<Any?, Any?, Any?>,
    onAction: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed) {
    Column(Modifier.fillMaxWidth().background(Color(0xF010283A), RoundedCornerShape(16.dp))) {
        ComposedSlot(topBar)
        ComposedSlot(titleBar)
        for (option in (sheet.options.value as? List<*>).orEmpty()) {
            val label = (option as? PossibleHaulOption)?.label ?: option.toString()
            OptionRow(label, label == sheet.selectedTitle.value, true) { onAction(label) }
        }
        ComposedSlot(actions)
    }
}

/** Space above a sheet's title, height dp tall. */
class BarContent(private val height: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer as Composer, changed as Int) { Spacer(Modifier.height(height.dp)) }
        return Unit
    }
}

/** A sheet's heading between its horizontal paddings. */
class TitleBarContent(private val heading: String, private val start: Float, private val end: Float) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer as Composer, changed as Int) {
            Text(heading, Modifier.padding(start = start.dp, end = end.dp, bottom = 8.dp), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        return Unit
    }
}

/** The status line and the picked option at the foot of a sheet. */
class ActionBarContent(private val sheet: HaulFilterState, private val action: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composeWith(composer as Composer, changed as Int) {
            Column(Modifier.fillMaxWidth().padding(12.dp)) {
                val status = sheet.status.value?.toString().orEmpty()
                if (status.isNotEmpty() && status != "0") Text(status, color = Color(0xE6FFFFFF), fontSize = 14.sp)
                val picked = sheet.selectedTitle.value?.toString().orEmpty()
                if (picked.isNotEmpty()) Text(picked, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        return Unit
    }
}

/** Text editing screens. */
object EditorScreens {
    /** The title, then the text field (with its hint) bound to the editor state. */
    @JvmStatic
    fun Editor(state: EditorState, actions: FishingActions, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(12.dp)) {
                Text(state.title.value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                OutlinedTextField(
                    value = state.text.value,
                    onValueChange = { state.text.value = it },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    placeholder = { Text(state.hint.value) },
                )
            }
        }
}

/** The rounded dark surface dialogs draw their content on. */
object DialogSurface {
    @JvmStatic
    fun Content(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Box(Modifier.fillMaxWidth().background(Color(0xF010283A), RoundedCornerShape(18.dp)).padding(16.dp)) {
                ComposedSlot(content)
            }
        }
}

/** A records filter option: its label; a tap makes it the focused one and applies it. */
class SpeciesRowContent(
    private val rows: List<*>,
    private val state: CatchState,
    private val actions: CallbackAdapter,
    private val bridge: FishingBridge,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val option = rows[(index as Number).toInt()] as RecordsOption
        composeWith(composer as Composer, 1) {
            Text(
                option.label,
                Modifier.fillMaxWidth().clickable(onClick = FriendActionClick(state, option, actions, 1)).padding(vertical = 6.dp),
                color = Color.White,
            )
        }
        return Unit
    }
}

/**
 * A fish lexicon row: a header row shows its group title and toggles the group; a fish row shows
 * the image content, title, detail and badge and opens the fish.
 */
class LexiconContent(
    private val rows: List<*>,
    private val handler: DelegatingHandler,
    private val image: d0.c_2,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val row = rows[(index as Number).toInt()] as LexiconRowUi
        composeWith(composer as Composer, 1) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .background(Color(row.background), RoundedCornerShape(8.dp))
                    .clickable { LexiconToggleAction(row, handler).invoke() }
                    .padding(horizontal = 10.dp, vertical = if (row.header) 10.dp else 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!row.header && row.imageUrl.isNotEmpty()) image.invoke(row.imageUrl, currentComposer, 0)
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(row.title, color = Color(row.textColor), fontSize = if (row.header) 16.sp else 15.sp, fontWeight = FontWeight.SemiBold)
                    if (row.detail.isNotEmpty()) Text(row.detail, color = Color(row.textColor), fontSize = 13.sp)
                }
                if (row.badge.isNotEmpty()) Text(row.badge, color = Color(row.textColor), fontWeight = FontWeight.Bold)
            }
        }
        return Unit
    }
}

/**
 * A waters or spots list row: icon or image content, title, detail and badge, indented by its
 * level; the selected row is marked. A tap on the row opens it (onScroll), on its icon selects it
 * (onSelect), on its second icon asks for more (onRemove).
 */
class RowItemContent(
    private val rows: List<ListRowUi>,
    private val image: d0.c_2,
    first: Any?,
    second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    private val state: LoginFormState = (if (first is LoginFormState) first else second) as LoginFormState
    private val callbacks: ListCallbacks = (if (first is ListCallbacks) first else second) as ListCallbacks

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val i = (index as Number).toInt()
        val row = rows[i]
        composeWith(composer as Composer, 1) {
            val selected = row.key.isNotEmpty() && row.key == state.selectedKey.value
            val tutorial = state.tutorial ?: state.listener
            Row(
                CommonUtils.onGloballyPositionedIf(Modifier, selected && tutorial != null, CallbackLambda(tutorial?.let { TutorialPosition(it) }, 0))
                    .fillMaxWidth()
                    .padding(start = (row.indent * 12).dp, bottom = 4.dp)
                    .background(Color(row.background), RoundedCornerShape(8.dp))
                    .border(if (selected) 2.dp else 0.dp, Color(0xFFF0C14A), RoundedCornerShape(8.dp))
                    .clickable { IndexCallbackAction(callbacks, i, 1).invoke() }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!row.imageUrl.isNullOrEmpty()) image.invoke(row.imageUrl, currentComposer, 0)
                else if (row.iconRes != 0) Box(Modifier.clickable { IndexCallbackAction(callbacks, i, 2).invoke() }) { ResourceImageOf(row.iconRes, 28) }
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(row.title, color = Color(row.textColor), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 2)
                    if (row.detail.isNotEmpty()) Text(row.detail, color = Color(row.textColor), fontSize = 13.sp)
                }
                if (row.favorite) Text("\u2605", color = Color(0xFFF0C14A))
                if (row.badge.isNotEmpty()) Text(row.badge, Modifier.padding(start = 6.dp), color = Color(row.textColor), fontWeight = FontWeight.Bold)
                if (row.secondaryIconRes != 0) Box(Modifier.clickable { IndexCallbackAction(callbacks, i, 3).invoke() }) { ResourceImageOf(row.secondaryIconRes, 24) }
            }
        }
        return Unit
    }
}

/** Tells the onboarding where the focused element is laid out (window px), so that it rings it. */
class TutorialPosition(private val callback: app.callbacks.Callback) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        val bounds = app.layout.LayoutBounds.windowBounds(coordinates as app.layout.LayoutBox)
        callback.onPositioned(bounds.left.toInt(), bounds.top.toInt(), bounds.width().toInt(), bounds.height().toInt())
    }
}

/** The haul detail card of a fish: the image content, name and detail; a tap runs onClick. */
object LexiconDetails {
    @JvmStatic
    fun drawHaulDetails(item: FishItemModel, image: d0.c_2, modifier: Modifier, onClick: () -> Any?, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Row(modifier.fillMaxWidth().clickable { onClick() }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                image.invoke(item.imageUrl, currentComposer, 0)
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(item.name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (item.detail.isNotEmpty()) Text(item.detail, color = Color(0xE6FFFFFF), fontSize = 13.sp)
                }
            }
        }
}

/** The fish lexicon screen, in the compiled calling form. */
object LexiconScreens {
    /** The image content of a lexicon row: the fish image at 48 dp. */
    @JvmField
    val rowImage = d0.c_2(1267702964, ComposableSlot.Slot14, false)

    /**
     * The lexicon: header content, title, spot label and icon, the count line, the search field
     * (search applies the text, the cross clears it), the rows (a tap toggles a species group or
     * opens a fish) and the trailing content.
     */
    @JvmStatic
    fun drawLexicon(state: app.search.LexiconUiState, handler: DelegatingHandler, header: d0.c_2, trailing: d0.c_2, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(Modifier.fillMaxSize().padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    header.invoke(currentComposer, 0)
                    Column(Modifier.weight(1f).padding(start = 10.dp)) {
                        Text(state.title.value?.toString().orEmpty(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        // The spot label is the url of the screen's spot image.
                        val spot = state.spotLabel.value?.toString().orEmpty()
                        if (spot.isNotEmpty()) RemoteImageOf(spot, 0f)
                    }
                    ResourceImageOf((state.iconRes.value as? Number)?.toInt() ?: 0, 40)
                }
                val count = state.countTitle.value?.toString().orEmpty()
                if (count.isNotEmpty()) Text(count, Modifier.padding(top = 6.dp), color = Color.White, fontSize = 14.sp)
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = state.query.value?.toString().orEmpty(),
                        onValueChange = { state.query.value = it },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                    )
                    ButtonText("\u2315", true) { SearchTextAction(handler, 0).invoke() }
                    ButtonText("\u2715", true) { SearchTextAction(handler, 1).invoke() }
                }
                // Suggestions matching the typed text; a tap takes the suggestion as the query and searches.
                val typed = state.query.value?.toString().orEmpty().trim()
                if (typed.isNotEmpty()) {
                    val matches = (state.suggestions.value as? List<*>).orEmpty().filterIsInstance<LexiconSuggestion>()
                        .filter { it.label.contains(typed, ignoreCase = true) && !it.label.equals(typed, ignoreCase = true) }
                        .take(6)
                    for (suggestion in matches) {
                        Text(
                            suggestion.label,
                            Modifier.fillMaxWidth().clickable {
                                state.query.value = suggestion.label
                                SearchTextAction(handler, 0).invoke()
                            }.padding(vertical = 6.dp, horizontal = 8.dp),
                            color = if (suggestion.speciesOption) Color(0xFFF0C14A) else Color.White,
                            fontSize = 14.sp,
                            fontWeight = if (suggestion.speciesOption) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp), content = LexiconLambda(state, handler, rowImage) as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
                // The trailing content is the profile button (onClick, composer, changed): it opens the profile.
                val activity = handler.delegate as android.app.Activity
                trailing.invoke({ activity.startActivity(android.content.Intent(activity, com.belrenia.client.ui.ProfileActivity::class.java)) }, currentComposer, 0)
            }
        }
}

/** The waters and spots list, in the compiled calling form. */
object LexiconLists {
    /**
     * The list screen: its header (icon, title, headline, status message) and the rows; a tap on a
     * row goes to the callbacks.
     */
    @JvmStatic
    fun drawSessionBar(state: LoginFormState, callbacks: ListCallbacks, image: d0.c_2, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(Modifier.fillMaxSize().padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ResourceImageOf(state.iconRes.value, 40)
                    Column(Modifier.weight(1f).padding(start = 10.dp)) {
                        Text(state.title.value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        if (state.headline.value.isNotEmpty()) Text(state.headline.value, color = Color(0xE6FFFFFF), fontSize = 14.sp)
                    }
                }
                if (state.message.value.isNotEmpty()) Text(state.message.value, Modifier.padding(top = 6.dp), color = Color(0xFFF0C14A), fontSize = 14.sp)
                if (state.loading.value) Text("\u2026", color = Color.White)
                @Suppress("UNCHECKED_CAST")
                LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp), content = LazyListContent(1, callbacks, state, image) as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
            }
        }
}

/** Icons of the form panels by drawable id (id, size). */
object ScreenLambdas {
    @JvmField
    val headerIcon = ComposableDefaults.headerIcon

    @JvmField
    val sectionIcon = ComposableDefaults.listIcon
}

/** A records filter chip; an unselected chip is faded. */
@Composable
fun configuredChip(text: String, selected: Boolean = true, onClick: () -> Unit) {
    RecordChip(text, selected, Modifier, onClick)
}

/** A gender tile: the gender's icon and label, dimmed unless it is the selected gender. */
@Composable
fun genderOptionChip(key: String, label: String, selected: String, modifier: Modifier, onClick: () -> Unit) {
    LabeledValue(key, label, selected, modifier, onClick)
}

/** A text callback that hands each text to the handler. */
class IndexedCallback(private val handler: StringCallback2, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        handler.onItemSelected(text)
    }
}

/** The key of a lazy list item: 19 a lexicon row's key, 22 a records option's id, others the item. */
class KeyLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        19 -> (item as LexiconRowUi).key
        22 -> (item as RecordsOption).id
        else -> item
    }
}

/** The record rows' detail views (catch picker and records screen), in the compiled calling form. */
object RecordDetailViews {
    @JvmField val borderColor: Long = o0.D_2.c(0x66FFFFFFL)
    @JvmField val labelColor: Long = o0.D_2.c(0xB3FFFFFFL)

    @JvmStatic
    fun sectionTitle(text: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { Text(text, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold) }

    @JvmStatic
    fun subtitle(text: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { Text(text, Modifier.padding(top = 4.dp), color = Color(0xE6FFFFFF), fontSize = 15.sp) }

    /**
     * A catch image: the named image at size dp with the background content behind it and the
     * badge content over it while highlighted; a locked catch is faded.
     */
    @JvmStatic
    fun catchImage(imageName: String, fishId: Int, waterId: Int, highlighted: Boolean, locked: Boolean, size: Int, badge: d0.c_2, background: d0.c_2, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Box(Modifier.alpha(if (locked) 0.45f else 1f), contentAlignment = Alignment.TopEnd) {
                background.invoke(currentComposer, 0)
                if (imageName.contains("://")) RemoteImageOf(imageName, size.toFloat()) else NamedImage(imageName, size)
                if (highlighted) badge.invoke(currentComposer, 0)
            }
        }

    /** An option tile of the catch picker; a tap toggles it. */
    @JvmStatic
    fun optionTile(state: CatchState, option: RecordOption, accent: d0.c_2, onToggle: (Any?) -> Unit, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(
                Modifier
                    .background(if (option.selected) Color(0xFF1B6B4A) else Color(0x33FFFFFF), RoundedCornerShape(8.dp))
                    .clickable(enabled = !state.isLoading()) { onToggle(option.key) }
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (option.selected) accent.invoke(currentComposer, 0)
                Text(option.label, color = Color.White, fontSize = 13.sp)
            }
        }
}

/** The records screen's filter rows, in the compiled calling form. */
object RecordsViews {
    @JvmField val messageBackground: Long = o0.D_2.c(0xCC10283AL)

    /** The three record modes; the background content sits behind them. */
    @JvmStatic
    fun modeTabs(state: CatchState, bridge: FishingBridge, background: d0.c_2, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Box(Modifier.fillMaxWidth()) {
                background.invoke(currentComposer, 0)
                Text(state.getMode(), Modifier.padding(8.dp), color = Color.White, fontWeight = FontWeight.Bold)
            }
        }

    /** The category, scope and sort chips. */
    @JvmStatic
    fun filterRow(state: CatchState, bridge: FishingBridge, adapter: CallbackAdapter, composer: Composer, changed: Int) =
        composeWith(composer, changed) { RecordFilters(state, bridge, adapter) }

    /** The fish or water picker. */
    @JvmStatic
    fun sourceFilter(state: CatchState, bridge: FishingBridge, adapter: CallbackAdapter, composer: Composer, changed: Int) =
        composeWith(composer, changed) { RecordDetails(state, bridge, adapter) }
}

/** The ranking screen's search bar and pager, in the compiled calling form. */
object RankingViews {
    @JvmField val cardBackground: Long = o0.D_2.c(0xCC10283AL)

    @JvmStatic
    fun searchBar(state: SearchState, onSearch: RankingCallback, bridge: BridgeHandler, onPage: RankingCallback, composer: Composer, changed: Int) =
        composeWith(composer, changed) { NameEditor(state, onSearch, bridge, onPage) }

    @JvmStatic
    fun pager(state: SearchState, onSearch: RankingCallback, bridge: BridgeHandler, onPage: RankingCallback, total: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) { RankingActions(state, onSearch, bridge, onPage, total) }
}
