/*
 * Builds the Compose UI for a records screen: a header, filter chips, a focus picker, record rows
 * and a pager. RecordsScaffold stacks SessionHeader, RecordFilters, RecordDetails, the caller's
 * content and RecordsPager inside a ScreenFrame. LexiconScreenContent builds the same stack
 * without the filters and draws rows from session.status in place of the caller's content. Every
 * section reads its state from the session: the category string, scope, sortByLevel, focusLocked,
 * query, firstRank and hasNextPage. Most taps go to the CallbackAdapter or to RecordsClickAction
 * with an integer code, while the focus toggle and the query text write to session state directly.
 * Strings come from activity.host cast to RecordsActivity, so any other host type throws
 * ClassCastException.
 */
package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrenia.client.R
import com.belrenia.client.ui.RecordsActivity
import app.belrenia.ui.CallbackAdapter
import app.client.ui.RecordsHolder
import app.widgets.ScreenFrame
import app.widgets.SectionTitle
import game.fishing.FishingBridge

/**
 * A Text styled as a button. When disabled it dims to 45% opacity, and clickable(enabled = false)
 * drops taps, so callers pass their condition as enabled rather than checking it inside onClick.
 */
@Composable
fun ActionButton(
  text: String,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  // Modifier order matters here. alpha comes first and fades everything. background comes before
  // padding, so the rounded fill covers the padded area. clickable also comes before padding, so
  // the whole padded box takes taps.
  Text(
    text = text,
    modifier = Modifier
      .alpha(if (enabled) 1f else 0.45f)
      .background(borderColor, RoundedCornerShape(8.dp))
      .clickable(enabled = enabled, onClick = onClick)
      .padding(horizontal = 14.dp, vertical = 8.dp),
    color = Color.White,
    fontWeight = FontWeight.SemiBold,
  )
}

/**
 * A selected chip draws at full opacity in semibold, an unselected one at 78% in normal weight.
 * The chip stays clickable while selected, so tapping it fires onClick again. One line with
 * ellipsis keeps chips that share a row at the same height.
 */
@Composable
fun RecordChip(
  text: String,
  selected: Boolean,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  Text(
    text = text,
    modifier = modifier
      .alpha(if (selected) 1f else 0.78f)
      .background(borderColor, RoundedCornerShape(8.dp))
      .clickable(onClick = onClick)
      .padding(horizontal = 8.dp, vertical = 6.dp),
    color = Color.White,
    fontSize = 14.sp,
    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    textAlign = TextAlign.Center,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}

/**
 * A top-level fill shared by chips, buttons, the header panel, the details panel and the page
 * label.
 */
val borderColor = Color(0xCC10283A)

/**
 * Wraps the sections in ScreenFrame. The frame takes the title and badge count read through .value
 * on the session, plus the controls function.
 */
@Composable
fun RecordsScaffold(
  session: RecordsViewModel,
  activity: FishingBridge,
  actions: CallbackAdapter,
  viewBoxHolder: RecordsHolder,
  modelHolder: RecordsHolder,
  header: @Composable () -> Unit,
  controls: Function<Unit>,
  content: @Composable () -> Unit,
) {
  ScreenFrame(session.title.value, session.badgeCount.value, controls) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(14.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // Top-to-bottom order of the screen. content() sits between the details panel and the pager,
      // so the caller's list appears above the page controls.
      SessionHeader(session, activity, header)
      RecordFilters(session, activity, actions)
      RecordDetails(session, activity, actions)
      content()
      RecordsPager(session, activity, actions)
    }
  }
}

/**
 * Scope "own" picks the own-variant subtitle, and anything else picks the global variant. The
 * badge composable goes into SectionTitle's content slot beside the title.
 */
