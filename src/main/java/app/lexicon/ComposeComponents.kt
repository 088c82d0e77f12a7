/*
 * Bridges plain Kotlin lambdas and an explicit Composer to the lexicon's screen functions. Some
 * methods adapt their callbacks to the C7 types and pass the composer through V.o_2.of before
 * calling a top-level show function. Others build their Compose body directly inside composeWith.
 * Callers use the compiled calling form, passing composer and changed flags last and a defaults
 * mask where one is taken.
 */
package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Dialog and card bodies of the lexicon screens, in the compiled calling form. */
object ComposeComponents {

    /** The option index a choice starts on. */
    const val DEFAULT_INDEX = 0

    /**
     * Passes f through unchanged when it already is a C7.a_2. Otherwise it returns a new object
     * whose invoke forwards to f and returns f's result.
     */
    private fun fn0(f: Function0<*>): C7.a_2 = f as? C7.a_2 ?: object : C7.a_2 { override fun invoke(): Any? = f.invoke() }

    /** The grey of secondary values. */
    @JvmField
    val secondaryTextColor: Long = o0.D_2.c(0xB3FFFFFFL)

    /** A section title with its action (FishingScreensKt.showSectionTitle). */
    @JvmStatic
    fun ActionButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        showSectionTitle(text, fn0(onClick), V.o_2.of(composer), changed)

    /** The choice sheet's rows and buttons (FishingScreensKt.showSelectionRow). */
    @JvmStatic
    fun ButtonMenu(
        content: ButtonState,
        enabled: Boolean,
        onItemSelected: (String) -> Unit,
        onEntryChanged: (String, String) -> Unit,
        composer: Composer,
        changed: Int,
    ) = showSelectionRow(
        content, enabled,
        object : C7.c_2 { override fun invoke(p1: Any?): Any = onItemSelected(p1 as String) },
        object : C7.e_2 { override fun invoke(p1: Any?, p2: Any?): Any = onEntryChanged(p1 as String, p2 as String) },
        V.o_2.of(composer), changed,
    )

