/*
 * Draws one of six screen fragments, chosen by kind, from an untyped state and arg pair, so one
 * lambda class can serve several screens. invoke casts state and arg to the types its branch
 * expects and passes them to a private draw method. The secondary constructors fix kind to 1, 2 or
 * 3; kinds 0, 4 and higher come only through the primary constructor, which must get matching
 * types. Every handler created here is cached in the composer and rebuilt only when its inputs
 * change.
 */
package app.lexicon

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.PairAction
import app.client.ui.FriendRequestSender as EntrySelectionHandler
import info.IntHolderBase as DialogModel
import game.fishing.FishingBridge
import com.belrenia.client.ui.RecordsActivity

class ScreenContent2(
    val kind: Int,
    val state: Any?,
    val arg: Any?,
) : (V.o_2, Int) -> Unit {

    /**
     * Kind 2: arg is the click callback handed unchanged to the titled content.
     */
    constructor(state: DialogModel, arg: () -> Any?) : this(2, state, arg)

    constructor(state: ButtonState, arg: List<*>) : this(3, state, arg)

    constructor(state: PanelState, arg: f0.t_2<String, Int>) : this(1, state, arg)

    override fun invoke(composer: V.o_2, changed: Int) {
        // Mask 3 keeps the low two bits: changed 2 or 6 may skip drawing when composer.B() is
        // true, while 0, 1 and 3 always draw.
        if ((changed and 3) == 2 && composer.B()) {
            composer.R()
            return
        }
        // A state or arg of the wrong type for the chosen kind throws ClassCastException here,
        // before anything is drawn.
        when (kind) {
            0 -> showLoginButton(state as (Any?, Any?, Any?, Any?) -> Any?, arg as FriendRequestEntry, composer)
            1 -> showFormRows(state as PanelState, arg as f0.t_2<String, Int>, composer)
            2 -> showTitledContent(state as DialogModel, arg as () -> Any?, composer)
            3 -> showPriceRows(state as ButtonState, arg as List<*>, composer)
            4 -> showSectionRows(state as FriendSection, composer)
            else -> showEmptyText(state as RecordsViewModel, arg as FishingBridge, composer)
        }
    }

    private fun showLoginButton(
        content: (Any?, Any?, Any?, Any?) -> Any?,
        entry: FriendRequestEntry,
        composer: V.o_2,
    ) {
        // Only calls the content lambda with the entry's icon, 56 and 48; no layout of its own is
        // emitted.
        content.invoke(entry.icon, 56, composer, 48)
    }

    private fun showFormRows(panel: PanelState, counts: f0.t_2<String, Int>, composer: V.o_2) {
        composer.W(1020075484)
        val iconRes = panel.iconRes
        // The header icon is drawn only for a non-zero resource, so 0 means no icon.
        if ((iconRes.value as Number).toInt() != 0) {
            ScreenLambdas.headerIcon.invoke((iconRes.value as Number).toInt(), 72, composer, 48)
        }
        composer.p(false)
        SectionTitle(panel.title, composer, 0)
        for (item in panel.rows.value as List<*>) {
            val row = item as PanelRow
            // A row whose key is missing from counts shows 0.
            val count = counts.get(row.key) ?: 0
            composer.W(-1633490746)
            val rowChanged = composer.g(counts) or composer.g(row)
            var remembered = composer.L()
            // Each row's PairAction(9, counts, row) is rebuilt only when counts or that row
            // changed, or when the stored value is the V.k.a marker.
            if (rowChanged || remembered === V.k.a) {
                remembered = PairAction(9, counts, row)
                composer.g0(remembered)
            }
            val onChange = remembered as (Any?) -> Any?
            composer.p(false)
            PanelRowItem(panel, row, count, onChange, composer, 0)
        }
    }

    private fun showTitledContent(model: DialogModel, onClick: () -> Any?, composer: V.o_2) {
        val modifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.a,
            0.0f, 8f, 0.0f, 0.0f, 13,
        )
        val measurePolicy = E.o_2.d(h0.c_2.e, false)
        val hash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val factory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, measurePolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setHash = D0.j.g
        // The hash is written only on the composer.O path or when the stored value differs from
        // composer.P, so an unchanged hash is not set again.
        if (composer.O || composer.L() != hash) {
            w2.a_2.h(hash, composer, hash, setHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        // model.title must be a V.f0_2 holding a String, or the cast throws.
        val title = (model.title as V.f0_2<*>).value as String
        LoadingTitledContent(title, d0.h_2.d(-2083628633, SlotContent(13), composer), onClick, composer, 48)
        composer.p(true)
    }

    private fun showPriceRows(button: ButtonState, toggles: List<*>, composer: V.o_2) {
        composer.W(2046596824)
        val iconRes = button.iconRes
        if ((iconRes.value as Number).toInt() != 0) {
            ScreenLambdas.sectionIcon.invoke((iconRes.value as Number).toInt(), 64, composer, 48)
        }
        composer.p(false)
        SectionTitle(button.title.value as String, composer, 0)
        composer.W(2046599947)
        val subtitle = button.subtitle
        // Subtitle, detail and note each appear only when non-empty, in that order; keep each
        // composer.W call paired with its composer.p(false) on both branches.
        if ((subtitle.value as String).isNotEmpty()) {
            S.u0_2.b(
                subtitle.value as String,
                androidx.compose.foundation.layout.b_2.h(
                    androidx.compose.foundation.layout.c_2.a,
                    0.0f, 6f, 0.0f, 0.0f, 13,
                ),
                SecondaryTextColor, Y3.h_2.z(15), null, 0L, null, Z0.k(3), Y3.h_2.z(20), 0, false, 0, 0,
                null, composer, 3504, 6, 129520,
            )
        }
        composer.p(false)
        composer.W(2046610282)
        val detail = button.detail
        if ((detail.value as String).isNotEmpty()) {
            DetailText(detail.value as String, composer, 0)
        }
        composer.p(false)
        composer.W(2046612879)
        val note = button.note
        if ((note.value as String).isNotEmpty()) {
            S.u0_2.b(
                note.value as String,
                androidx.compose.foundation.layout.b_2.h(
                    androidx.compose.foundation.layout.c_2.a,
                    0.0f, 4f, 0.0f, 0.0f, 13,
                ),
                SecondaryTextColor, Y3.h_2.z(13), null, 0L, null, Z0.k(3), 0L, 0, false, 0, 0,
                null, composer, 3504, 0, 130544,
            )
        }
        composer.p(false)
        (button.options.value as List<*>).forEachIndexed { index, item ->
            val option = item as OptionItem
            // Each option becomes one row: the label takes the remaining width (weight 1, fill
            // true) and the control follows it.
            val rowModifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.c_2.a,
                0.0f, 8f, 0.0f, 0.0f, 13,
            )
            val rowPolicy = E.c0_2.a(E.j.a, h0.c_2.v, composer, 48)
            val hash = composer.P
            val locals = composer.m()
            val materialized = h0.a_2.c(composer, rowModifier)
            val factory = D0.j.b
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            V.b_2.t(D0.j.f, composer, rowPolicy)
            V.b_2.t(D0.j.e, composer, locals)
            val setHash = D0.j.g
            if (composer.O || composer.L() != hash) {
                w2.a_2.h(hash, composer, hash, setHash)
            }
            V.b_2.t(D0.j.d, composer, materialized)
            if (!(1.0f > 0.0)) {
                F.a_2.a("invalid weight; must be greater than zero")
            }
            S.u0_2.b(
                option.label, LayoutWeightElement(1.0f, true), o0.o_2.c, Y3.h_2.z(15), S0.t_2.s, 0L, null, null,
                0L, 0, false, 0, 0, null, composer, 200064, 0, 131024,
            )
            // Toggles are matched to options by index; a missing or null toggle leaves the row
            // unchecked, so with three options and two toggles the third row is unchecked. A
            // non-Boolean value throws.
            val toggle = toggles.getOrNull(index) as V.W_2<*>?
            val checked = toggle != null && (toggle.value as Boolean)
            composer.W(-1633490746)
            val toggleChanged = composer.i(toggles) or composer.e(index)
            var remembered = composer.L()
            // The row's ListItemAction carries its index and the literal 1 and is rebuilt only
            // when toggles or index change.
            if (toggleChanged || remembered === V.k.a) {
                remembered = ListItemAction(index, 1, toggles)
                composer.g0(remembered)
            }
            val onToggle = remembered as (Any?) -> Any?
            composer.p(false)
            androidx.compose.material3.a_2.a(checked, onToggle, null, option.enabled, null, composer, 0, 108)
            composer.p(true)
        }
    }

    private fun showSectionRows(section: FriendSection, composer: V.o_2) {
        S.u0_2.b(
            section.title, null, o0.o_2.c, Y3.h_2.z(15), S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 200064, 0, 131026,
        )
        val modifier = h0.m_2.a
        val spacing = 8f
        E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
        val groups = section.groups
        // An empty groups list shows section.emptyText in place of all groups; the two branches
        // open different composer.W keys.
        if (groups.isEmpty()) {
            composer.W(-1234237319)
            S.u0_2.b(
                section.emptyText, null, MutedTextColor, Y3.h_2.z(13), null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 3456, 0, 131058,
            )
            composer.p(false)
        } else {
            composer.W(-1234129408)
            groups.forEachIndexed { index, item ->
                val group = item as SectionGroup
                composer.W(98738789)
                // A 10f gap comes before every group but the first, so three groups get two such
                // gaps.
                if (index > 0) {
                    E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10f))
                }
                composer.p(false)
                S.u0_2.b(
                    group.name, null, o0.o_2.c, Y3.h_2.z(16), S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 200064, 0, 131026,
                )
                composer.W(98744440)
                if (group.description.isNotEmpty()) {
                    val descriptionModifier = androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                    S.u0_2.b(
                        group.description, descriptionModifier, MutedTextColor, Y3.h_2.z(13), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 3504, 0, 131056,
                    )
                }
                composer.p(false)
                composer.W(98750748)
                for (element in group.entries as List<*>) {
                    val entry = element as SectionEntry
                    // Every entry, including the first, is preceded by the 8f spacing element, so
                    // the group header and its first entry are also 8f apart.
                    E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                    val label = entry.label
                    composer.W(-1746271574)
                    // arg is cast to the handler only inside the entry loop, so an arg of the
                    // wrong type fails only once some group has an entry.
                    val handler = arg as EntrySelectionHandler
                    val entryChanged = composer.i(handler) or composer.i(group) or composer.g(entry)
                    var remembered = composer.L()
                    // EntryClickAction is rebuilt only when handler, group or entry changed, or
                    // when the stored value is the V.k.a marker.
                    if (entryChanged || remembered === V.k.a) {
                        remembered = EntryClickAction(handler, group, entry, 2)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.p(false)
                    EntryRow(label, false, onClick, composer, 0, 2)
                }
                composer.p(false)
            }
            composer.p(false)
        }
    }

    private fun showEmptyText(model: RecordsViewModel, bridge: FishingBridge, composer: V.o_2) {
        // Only the exact string "fish" selects the first message; any other record type, including
        // "Fish", shows the second.
        val isFish = model.recordType() == "fish"
        // bridge.activity must be a RecordsActivity or the cast throws.
        val context: Context = bridge.activity as RecordsActivity
        S.u0_2.b(
            if (isFish) context.getString(2131821892) else context.getString(2131821894), null, 0L, 0L, null,
            0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
        )
    }
}