@Composable
fun SessionHeader(session: RecordsViewModel, activity: FishingBridge, badge: @Composable () -> Unit) {
  val own = session.getScope() == "own"
  val kind = session.category
  val context = activity.host as RecordsActivity
  // Any category other than "fish" or "water", including "belrenia", gets the packet title.
  val title = when (kind) {
    "fish" -> context.getString(R.string.fishropedia_title_model)
    "water" -> context.getString(R.string.fishropedia_title_viewbox)
    else -> context.getString(R.string.fishropedia_title_packet)
  }
  // For example, category "water" with scope "global" resolves records_subtitle_viewbox_global. A
  // category other than "fish" or "water" falls to the packet strings.
  val subtitle = when (session.category) {
    "fish" -> if (own) context.getString(R.string.records_subtitle_model_own) else context.getString(R.string.records_subtitle_model_global)
    "water" -> if (own) context.getString(R.string.records_subtitle_viewbox_own) else context.getString(R.string.records_subtitle_viewbox_global)
    else -> if (own) context.getString(R.string.records_subtitle_packet_own) else context.getString(R.string.records_subtitle_packet_global)
  }
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(borderColor, RoundedCornerShape(8.dp))
      .padding(14.dp),
  ) {
    SectionTitle(title, 22.sp, content = badge)
    // The "belrenia" category shows no subtitle, though one is still resolved above.
    if (session.category != "belrenia") Text(subtitle, modifier = Modifier.padding(top = 4.dp), color = Color.White, fontSize = 15.sp)
  }
}

/**
 * Lays out three rows: category, scope and sort. Every chip has weight 1f, so the chips in a row
 * split its width equally.
 */
@Composable
fun RecordFilters(session: RecordsViewModel, activity: FishingBridge, actions: CallbackAdapter) {
  Column(modifier = Modifier.fillMaxWidth()) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      val context = activity.host as RecordsActivity
      // Each chip sends its category string to actions.setSelectedCategory. The highlight reads
      // session.category, so a chip only shows as selected once the session holds the new value.
      RecordChip(context.getString(R.string.fishropedia_category_belrenia), session.category == "belrenia", Modifier.weight(1f), onClick = { actions.setSelectedCategory("belrenia") })
      RecordChip(context.getString(R.string.fishropedia_category_model), session.category == "fish", Modifier.weight(1f), onClick = { actions.setSelectedCategory("fish") })
      RecordChip(context.getString(R.string.fishropedia_category_viewbox), session.category == "water", Modifier.weight(1f), onClick = { actions.setSelectedCategory("water") })
    }
    Spacer(Modifier.height(4.dp))
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      val context = activity.host as RecordsActivity
      // The scope chips pass "global" or "own" to actions.setSearchText, while their highlight
      // reads session.getScope(). If the scope is neither value, neither chip is highlighted.
      RecordChip(context.getString(R.string.records_scope_global), session.getScope() == "global", Modifier.weight(1f), onClick = { actions.setSearchText("global") })
      RecordChip(context.getString(R.string.records_scope_own), session.getScope() == "own", Modifier.weight(1f), onClick = { actions.setSearchText("own") })
    }
    Spacer(Modifier.height(4.dp))
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      val context = activity.host as RecordsActivity
      // The two sort chips are the two sides of one boolean. The degree chip is selected when
      // sortByLevel is false, so exactly one of the two is always highlighted.
      RecordChip(context.getString(R.string.sort_degree), !session.sortByLevel.value, Modifier.weight(1f), onClick = { actions.setFlag(false) })
      RecordChip(context.getString(R.string.sort_level), session.sortByLevel.value, Modifier.weight(1f), onClick = { actions.setFlag(true) })
    }
  }
}

/**
 * A tappable row. An optional text icon, the title and an optional detail line are drawn on a
 * background taken from record.color.
 */