    /** The bonus item pick screen (FishingScreensKt.showPickScreen). */
    @JvmStatic
    fun CatchScreen(
        owner: CatchState,
        content: d0.c_2,
        onQuery: (String) -> Unit,
        onSearch: (String) -> Unit,
        onYearChange: () -> Unit,
        onPositionChange: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = showPickScreen(
        owner, content,
        object : C7.c_2 { override fun invoke(p1: Any?): Any = onQuery(p1 as String) },
        object : C7.c_2 { override fun invoke(p1: Any?): Any = onSearch(p1 as String) },
        fn0(onYearChange), fn0(onPositionChange), V.o_2.of(composer), changed,
    )

    /** A label and value line; a tap goes to onClick with the entry. */
    @JvmStatic
    fun detailEntryRow(entry: DetailEntry, onClick: (Any?) -> Unit, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // The row takes taps only when the entry has an action. Even then, onClick receives
            // the whole entry, not its action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = entry.action != null) { onClick(entry) }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight 1, the label takes all free width, which pushes the value to the
                // right edge.
                Text(entry.label, Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
                // The value is drawn in a translucent white, smaller and semi-bold.
                Text(entry.value, color = Color(0xB3FFFFFF), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }

    @JvmStatic
    fun headerTitle(text: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // Large bold white title; headerSubtitle below pads 4 dp so the two stack as one
            // header.
            Text(text, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }

    @JvmStatic
    fun headerSubtitle(text: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // Uses the shared captionColor, the same one the catch result dialog uses for its
            // secondary lines.
            Text(text, Modifier.padding(top = 4.dp), color = captionColor, fontSize = 15.sp)
        }

    /** A divider (FishingScreensKt.showDivider). */
    @JvmStatic
    fun sectionDivider(flags: Int, composer: Composer) = showDivider(flags, V.o_2.of(composer))

    /** The feed panel (FishingScreensKt.showFeedPanel). */
    @JvmStatic
    fun panelContent(state: PanelState, onPick: Function2<*, *, *>, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        showFeedPanel(
            state,
            @Suppress("UNCHECKED_CAST") (onPick as? C7.e_2 ?: object : C7.e_2 { override fun invoke(p1: Any?, p2: Any?): Any? = (onPick as (Any?, Any?) -> Any?).invoke(p1, p2) }),
            fn0(onDismiss), V.o_2.of(composer), changed,
        )

    /** The fish detail dialog (FishingScreensKt.showRecordsPanel). */
    @JvmStatic
    fun profileDialog(
        model: Any?,
        header: d0.c_2,
        onSimilar: Function1<*, *>,
        onExtra: Function0<*>,
        onPrivate: Function0<*>,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = showRecordsPanel(
        model as ProfileState, header,
        @Suppress("UNCHECKED_CAST") (onSimilar as? C7.c_2 ?: object : C7.c_2 { override fun invoke(p1: Any?): Any? = (onSimilar as (Any?) -> Any?).invoke(p1) }),
        fn0(onExtra), fn0(onPrivate), fn0(onDismiss), V.o_2.of(composer), changed,
    )

    /**
     * The user profile dialog: the profile body (best hauls and awards can be tapped, the badge
     * opens the read-more action) and a close button.
     */
    @JvmStatic
    fun profileEditDialog(
        state: ProfileState,
        onBadge: Function0<*>,
        onHaul: Function1<*, *>,
        onAward: Function1<*, *>,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer, changed) {
        // Both tap callbacks arrive as untyped one-argument functions. They are cast here so the
        // String key of a tapped best haul or award can be passed to them.
        @Suppress("UNCHECKED_CAST")
        val haul = onHaul as (Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        val award = onAward as (Any?) -> Any?
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xF010283A), RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            // The profile body is composed in place, within this composition. The badge tap calls
            // onBadge, and tapped haul and award keys go straight to the matching callback.
            ResultContentLambda(state, { onBadge.invoke() }, { key: String -> haul(key) }, { key: String -> award(key) }).invoke()
            // A null or empty subtitle gives an empty string, and then no read-more button is
            // shown.
            val more = state.subtitleText.value?.toString().orEmpty()
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
                if (more.isNotEmpty()) {
                    // The read-more button shows the subtitle text and runs the same onBadge
                    // action as tapping the badge.
                    ButtonText(more, true) { onBadge.invoke() }
                    Spacer(Modifier.width(8.dp))
                }
                // The close button is always present and hands the tap to onDismiss.
                ButtonText("OK", true, onDismiss)
            }
        }
    }

    /** A card (FishingScreensKt.showCard). */
    @JvmStatic
    fun showCard(background: Long, header: C7.e_2?, content: d0.c_2, composer: Composer, changed: Int, defaults: Int) =
        app.lexicon.showCard(background, header, content, V.o_2.of(composer), changed, defaults)

    /** A chip (FishingScreensKt.showChip). */
    @JvmStatic
    fun showChip(changed: Int, defaults: Int, action: C7.a_2, composer: Composer, label: String, enabled: Boolean, selected: Boolean) =
        app.lexicon.showChip(changed, defaults, action, V.o_2.of(composer), label, enabled, selected)

    /** An icon badge (FishingScreensKt.showIconBadge). */
    @JvmStatic
    fun showIconBadge(
        text: String,
        iconRes: Int,
        iconTint: Int,
        selected: Boolean,
        enabled: Boolean,
        size: Int,
        icon: C7.f_2,
        overlay: C7.g_2,
        composer: Composer,
        changed: Int,
    ) = app.lexicon.showIconBadge(text, iconRes, iconTint, selected, enabled, size, icon, overlay, V.o_2.of(composer), changed)

    /** The lexicon's progress: page of page count as a filled bar, hidden while loading is off. */
    @JvmStatic
    fun showProgressBar(state: LexiconState, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // Example: page 3 of 12 gives a fraction of 0.25; page 15 of 12 is clamped to 1. With
            // a page count of 0 or less, the fraction is 0 and no division happens.
            val pages = state.pageCount.value
            val fraction = if (pages > 0) (state.page.value.toFloat() / pages).coerceIn(0f, 1f) else 0f
            // The bar is shown while loading or refreshing, or once a page count is known. With
            // none of these, nothing is drawn.
            if (state.loading.value || state.refreshing.value || pages > 0) {
                Box(Modifier.fillMaxWidth().height(4.dp).background(Color(0x33FFFFFF))) {
                    // While loading with no page count, the fill covers the whole width.
                    // Refreshing with no page count shows only the empty track, since the fraction
                    // is 0.
                    Box(Modifier.fillMaxWidth(if (state.loading.value && pages <= 0) 1f else fraction).height(4.dp).background(Color(0xFFF0C14A)))
                }
            }
        }
}
