/*
 * Draws one of three composable layouts, chosen by the `kind` value each public constructor sets.
 * Kind 0 is a footer with dismiss and confirm buttons for an `OAuthResult`. Kind 1 is a list of a
 * `ButtonState`'s options, and kind 2 is a profile with a header, entries, badges, toggle options
 * and link options. The fields are stored untyped and cast back in `invoke`, so each kind relies
 * on the types its constructor accepted. Click handlers are wrapped in `remember` keyed on their
 * inputs, so a new handler object is built only when those inputs change.
 */
package app.lexicon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ResultContentLambda private constructor(
    private val kind: Int,
    private val state: Any,
    private val onAction: Function<*>,
    private val items: Any,
    private val onSelect: Function<*>,
) : @Composable () -> Unit {
    /**
     * Kind 0 stores `appError` as the dismiss action, `activeTab` as the selection list and
     * `onTabChange` as the confirm callback.
     */
    constructor(token: OAuthResult, appError: () -> Unit, activeTab: SnapshotStateList<*>, onTabChange: Function2<*, *, *>) : this(0, state = token, onAction = appError, items = activeTab, onSelect = onTabChange)
    constructor(state: ButtonState, onAction: Function3<*, *, *, *>, items: List<SheetItem>, onSelect: (Int) -> Unit) : this(1, state = state, onAction = onAction, items = items, onSelect = onSelect)
    /**
     * Kind 2 stores the parameter `onSelect` in `items` and the parameter `items` in `onSelect`;
     * `invoke` then uses the former as the toggle handler and the latter as the link handler.
     */
    constructor(state: ProfileState, onAction: () -> Unit, onSelect: (String) -> Unit, items: (String) -> Unit) : this(2, state = state, onAction = onAction, items = onSelect, onSelect = items)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Each branch casts the untyped fields back to the types its constructor took.
        when (kind) {
            0 -> {
                // Footer with a dismiss button and a confirm button
                val result = state as OAuthResult
                val onDismiss = onAction as () -> Unit
                val selection = items as SnapshotStateList<*>
                val onConfirm = onSelect as Function2<*, *, *>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The dismiss button calls `onDismiss` directly; the confirm handler below
                    // also receives `onDismiss` along with the selection and the confirm callback.
                    LabeledButton(result.dismissText.value, ButtonIconContent(result, 0), onDismiss)
                    val confirmText = result.confirmText.value
                    val onConfirmClick = remember(result, selection, onConfirm, onDismiss) {
                        ConfirmSelectionAction(result, onDismiss, selection, onConfirm)
                    }
                    LabeledButton(confirmText, ButtonIconContent(result, 1), onConfirmClick)
                }
            }
            1 -> {
                val buttonState = state as ButtonState
                // Reading `options.value` here recomposes the list when the options change.
                val options = buttonState.options.value
                val onItemAction = onAction as Function3<*, *, *, *>
                val list = items as List<*>
                val onItemSelect = onSelect as Function1<*, *>
                val onItemClick = remember(onItemAction, list, onItemSelect) {
                    SelectionCallback(onItemAction, list, onItemSelect, 2)
                }
                SheetItemList(options, LexiconLambdas.sheetItemLabel, onItemClick)
            }
            else -> {
                val profile = state as ProfileState
                val onBadgeClick = onAction as () -> Unit
                val onToggle = items as (String) -> Unit
                val onLinkClick = onSelect as (String) -> Unit
                val icon = LexiconLambdas.iconImage
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The header row holds the icon and the title, which takes the remaining width
                    // through `weight(1f)`, followed by an optional badge.
                    icon(profile.iconName.value as String, 52)
                    Text(
                        text = profile.title.value,
                        modifier = Modifier.padding(start = 12.dp).weight(1f),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp,
                    )
                    // The badge icon is drawn, and its tap calls `onBadgeClick`, only while
                    // `showBadge` is true.
                    if (profile.showBadge.value) {
                        Box(modifier = Modifier.padding(start = 8.dp).clickable(onClick = onBadgeClick)) {
                            icon("ic_foundingtester", 44)
                        }
                    }
                }
                // Entries and then badges are drawn in list order, without a section header.
                SectionDivider()
                for (entry in profile.entries.value) {
                    EntryRow(entry, icon)
                }
                for (badge in profile.badges.value) {
                    BadgeItem(badge)
                }
                val toggles = profile.toggleOptions
                // The toggle section, header included, is skipped when there are no options; each
                // row's click handler is remembered per option.
                if (toggles.value.isNotEmpty()) {
                    SectionHeader(profile.toggleTitle.value)
                    for (option in toggles.value) {
                        val onClick = remember(option, onToggle) { ToggleOptionClick(option, onToggle) }
                        OptionRow(option.label, option.checked, onClick = onClick)
                    }
                }
                val links = profile.linkOptions
                // Links follow the same pattern as the toggles, but each row gets fixed flag
                // arguments instead of a per-link checked state.
                if (links.value.isNotEmpty()) {
                    SectionHeader(profile.linkTitle.value)
                    for (link in links.value) {
                        val onClick = remember(onLinkClick, link) { OptionClickAction(1, onLinkClick, link) }
                        OptionRow(link.label, true, false, onClick)
                    }
                }
            }
        }
    }
}
