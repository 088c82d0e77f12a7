/*
 * Draws a paged ranking screen with Jetpack Compose: a name search card, one card per ranked user,
 * and a row of paging buttons. RankingScreen reads the current reply and its flags from one shared
 * SearchState. It passes that same state, the two callbacks and the bridge on to NameEditor and
 * RankingActions, whose buttons call SearchState methods with onPrev and onNext. UserInfoCard
 * renders each entry and hands taps on it, together with onExtra, to DeferredAction. Every
 * composable casts bridge.target to UserRankingActivity to read string resources, so a bridge
 * aimed at any other object throws a ClassCastException.
 */
@file:JvmName("RankingViewsKt")

package app.lexicon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import adtracking.BridgeHandler
import app.belrenia.dto.BelreniaRankingEntryDto
import app.belrenia.ui.AppUtils
import app.client.ui.RankingCallback
import app.widgets.ScreenFrame
import androidx.compose.foundation.clickable as withClickable
import com.belrenia.client.R
import com.belrenia.client.ui.UserRankingActivity
import com.bumptech.glide.c_2
import java.text.NumberFormat

/**
 * Highlighted user cards use colorAccent and the others use colorMuted; colorHighlight fills the
 * buttons and the search card.
 */
val colorAccent = Color(0xB0286D3A)
val colorMuted = Color(0xA0135C8D)
val colorHighlight = Color(0xCC10283A)

@Composable
fun ActionItem(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    val contentColor = Color.White
    val fontWeight = FontWeight.Bold
    // Disabled actions are drawn faded instead of hidden
    val fadedModifier = Modifier.alpha(if (enabled) 1.0f else 0.45f)
    val shape = RoundedCornerShape(8.dp)
    // The fill is added before the padding, so the padded text sits inside the rounded fill and
    // the whole padded area takes taps.
    val backgroundModifier = fadedModifier.background(colorHighlight, shape)
    // With enabled false the item stays on screen but ignores taps.
    val clickableModifier = backgroundModifier.withClickable(enabled = enabled, onClick = onClick)
    Text(
        text = text,
        modifier = clickableModifier.padding(horizontal = 14.dp, vertical = 8.dp),
        color = contentColor,
        fontWeight = fontWeight
    )
}

@Composable
fun RankingActions(state: SearchState, onPrev: RankingCallback, bridge: BridgeHandler, onNext: RankingCallback, total: Int) {
    // Labels come from the activity's resources, so the bridge target must be a
    // UserRankingActivity.
    val context = bridge.target as UserRankingActivity
    // 20 entries per page, the step is the 1-based position of the first entry
    val currentPage = ((state.getStep() - 1) / 20) + 1
    // The first button stays usable on page one while enabledState is set.
    val hasPrev = state.getStep() > 1 || state.enabledState.value
    val rowModifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 4.dp)
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // This button calls showFirstPage.
        ActionItem(text = context.getString(R.string.ranking_previous), enabled = hasPrev, onClick = { state.showFirstPage(onPrev, onNext) })
        Spacer(modifier = Modifier.width(10.dp))
        // This button is enabled only past the first entry and calls showPreviousPage.
        ActionItem(text = context.getString(R.string.ranking_next20), enabled = state.getStep() > 1, onClick = { state.showPreviousPage(onPrev, onNext) })
        // The label fills in the current page and the total passed in, which RankingScreen takes
        // from pageCount.
        val s = context.getString(R.string.ranking_page_total, currentPage, total)
        // The weight lets the page text take the free width, which pushes the last button to the
        // right edge.
        val pageModifier = Modifier.weight(1.0f, true).padding(horizontal = 12.dp)
        Text(text = s, modifier = pageModifier, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        val s1 = context.getString(R.string.ranking_back)
        // The last button is enabled only while loadingState holds true, and it calls
        // showNextPage.
        val hasMore = state.loadingState.value
        ActionItem(text = s1, enabled = hasMore, onClick = { state.showNextPage(onPrev, onNext) })
    }
}

