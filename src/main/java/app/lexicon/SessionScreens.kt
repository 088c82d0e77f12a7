/*
 * Builds the Compose UI for an events screen from a BonusPickState and sends taps to
 * FishingActions. ConfiguredEventsScreen hands off to drawSessionContent, which draws an optional
 * backdrop under a scrolling column of rounded cards: header, details, prizes, action button,
 * standings and summary. Each card reads state fields through .value and skips a part when its
 * string is empty, its icon id is 0 or its show flag is false. The row composables drawOptionItem,
 * drawGroupItem and drawStatusItem pass the list position of a tapped entry back to the actions.
 * The colors and slot lambdas at the top are shared by every card.
 */
@file:JvmName("SessionScreens")

package app.lexicon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.FishingActions

/**
 * Every card's background uses accentColor, and most text on the cards uses labelColor.
 */
private val accentColor    = Color(0xCC10283A)
private val labelColor     = Color(0xE6FFFFFF)
/**
 * drawOptionItem fills a row with dividerColor when the item is highlighted and with overlayColor
 * otherwise.
 */
private val dividerColor   = Color(0x33FFF1A8)
private val overlayColor   = Color(0x1FFFFFFF)

/**
 * These slots take plain strings: the backdrop is the image at its URL, the highlight icon the
 * drawable of its name, the others are drawn as Text. Swapping one lambda changes every place that
 * uses it.
 */
private val backdropContent: @Composable (String) -> Unit = { value ->
    RemoteImageOf(value, 0f)
}

/**
 * Draws its string as Text. It serves the link icon, the standing icons and the status item icons.
 */
private val emojiIcon: @Composable (String) -> Unit = { value ->
    Text(text = value)
}

/**
 * The header badge is its only user. The tap handling comes from the Box around it, not from this
 * slot.
 */
private val headerBadgeContent: @Composable (String) -> Unit = { value ->
    Text(text = value)
}

/**
 * Passes the icon name to NamedImage together with the fixed value 24.
 */
private val highlightIconContent: @Composable (String) -> Unit = { value ->
    NamedImage(value, 24)
}

/**
 * Takes a drawable resource id rather than a string. The null contentDescription leaves the image
 * without an accessibility label. Every caller treats id 0 as "no icon" and does not call this
 * slot.
 */
private val drawableIcon: @Composable (Int) -> Unit = { resId ->
    Image(painter = painterResource(id = resId), contentDescription = null)
}

/**
 * Each of the four parts is drawn only when its string is non-empty. With all four empty, the card
 * still shows as a rounded box with 14dp of padding on each side.
 */
@Composable
fun drawHeaderSection(session: BonusPickState, actions: FishingActions) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(accentColor)
            .padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is limited to one line and is cut with an ellipsis.
        if (session.headerLabel.value.isNotEmpty())
            Text(
                text = session.headerLabel.value,
                color = labelColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        if (session.headerBadge.value.isNotEmpty()) {
            // The Box spans the full card width and carries the click, so a tap beside the badge
            // also calls onHeaderBadgeClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clickable { actions.onHeaderBadgeClick() },
                contentAlignment = Alignment.Center
            ) {
                headerBadgeContent(session.headerBadge.value)
            }
        }
        // The title may wrap to two lines, and a 10dp gap separates it from whatever is drawn
        // above it.
        if (session.title.value.isNotEmpty())
            Text(
                text = session.title.value,
                modifier = Modifier.padding(top = 10.dp),
                color = labelColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        if (session.subtitle.value.isNotEmpty())
            Text(
                text = session.subtitle.value,
                modifier = Modifier.padding(top = 4.dp),
                color = labelColor,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
    }
}