@Composable
fun RecordRow(
  record: RecordsRowUi,
  trailing: @Composable () -> Unit,
  onClick: () -> Unit,
) {
  val icon: @Composable (String) -> Unit = { Text(it) }
  // The first padding sits outside the background and the click area, which leaves a 4dp gap under
  // each row that shows no color and takes no taps.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 4.dp)
      .background(Color(record.color), RoundedCornerShape(8.dp))
      .clickable(onClick = onClick)
      .padding(horizontal = 8.dp, vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon and its spacer appear only for a non-empty icon string, and the icon is drawn as
    // plain text.
    if (record.icon.isNotEmpty()) {
      icon(record.icon)
      Spacer(Modifier.width(8.dp))
    }
    Column(modifier = Modifier.weight(1f)) {
      Text(
        text = record.title,
        color = Color.White,
        fontSize = 15.sp,
        lineHeight = 18.sp,
        softWrap = true,
      )
      // The trailing slot is called only when detail is non-empty, so a row without detail never
      // composes trailing.
      if (record.detail.isNotEmpty()) {
        Row(
          modifier = Modifier.padding(top = 1.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          trailing()
          Text(
            text = record.detail,
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
          )
        }
      }
    }
  }
}

@JvmName("PagerBar")
@Composable
fun RecordsPager(session: RecordsViewModel, activity: FishingBridge, actions: CallbackAdapter) {
  // Pages hold 20 records; firstRank is 1-based.
  val page = (session.firstRank - 1) / 20 + 1
  // For example, firstRank 41 gives (41 - 1) / 20 + 1 = 3. Integer division means any firstRank
  // from 41 to 60 shows page 3.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val context = activity.host as RecordsActivity
    // Prev and the page label share the condition firstRank > 1, so both are inert on the first
    // page. Next is enabled by hasNextPage, and each tap goes through RecordsClickAction with its
    // own code.
    ActionButton(context.getString(R.string.records_page_prev), session.firstRank > 1, onClick = RecordsClickAction(actions, 0))
    // Weight 1f lets the label fill the space between the buttons. The horizontal padding before
    // background leaves 4dp gaps beside each button, and clickable comes first so taps cover those
    // gaps.
    Text(
      text = context.getString(R.string.records_page, page),
      modifier = Modifier
        .weight(1f)
        .clickable(enabled = session.firstRank > 1, onClick = RecordsClickAction(actions, 6))
        .padding(horizontal = 4.dp)
        .background(borderColor, RoundedCornerShape(8.dp))
        .padding(vertical = 8.dp),
      color = Color.White,
      fontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.Center,
    )
    ActionButton(context.getString(R.string.records_page_next), session.hasNextPage.value, onClick = RecordsClickAction(actions, 7))
  }
}

/**
 * A focus picker. When unlocked it shows a prompt, a query field, a matching options list and the
 * search/reset buttons. When locked it shows only the focused item's name.
 */