@Composable
fun UserInfoCard(entry: BelreniaRankingEntryDto, highlighted: Boolean, bridge: BridgeHandler, onSelect: RankingCallback) {
    // Icons are drawable resources looked up by name
    val rankingIcon: @Composable (String) -> Unit = { name ->
        val iconContext = LocalContext.current
        Image(
            painter = painterResource(iconContext.resources.getIdentifier(name, "drawable", iconContext.packageName)),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
    // The placeholder and all label text are read from the activity's resources.
    val context = bridge.target as UserRankingActivity
    var s = entry.name
    // An empty name falls back to a placeholder, so the header never shows a blank name.
    if (s.isEmpty()) {
        s = context.getString(R.string.ranking_user_placeholder)
    }
    val rawDto = entry.raw
    // The Boolean result decides whether the extra suffix is added to the summary line below.
    val isSupporter = c_2.c(rawDto, "isSupporter")
    val stringBuilder = StringBuilder()
    // The summary always starts with the item count, formatted through AppUtils for the user.
    val s2 = context.getString(R.string.ranking_items_count, AppUtils.formatInteger(context, entry.haulCount))
    stringBuilder.append(s2)
    if (isSupporter) {
        // The suffix is joined to the count with a bullet, for example "count • label".
        val s1 = " \u2022 " + context.getString(R.string.ranking_liquid_around)
        stringBuilder.append(s1)
    }
    val sF = stringBuilder.toString()
    // Only the card that RankingScreen marks as highlighted gets the accent fill.
    val cardColor = if (highlighted) colorAccent else colorMuted
    val spacedModifier = Modifier.fillMaxWidth().padding(bottom = 4.dp)
    val shape = RoundedCornerShape(8.dp)
    val backgroundModifier = spacedModifier.background(cardColor, shape)
    // A tap builds a DeferredAction with 3, the callback and this entry, and invokes it at once.
    val selectModifier = backgroundModifier.withClickable { DeferredAction(3, onSelect, entry).invoke() }
    val paddedModifier = selectModifier.padding(horizontal = 10.dp, vertical = 6.dp)
    Column(modifier = paddedModifier) {
        // The header combines the entry's rank with the resolved name.
        val stringRes = context.getString(R.string.ranking_header, entry.rank, s)
        Text(text = stringRes, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 15.sp, lineHeight = 18.sp)
        Row(modifier = Modifier.padding(top = 1.dp), verticalAlignment = Alignment.CenterVertically) {
            rankingIcon("ic_score_bgtransparent")
            // The score is formatted with an integer NumberFormat for the user's locale, while the
            // XP value below goes through AppUtils.formatInteger.
            val instance = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(context))
            val formattedScore = instance.format(entry.score)
            // One start padding is shared by the score text and the XP text.
            val textModifier = Modifier.padding(start = 4.dp)
            Text(text = formattedScore, modifier = textModifier, color = Color.White, fontSize = 13.sp, lineHeight = 16.sp)
            Spacer(modifier = Modifier.width(12.dp))
            rankingIcon("ic_xp_bgtransparent")
            val formattedXp = AppUtils.formatInteger(context, entry.xp)
            Text(text = formattedXp, modifier = textModifier, color = Color.White, fontSize = 13.sp, lineHeight = 16.sp)
        }
        Text(text = sF, color = Color.White, fontSize = 13.sp, lineHeight = 16.sp)
    }
}

@Composable
fun NameEditor(state: SearchState, onPrev: RankingCallback, bridge: BridgeHandler, onNext: RankingCallback) {
    val context = bridge.target as UserRankingActivity
    // The Compose state holder visibleState decides whether the input area is shown or collapsed.
    val nameFlag = state.visibleState
    val cardModifier = Modifier.fillMaxWidth().background(colorHighlight, RoundedCornerShape(8.dp)).padding(12.dp)
    Column(modifier = cardModifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val toggle = nameFlag.value
            // The label is chosen in order: the search label while the editor is open; the
            // hidden-name string if enabledState is set; the typed text if it is non-empty;
            // otherwise the search label.
            val labelText = if (!toggle) {
                context.getString(R.string.ranking_search_label)
            } else if (state.enabledState.value) {
                context.getString(R.string.ranking_name_hidden)
            } else if (state.getText().length > 0) {
                state.getText()
            } else {
                context.getString(R.string.ranking_search_label)
            }
            Text(
                text = labelText,
                modifier = Modifier.weight(1.0f, true),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            // The toggle shows the "off" string while the flag is true and the "on" string while
            // it is false.
            val toggleLabel = if (nameFlag.value) {
                context.getString(R.string.ranking_off)
            } else {
                context.getString(R.string.ranking_on)
            }
            ActionItem(text = toggleLabel) {
                // Flipping the flag recomposes this card, which opens or collapses the input area
                // below.
                nameFlag.value = !nameFlag.value
            }
        }
        // The text field and its buttons appear only while the flag is false.
        if (!nameFlag.value) {
            val stateValue = state.inputState.value
            val fieldModifier = Modifier.fillMaxWidth().padding(top = 10.dp)
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            // The keyboard Done action runs the same searchByText call as the text-input button
            // below.
            val defaultEditorActions = KeyboardActions(onDone = { state.searchByText(onPrev, onNext) })
            // The field gets a light fill with dark text so it stands out against the dark card.
            val fieldColors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color(0xFFF4F6F8),
                unfocusedContainerColor = Color(0xFFF4F6F8),
                focusedTextColor = Color(0xFF1B1F24),
                unfocusedTextColor = Color(0xFF1B1F24)
            )
            OutlinedTextField(
                value = stateValue,
                onValueChange = { value -> state.setInput(value) },
                modifier = fieldModifier,
                placeholder = {
                    Text(text = (bridge.target as UserRankingActivity).getString(R.string.ranking_search_label))
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = defaultEditorActions,
                singleLine = true,
                colors = fieldColors
            )
            val editButtonRowModifier = Modifier.fillMaxWidth().padding(top = 10.dp)
            Row(modifier = editButtonRowModifier, horizontalArrangement = Arrangement.End) {
                // This button calls showOwnEntry, the other two run a text search and a global
                // search, and all three get both callbacks.
                ActionItem(text = context.getString(R.string.ranking_name_hidden), onClick = { state.showOwnEntry(onPrev, onNext) })
                Spacer(modifier = Modifier.width(8.dp))
                ActionItem(text = context.getString(R.string.ranking_text_input), onClick = { state.searchByText(onPrev, onNext) })
                Spacer(modifier = Modifier.width(8.dp))
                ActionItem(text = context.getString(R.string.ranking_glob), onClick = { state.searchGlobal(onPrev, onNext) })
            }
        }
    }
}

@Composable
fun RankingScreen(session: SearchState, onPrev: RankingCallback, bridge: BridgeHandler, onNext: RankingCallback, onExtra: RankingCallback, content: @Composable () -> Unit) {
    // The selected reply is null until one is stored, and the code below treats null as an empty
    // list with zero pages.
    val dto = session.selectedState.value
    val title = session.pendingInput.value
    // The step is held as a number and turned into an Int for ScreenFrame.
    val currentStep = session.indexState.value.toInt()
    ScreenFrame(title, currentStep, {}) {
        Column(modifier = Modifier.fillMaxWidth()) {
            NameEditor(session, onPrev, bridge, onNext)
            // A search the server matched with no player says so.
            if (dto != null && session.getText().isNotEmpty() && !session.found.value) {
                Text(text = (bridge.target as UserRankingActivity).getString(R.string.ranking_status_not_found, session.getText()),
                    modifier = Modifier.padding(top = 8.dp), color = Color.White, fontSize = 14.sp)
            }
            // Each entry gets its own card, and only the entry whose rank equals the reply's
            // highlightedRank is drawn highlighted.
            dto?.entries.orEmpty().forEach { entry ->
                UserInfoCard(entry, entry.rank == dto?.highlightedRank, bridge, onExtra)
            }
            // With no reply yet, the page count is 0.
            RankingActions(session, onPrev, bridge, onNext, dto?.pageCount ?: 0)
            // Extra content from the caller is drawn below the paging row.
            content()
        }
    }
}

/** A ranking entry card in the compiled calling form, for the list item lambdas. */
@JvmName("UserInfoCardCall")
fun UserInfoCard(entry: BelreniaRankingEntryDto, highlighted: Boolean, bridge: BridgeHandler, onSelect: RankingCallback, composer: Composer, changed: Int) =
    composeWith(composer, changed) { UserInfoCard(entry, highlighted, bridge, onSelect) }

/** The page count of a ranking reply, 20 users a page. */
val app.belrenia.dto.BelreniaRankingDto.pageCount: Int get() = (total + 19) / 20

/** The users of a ranking reply, as the list shows them. */
val app.belrenia.dto.BelreniaRankingDto.entries: List<BelreniaRankingEntryDto> get() = users

/** The rank the reply focuses on (the user's own, or the searched one). */
val app.belrenia.dto.BelreniaRankingDto.highlightedRank: Int get() = focusRank