@Composable
fun drawDetailsSection(session: BonusPickState, actions: FishingActions) {
    // spacedBy(6.dp) puts space only between children that are actually placed, so hidden parts
    // leave no gaps. Most parts need both their show flag and non-empty text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(accentColor)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        if (session.showCaption.value && session.caption.value.isNotEmpty())
            Text(
                text     = session.caption.value,
                color    = labelColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

        // This row depends only on showHighlight. If highlightText is empty, the row still takes
        // up space.
        if (session.showHighlight.value) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (session.highlightIcon.value.isNotEmpty())
                    highlightIconContent(session.highlightIcon.value)
                // weight(1f) gives the text the width left after the icon, so the ellipsis after
                // three lines works. The 8dp start gap appears only when an icon is drawn, so an
                // empty highlightIcon gives 0dp.
                Text(
                    text     = session.highlightText.value,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = if (session.highlightIcon.value.isNotEmpty()) 8.dp else 0.dp),
                    color    = labelColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }

        if (session.showInfo.value && session.info.value.isNotEmpty())
            Text(
                text     = session.info.value,
                color    = labelColor,
                fontSize = 14.sp
            )

        if (session.showDetail.value && session.detail.value.isNotEmpty())
            Text(
                text     = session.detail.value,
                color    = labelColor,
                fontSize = 14.sp
            )

        if (session.showFooter.value && session.footer.value.isNotEmpty()) {
            Text(
                text     = session.footer.value,
                color    = labelColor,
                fontSize = 14.sp
            )
        }
        // The link row depends only on showLink. The whole row, icon included, is one tap target,
        // and linkTitle is drawn even when it is empty.
        if (session.showLink.value) {
            Row(
                modifier = Modifier.clickable { actions.onLinkClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (session.linkIcon.value.isNotEmpty())
                    emojiIcon(session.linkIcon.value)
                // The 10dp start padding is applied whether or not a link icon precedes it.
                Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                    Text(
                        text = session.linkTitle.value,
                        color = labelColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    if (session.linkSubtitle.value.isNotEmpty())
                        Text(
                            text = session.linkSubtitle.value,
                            color = labelColor,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                }
            }
        }

    }
}

@Composable
fun drawSummarySection(session: BonusPickState, actions: FishingActions) {
    // The title row is always drawn once the section is shown. summaryIcon uses 0 to mean no icon.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(accentColor)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (session.summaryIcon.value != 0)
                drawableIcon(session.summaryIcon.value)
            Text(
                text = session.summaryTitle.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (session.summaryIcon.value != 0) 8.dp else 0.dp),
                color = labelColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        if (session.summaryText.value.isNotEmpty())
            Text(
                text = session.summaryText.value,
                modifier = Modifier.padding(top = 6.dp),
                color = labelColor,
                fontSize = 14.sp
            )

        // The row is drawn only when there are items, so an empty list adds neither the row nor
        // its 8dp top padding.
        if (session.summaryItems.value.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each item gets an equal share of the row width. A tap reports the item's
                // position, so tapping the third item calls onSummaryItemClick(2).
                session.summaryItems.value.forEachIndexed { i, item ->
                    drawStatusItem(item, Modifier.weight(1f).clickable { actions.onSummaryItemClick(i) })
                }
            }
        }
    }
}