@Composable
fun RecordDetails(
  session: RecordsViewModel,
  activity: FishingBridge,
  actions: CallbackAdapter,
) {
  val context = activity.host as RecordsActivity
  // When locked, the id comes from focusedFishId for "fish" and from focusedWaterId for any other
  // category. An id of 0 or less gives the prompt. The lookup checks session.options first, then
  // focusedOption if its id matches. For example, with focusedWaterId 12 absent from options but
  // focusedOption.id 12, the name comes from focusedOption.
  val focusedText = if (!session.focusLocked.value) {
    when (session.category) {
      "fish" -> context.getString(R.string.fishropedia_select_model)
      else -> context.getString(R.string.fishropedia_select_viewbox)
    }
  } else {
    val focused = if (session.category == "fish") session.focusedFishId.value else session.focusedWaterId.value
    val name = if (focused > 0) {
      val match = session.options.firstOrNull { it.id == focused }
      if (match != null) match.name else session.focusedOption?.takeIf { it.id == focused }?.name
    } else {
      null
    }
    name ?: when (session.category) {
      "fish" -> context.getString(R.string.fishropedia_select_model)
      else -> context.getString(R.string.fishropedia_select_viewbox)
    }
  }

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(borderColor, RoundedCornerShape(8.dp))
      .padding(12.dp),
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = focusedText,
        modifier = Modifier.weight(1f),
        color = Color.White,
        fontWeight = FontWeight.SemiBold,
      )
      // The toggle flips session.focusLocked directly rather than through actions. The button
      // label follows the new state on recomposition.
      ActionButton(
        if (session.focusLocked.value) context.getString(R.string.records_focus_change) else context.getString(R.string.records_focus_pick),
        onClick = { session.focusLocked.value = !session.focusLocked.value },
      )
    }
    if (!session.focusLocked.value) {
      // Each keystroke is written straight into session.query. Nothing reaches actions until the
      // search button is pressed.
      TextField(
        value = session.query.value,
        onValueChange = { session.query.value = it },
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 10.dp),
        placeholder = {
          Text(
            if (session.category == "fish") (activity.host as RecordsActivity).getString(R.string.fishropedia_select_model)
            else (activity.host as RecordsActivity).getString(R.string.fishropedia_select_viewbox),
          )
        },
        singleLine = true,
        colors = TextFieldDefaults.colors(
          focusedContainerColor = Color(0xFFF4F6F8),
          unfocusedContainerColor = Color(0xFFF4F6F8),
          focusedTextColor = Color(0xFF1B1F24),
          unfocusedTextColor = Color(0xFF1B1F24),
        ),
      )
      // The options list scrolls within at most 180dp. Each option's tap goes through
      // FriendActionClick with the session, that option, the actions and 1.
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(max = 180.dp)
          .padding(top = 8.dp),
      ) {
        items(session.options) { option ->
          Text(
            text = option.name,
            modifier = Modifier
              .fillMaxWidth()
              .clickable(onClick = FriendActionClick(session, option, actions, 1))
              .padding(vertical = 6.dp),
            color = Color.White,
          )
        }
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 8.dp),
        horizontalArrangement = Arrangement.End,
      ) {
        // Search is enabled only for a non-empty query and calls actions.applySearchQuery. Reset
        // is always enabled and sends code 4 through RecordsClickAction.
        ActionButton(context.getString(R.string.records_search), session.query.value.isNotEmpty(), onClick = { actions.applySearchQuery() })
        Spacer(Modifier.width(8.dp))
        ActionButton(context.getString(R.string.records_reset), onClick = RecordsClickAction(actions, 4))
      }
    }
  }
}

/** A record row in the compiled calling form; trailing draws before the detail. */
fun RecordInfoRow(row: RecordsRowUi, trailing: Function2<Any?, Any?, Any?>, onClick: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer, changed) { RecordRow(row, { ComposedSlot(trailing) }, onClick) }

/** The records screen's scope strip: the category, scope and sort chips. */
@Composable
fun CatchScopeStrip(session: CatchState, activity: FishingBridge, actions: CallbackAdapter) {
  // CatchState is passed where RecordFilters expects a RecordsViewModel, so the type checker
  // requires CatchState to be that type or a subtype.
  RecordFilters(session, activity, actions)
}

/**
 * The records screen: header, filters, the focus picker, the page of records (each row opens its
 * haul) and the pager.
 */
@Composable
fun LexiconScreenContent(session: CatchState, activity: FishingBridge, actions: CallbackAdapter, rows: RecordsHolder, holder: RecordsHolder) {
  // Unlike RecordsScaffold, this has no ScreenFrame and no filter rows, and the header gets an
  // empty badge.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(14.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    SessionHeader(session, activity) { }
    RecordDetails(session, activity, actions)
    // A status value that is not a List, such as null, yields an empty list. The header, details
    // and pager still draw, just with no rows.
    val records = session.status.value as? List<*> ?: emptyList<Any?>()
    val rowStyle = ComposableCache.cachedLambda12
    // Rows are composed inline in the Column rather than lazily, so every record is built at once.
    // Each row gets its index, the shared rowStyle from ComposableCache and both holders.
    for (index in records.indices) {
      RecordItemLambda(session, rows, rowStyle, holder).invoke(androidx.compose.foundation.lazy.LazyItemScopeInstance, index, androidx.compose.runtime.currentComposer, 0)
    }
    RecordsPager(session, activity, actions)
  }
}