@Composable
fun drawOptionItem(i: Int, item: EventsStandingUi, actions: FishingActions) {
    // The modifiers apply clip, then background, then clickable, then padding. This keeps the fill
    // and the ripple inside the rounded corners and makes the padded area part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (item.highlighted) dividerColor else overlayColor)
            .clickable { actions.onStandingClick(i) }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the label drops its 8dp start gap so it sits flush with the row's
        // padding.
        if (item.icon.isNotEmpty())
            emojiIcon(item.icon)
        Text(
            text = item.label,
            modifier = Modifier
                .weight(1f)
                .padding(start = if (item.icon.isNotEmpty()) 8.dp else 0.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * JvmName changes only the method name seen from the JVM. Kotlin callers such as
 * ConfiguredEventsScreen still call drawSessionContent.
 */
@JvmName("BonusPickContent")
@Composable
fun drawSessionContent(session: BonusPickState, actions: FishingActions) {
    // The Box stacks its children, so the backdrop drawn first lies under the column. Because it
    // sits outside the scrolling column, it stays in place while the cards scroll.
    Box(modifier = Modifier.fillMaxSize()) {
        if (session.backdrop.value.isNotEmpty()) backdropContent(session.backdrop.value)
        // The system bar insets are applied before verticalScroll, so the scroll viewport stays
        // inside the bars. The padding after verticalScroll belongs to the scrolled content, so
        // the 108dp bottom gap shows only once the user has scrolled to the end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 108.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            drawHeaderSection(session, actions)
            drawDetailsSection(session, actions)

            // With showPrizes set, the title is drawn even if prizesTitle is empty, and an empty
            // prizes list leaves only the title.
            if (session.showPrizes.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(accentColor)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = session.prizesTitle.value,
                        color = labelColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Each prize receives its list position, which drawGroupItem later passes to
                    // onPrizeClick and onPrizeItemClick.
                    session.prizes.value.forEachIndexed { i, item -> drawGroupItem(i, item, actions) }
                }
            }

            if (session.showActionButton.value) {
                val enabled = session.actionButtonEnabled.value
                // A highlight requires the button to be enabled. For example, highlighted true
                // with enabled false gives the grey fill, 12dp vertical padding, white 16sp text
                // and no click response.
                val highlighted = session.actionButtonHighlighted.value && enabled
                // Gold when highlighted, green when enabled, grey otherwise
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            if (highlighted) Color(0xFFF0C14A)
                            else if (enabled) Color(0xFF1B6B4A)
                            else Color(0xFF3A4650)
                        )
                        .clickable(enabled = enabled) { actions.onActionButtonClick() }
                        .padding(horizontal = 14.dp, vertical = if (highlighted) 16.dp else 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (session.actionButtonIcon.value != 0)
                        drawableIcon(session.actionButtonIcon.value)
                    Text(
                        text = session.actionButtonLabel.value,
                        modifier = Modifier.padding(start = if (session.actionButtonIcon.value != 0) 8.dp else 0.dp),
                        color = if (highlighted) Color(0xFF2A1C10) else Color.White,
                        fontSize = if (highlighted) 18.sp else 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            // The standings card appears when any one of its three parts has something to show. A
            // set note flag alone is enough, even with no title and no rows.
            if (session.standingsTitle.value.isNotEmpty() || session.showStandingsNote.value || session.standings.value.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(accentColor)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (session.standingsTitle.value.isNotEmpty())
                        Text(
                            text = session.standingsTitle.value,
                            color = labelColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    // The note depends only on its flag, so an empty standingsNote still produces
                    // an empty Text.
                    if (session.showStandingsNote.value)
                        Text(
                            text = session.standingsNote.value,
                            color = labelColor,
                            fontSize = 15.sp
                        )
                    // Each standing row receives its index, and onStandingClick reports that index
                    // when the row is tapped.
                    session.standings.value.forEachIndexed { i, item -> drawOptionItem(i, item, actions) }
                }
            }

            // The summary card is drawn only when showSummary is set, whatever the summary fields
            // hold.
            if (session.showSummary.value)
                drawSummarySection(session, actions)
        }
    }
}

@Composable
fun drawGroupItem(i: Int, item: EventsPrizeUi, actions: FishingActions) {
    // A prize is clickable only when it has items. A prize with an empty items list is just a
    // title row and does not respond to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = item.items.isNotEmpty()) { actions.onPrizeClick(i) }
    ) {
        // As in the other title rows, icon id 0 drops both the image and the 8dp gap.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (item.icon != 0)
                drawableIcon(item.icon)
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (item.icon != 0) 8.dp else 0.dp),
                color = labelColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        if (item.items.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each entry reports both indices. Tapping the second item of the first prize
                // calls onPrizeItemClick(0, 1).
                item.items.forEachIndexed { itemIndex, entry ->
                    drawStatusItem(entry, Modifier.weight(1f).clickable { actions.onPrizeItemClick(i, itemIndex) })
                }
            }
        }
    }
}

@Composable
fun drawStatusItem(item: EventsItemUi, modifier: Modifier) {
    // The caller's modifier comes first, so its weight and clickable apply to the outer bounds.
    // After it come a minimum height of 72dp, a border of 3.5dp when selected or 1.5dp otherwise,
    // and the fill. The border color and text color are built from the item's borderColor and
    // textColor fields.
    Row(
        modifier = modifier
            .heightIn(min = 72.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                if (item.selected) 3.5.dp else 1.5.dp,
                Color(item.borderColor),
                RoundedCornerShape(8.dp)
            )
            .background(Color(0x33101828))
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the label keeps its 6dp start padding, because that padding does not
        // depend on the icon.
        if (item.icon.isNotEmpty())
            emojiIcon(item.icon)
        Text(
            text = item.label,
            modifier = Modifier.weight(1f).padding(start = 6.dp),
            color = Color(item.textColor),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/** The fishing events screen. */
@Composable
fun ConfiguredEventsScreen(session: BonusPickState, actions: FishingActions) {
    drawSessionContent(session, actions)
}
