/*
 * Draws the fishing app's screens: cards, detail panels, stat rows, badges, chips, sliders and
 * option grids, all emitted through one shared composer. Every function first folds its arguments
 * into a dirty bitmask with one three-bit slot per argument (0xe, 0x70, 0x380, …). A slot holds 4,
 * 32, 256, … when its composer check returned true and 2, 16, 128, … when it returned false, and
 * bit 0 is kept from changed. The function then either takes the composer.R() branch or builds
 * nested nodes, and finally stores a lambda capturing its own arguments on the scope from
 * composer.t(). Sheet-level functions hand lambdas to showCard, while showRecordsPanel and
 * showCatchCard build the same frame inline around the smaller pieces. Values that must outlive
 * one pass (check values, the selected id, per-chip counts, click lambdas) are read back through
 * composer.L() and rebuilt only when their key input differs or V.k.a comes back.
 */
@file:JvmName("FishingScreensKt")

package app.lexicon

import adtracking.IntHolder
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import info.IntHolderBase
import rows.StatUpdateLambda
import scopes.IntUpdateLambda
import sliders.SliderChangeLambda
import java.util.Arrays

@JvmField
val DEFAULT_INDEX: Int = 0
/**
 * SURFACE_COLOR is the card background the sheet functions pass to showCard and the background
 * showRecordsPanel, showTitledSection and showCatchCard draw inline; showFishSummary falls back to
 * it when its highlight number is 0.
 */
@JvmField
val SURFACE_COLOR: Long = o0.D_2.c(4027590714L)
/**
 * DIVIDER_COLOR is not used by showDivider; it is the box background in both the plain and the
 * framed branch of showProgressBar.
 */
@JvmField
val DIVIDER_COLOR: Long = o0.D_2.b(870903538)
/**
 * TEXT_COLOR colors the row labels of showFieldRow and showPriceList, the centered text of
 * showSubtitle and the subtitle line of showWeightRow.
 */
@JvmField
val TEXT_COLOR: Long = o0.D_2.c(4292339438L)
@JvmField
val ERROR_COLOR: Long = o0.D_2.c(4287617456L)
/**
 * ACCENT_COLOR fills the thin rule drawn by showDivider.
 */
@JvmField
val ACCENT_COLOR: Long = o0.D_2.b(872415231)
/**
 * BORDER_COLOR is the fill of an unchecked showCheckItem card and of every showChip, whether
 * dimmed or not.
 */
@JvmField
val BORDER_COLOR: Long = o0.D_2.b(1728053247)
/**
 * SELECTED_COLOR and SELECTED_BORDER_COLOR below always appear together: on checked showCheckItem
 * cards, on every showSectionTitle and on the tag pill of showCatchCard.
 */
@JvmField
val SELECTED_COLOR: Long = o0.D_2.c(4294372039L)
@JvmField
val SELECTED_BORDER_COLOR: Long = o0.D_2.c(4288379452L)
/**
 * UNSELECTED_BORDER_COLOR is the background of option cards in showOptionList whose favored flag
 * is false; FAVORITE_COLOR below replaces it for favored ones.
 */
@JvmField
val UNSELECTED_BORDER_COLOR: Long = o0.D_2.b(1728053247)
@JvmField
val FAVORITE_COLOR: Long = o0.D_2.c(4290341401L)
/**
 * BAIT_COLOR, RELEASE_COLOR and SELL_COLOR back the detail text of an option card whose use equals
 * baitFish, release or sell, compared ignoring case; any other use gets no detail background.
 */
@JvmField
val BAIT_COLOR: Long = o0.D_2.c(4290272256L)
@JvmField
val RELEASE_COLOR: Long = o0.D_2.c(4279592384L)
@JvmField
val SELL_COLOR: Long = o0.D_2.c(4287261952L)

/**
 * Shows a section heading; an empty text draws nothing.
 */
fun showCaption(text: String, composer: V.o_2, changed: Int) {
    composer.X(1669330116)
    // The text slot gets 4 when composer.g(text) returns true and 2 otherwise, and OR-ing in
    // changed keeps bits the caller set. Example: changed 0 and a false check give dirty 2, so
    // (dirty and 3) is 2 and the skip test can pass; changed 1 gives 3 and forces drawing.
    val dirty = (if (composer.g(text)) 4 else 2) or changed
    // Drawing is bypassed only when the text slot holds its false value, bit 0 of changed is clear
    // and composer.B() also returns true.
    if ((dirty and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        // An empty caption returns before anything is drawn but still stores ScopedLambda kind 1,
        // while a drawn or bypassed caption stores kind 2 at the end, so the two outcomes register
        // different lambdas.
        if (text.length == 0) {
            val scope = composer.t()
            if (scope != null) {
                scope.d = ScopedLambda(text, changed, 1)
                return
            }
            return
        }
        val color = o0.o_2.c
        val fontSize = Y3.h_2.z(15)
        val fontWeight = S0.t_2.s
        // (dirty and 0xe) passes the text slot on to S.u0_2.b unchanged; the other bits of 0x30db0
        // are fixed because every other argument is a constant.
        S.u0_2.b(text, androidx.compose.foundation.layout.b_2.h(h0.m_2.a, 0.0f, 12f, 0.0f, 4f, 5), color, fontSize,
            fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x30db0, 0, 131024)
    }
    // Both the drawn path and the composer.R() branch end here and store kind 2.
    val scope = composer.t()
    if (scope != null) {
        scope.d = ScopedLambda(text, changed, 2)
    }
}

/**
 * Shows a labeled row with its value and an optional icon.
 */
fun showFieldRow(row: InkStat, icon: d0.c_2, composer: V.o_2, changed: Int) {
    composer.X(-1569812013)
    // Each argument is checked only when the caller left its slot at 0, so bits a caller already
    // supplies in 0x6 pass straight through. Example: changed 0 and composer.g(row) false give
    // dirty0 2.
    val dirty0 = if ((changed and 6) == 0) changed or (if (composer.g(row)) 4 else 2) else changed
    // icon is checked with composer.i rather than composer.g, like the other lambda and slot
    // arguments in this file, and lands in the 0x30 slot as 32 or 16.
    val dirty = if ((changed and 0x30) == 0) dirty0 or (if (composer.i(icon)) 32 else 16) else dirty0
    // 0x13 covers bit 0 plus the row and icon slots; 18 is 2 + 16, the value when both checks
    // returned false.
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.R()
    } else {
        val modifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 1f, 1)
        val centerVertically = h0.c_2.v
        val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, rowPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        // The key hash is written only on the composer.O path or when the value read back through
        // composer.L() differs from keyHash; every node in this file repeats this rule.
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val label = row.label
        val labelSize = Y3.h_2.z(14)
        val bold = S0.t_2.s
        val labelLineHeight = Y3.h_2.z(18)
        S.u0_2.b(label, E.N_2.a(0.95f), TEXT_COLOR, labelSize, bold, 0L, null, null, labelLineHeight, 0, false, 0, 0,
            null, composer, 200064, 6, 130000)
        // E.N_2.a gives the label 0.95f and this value part 1.05f, two factors adding up to 2;
        // showPriceList uses 0.8f and 1.2f in the same pattern.
        val valueModifier = E.N_2.a(1.05f)
        val valuePolicy = E.c0_2.a(E.j.b, centerVertically, composer, 54)
        val valueKeyHash = composer.P
        val valueLocals = composer.m()
        val valueMaterialized = h0.a_2.c(composer, valueModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, valuePolicy)
        V.b_2.t(setLocals, composer, valueLocals)
        if (composer.O || composer.L() != valueKeyHash) {
            w2.a_2.h(valueKeyHash, composer, valueKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, valueMaterialized)
        val valueColor = o0.o_2.c
        val valueSize = Y3.h_2.z(14)
        val valueLineHeight = Y3.h_2.z(18)
        val textAlign = Z0.k(6)
        S.u0_2.b(row.value, null, valueColor, valueSize, null, 0L, null, textAlign, valueLineHeight, 0, false, 0, 0,
            null, composer, 3456, 6, 129522)
        composer.W(-1812646561)
        val iconName = row.iconName
        // The 4 unit gap and the icon are emitted only for a non-empty row.icon; the composer.W
        // call above and composer.p(false) below surround this check whether or not anything is
        // drawn.
        if (iconName.length > 0) {
            E.c_2.c(composer, androidx.compose.foundation.layout.c_2.k(4f))
            // (dirty shl 3) and 0x380 moves this function's icon slot from 0x70 up three bits into
            // the 0x380 slot of icon.e's flags; 0x30 goes with the fixed size 18.
            icon.e(iconName, 18, composer, ((dirty shl 3) and 0x380) or 0x30)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // PairUpdateLambda kind 1 captures row, icon and the original changed, not the computed
        // dirty.
        scope.d = PairUpdateLambda(row, icon, changed, 1)
    }
}

/**
 * Shows the card with checkable entries and a save action.
 */
fun showSaveSheet(state: ButtonState, onSave: C7.f_2, onAction: C7.c_2, composer: V.o_2, changed: Int) {
    val defaultContent = CardSlots.defaultContent
    composer.X(-617573020)
    // Only state (4/2), onSave (256/128) and onAction (2048/1024) are checked here; 1170 over mask
    // 0x493 is 2 + 16 + 128 + 1024.
    if ((((if (composer.g(state)) 4 else 2) or changed or (if (composer.i(onSave)) 256 else 128) or
            (if (composer.i(onAction)) 2048 else 1024)) and 0x493) == 1170 && composer.B()) {
        composer.R()
    } else {
        // state.items holds CheckEntry values; its current list is the key for the remembered
        // check values below.
        val items = state.colorState
        val value = items.value as List<*>
        composer.W(5004770)
        val itemsChanged = composer.g(value)
        var remembered = composer.L()
        // The check list is rebuilt only when composer.g(value) is true or composer.L() returned
        // V.k.a; otherwise the stored list is reused, so toggles made in the sheet persist across
        // passes until state.items holds a different list.
        if (itemsChanged || remembered === V.k.a) {
            val entries = items.value as List<*>
            val created = ArrayList<Any?>(p7.n_2.U(entries, 10))
            remembered = created
            // One value per entry is built by V.b_2.p from entry.checked, in list order. Example:
            // entries A (checked true) and B (false) give two values holding true and false at
            // index 0 and 1, so index i of checks belongs to entry i.
            for (entry in entries as List<CheckEntry>) {
                created.add(V.b_2.p(entry.checked))
            }
            composer.g0(remembered)
        }
        val checks = remembered as List<*>
        composer.p(false)
        // SheetBodyLambda and SheetSlotLambda receive the same checks list, so whatever the body
        // changes is what the slot, together with onAction, reads.
        val body = d0.h_2.d(1550509352, SheetBodyLambda(state, onSave, checks, onAction), composer)
        val slot = d0.h_2.d(1472519081, SheetSlotLambda(state, checks), composer)
        // The body lambda goes into showCard's header argument, which showCard invokes after its
        // content, and the slot goes in as content. 438 is 256 + 128 + 32 + 16 + 4 + 2, filling
        // the background and header slots so showCard checks neither itself.
        showCard(SURFACE_COLOR, body, slot, composer, 438, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        // SaveSheetUpdateLambda captures the original arguments and changed.
        scope.d = SaveSheetUpdateLambda(state, onSave, onAction, changed)
    }
}

/**
 * Shows the titled section with the best haul actions.
 */
fun showBestHaulPanel(panel: ProfileState, onFoundingTester: C7.a_2, onBestHaul: C7.c_2, onAction: C7.c_2,
                      onClose: C7.a_2, composer: V.o_2, changed: Int) {
    // The cached named icon is checked as if it were the second argument, in slot 0x70.
    val icon = CardSlots.namedIcon
    composer.X(821475802)
    // Every slot follows the same rule: check with composer.g or composer.i only when the caller's
    // bits for it are 0, giving the pairs 4/2, 32/16, 256/128, 2048/1024, 16384/8192 and
    // 131072/65536.
    var dirty = if ((changed and 6) == 0) (if (composer.g(panel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onFoundingTester)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onBestHaul)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onAction)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onClose)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, all six slots at their false value with bit 0
    // clear.
    if ((0x12493 and dirty) == 74898 && composer.B()) {
        composer.R()
    } else {
        // panel.populationsLabel becomes the caption of showTitledSection's single action, with
        // onClose as its click. The flags keep the icon slot at 0x70, fill the content slot with
        // 0xc00, and shift onClose's slot (0x70000) right by 9 into 0x380, showTitledSection's
        // onClick slot; the text slot stays 0, so showTitledSection checks the string itself.
        showTitledSection(panel.populationsLabel.value as String, icon, onClose,
            d0.h_2.d(-1169193054, SheetBodyLambda(panel, onFoundingTester, onBestHaul, onAction), composer),
            composer, (dirty and 0x70) or 0xc00 or ((dirty shr 9) and 0x380))
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = BestHaulUpdateLambda(panel, onFoundingTester, onBestHaul, onAction, onClose, changed)
    }
}

/**
 * Shows a label next to a row of labeled icons.
 */
fun showPriceList(group: IconGroup, composer: V.o_2, changed: Int) {
    val icon = CardSlots.namedIcon
    composer.X(1070864985)
    // group and the cached icon are checked on every call, without looking at changed first, and
    // occupy slots 0xe and 0x70.
    val dirty = changed or (if (composer.i(group)) 4 else 2) or (if (composer.i(icon)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.R()
    } else {
        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
        // spacing is used twice: as the second number given to b_2.f for the row and as the gap
        // element before each entry's icon.
        val spacing = 2f
        val modifier = androidx.compose.foundation.layout.b_2.f(fill, 0.0f, spacing, 1)
        val centerVertically = h0.c_2.v
        val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, rowPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val label = group.label
        val labelSize = Y3.h_2.z(14)
        val bold = S0.t_2.s
        // The label gets E.N_2.a(0.8f) and the entries row below E.N_2.a(1.2f).
        S.u0_2.b(label, E.N_2.a(0.8f), TEXT_COLOR, labelSize, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
            200064, 0, 131024)
        val entriesModifier = E.N_2.a(1.2f)
        val entriesPolicy = E.c0_2.a(E.j.b, centerVertically, composer, 54)
        val entriesKeyHash = composer.P
        val entriesLocals = composer.m()
        val entriesMaterialized = h0.a_2.c(composer, entriesModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, entriesPolicy)
        V.b_2.t(setLocals, composer, entriesLocals)
        if (composer.O || composer.L() != entriesKeyHash) {
            w2.a_2.h(entriesKeyHash, composer, entriesKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, entriesMaterialized)
        composer.W(1139657309)
        // Entries are read by index and cast to IconEntry; an empty list leaves the inner row
        // empty beside the label. Each entry emits its label with an 8 unit first argument to
        // b_2.h, a 2 unit gap and a 22 unit icon.
        val entries = group.entries
        val size = entries.size
        for (index in 0 until size) {
            val entry = entries[index] as IconEntry
            val entryLabel = entry.label
            val entryColor = o0.o_2.c
            val entrySize = Y3.h_2.z(14)
            val entryWeight = S0.t_2.s
            S.u0_2.b(entryLabel, androidx.compose.foundation.layout.b_2.h(h0.m_2.a, 8f, 0.0f, 0.0f, 0.0f, 14),
                entryColor, entrySize, entryWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0,
                131024)
            E.c_2.c(composer, androidx.compose.foundation.layout.c_2.k(spacing))
            // The icon slot moves from 0x70 to 0x380 exactly as in showFieldRow; 0x30 goes with
            // the fixed size 22.
            icon.e(entry.icon, 22, composer, ((dirty shl 3) and 0x380) or 0x30)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // StatUpdateLambda(group, changed) is a different constructor from the
        // StatUpdateLambda(changed, 6, row) stored by showStatRow.
        scope.d = StatUpdateLambda(group, changed)
    }
}

/**
 * Shows an icon badge; a non-zero tint adds a tinted rounded frame.
 */
fun showIconBadge(text: String, iconRes: Int, iconTint: Int, selected: Boolean, enabled: Boolean, size: Int,
                  icon: C7.f_2, overlay: C7.g_2, composer: V.o_2, changed: Int) {
    composer.X(1810835900)
    // Eight arguments fill eight slots, from text at 0xe to overlay at 0xe00000; Int arguments use
    // composer.e, Booleans composer.h, lambdas composer.i and the String composer.g.
    var dirty = if ((changed and 6) == 0) (if (composer.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(iconRes)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(iconTint)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(selected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(enabled)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.e(size)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.i(icon)) 1048576 else 524288)
    }
    // 4793490 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 + 4194304. showWeightRow passes
    // 0x30000 for the size slot, so size is never checked here, and 0x30000 and 0x492493 gives
    // 0x10000, that slot's false value, so size never forces the body.
    if (((if ((0xc00000 and changed) == 0) dirty or (if (composer.i(overlay)) 8388608 else 4194304) else dirty)
            and 0x492493) == 4793490 && composer.B()) {
        composer.R()
    } else {
        // The content lambda is built before the branch, so the plain and the framed box both draw
        // the same IconBadgeContentLambda over text, icon, iconRes, overlay and size.
        val content = d0.h_2.d(1692504758, IconBadgeContentLambda(text, icon, iconRes, overlay, size), composer)
        composer.W(751558002)
        val center = h0.c_2.e
        val base = h0.m_2.a
        // A tint of 0 draws a plain centered box sized by size, with 6 as the top argument of
        // b_2.h and no frame, then returns early after storing kind 0; the framed path stores kind
        // 1 at the end.
        if (iconTint == 0) {
            val modifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.b_2.h(base, 0.0f, 6f, 0.0f, 0.0f, 13), size.toFloat())
            val boxPolicy = E.o_2.d(center, false)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = h0.a_2.c(composer, modifier)
            val nodeFactory = D0.j.b
            composer.Z()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.j0()
            }
            V.b_2.t(D0.j.f, composer, boxPolicy)
            V.b_2.t(D0.j.e, composer, locals)
            val setKeyHash = D0.j.g
            if (composer.O || composer.L() != keyHash) {
                w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            V.b_2.t(D0.j.d, composer, materialized)
            content.invoke(composer, 6)
            composer.p(true)
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = IconBadgeUpdateLambda(text, iconRes, iconTint, selected, enabled, size, icon, overlay, changed,
                    0)
                return
            }
            return
        }
        // Here composer.p(false) follows the composer.W above before the framed box is opened,
        // whereas the plain branch calls it after its box.
        composer.p(false)
        // iconTint is an Int color number passed through o0.D_2.b, the same step showProgressBar
        // and showFishSummary apply to their stored numbers.
        val tint = o0.D_2.b(iconTint)
        val padding = 6f
        val modifier = androidx.compose.foundation.layout.c_2.h(
            androidx.compose.foundation.layout.b_2.h(base, 0.0f, padding, 0.0f, 0.0f, 13), size.toFloat())
        val corner = 12f
        // selected raises J5.y_2.b's numeric argument from 1f to 2f, and enabled raises the number
        // passed with the tint to o0.o_2.b from 0.18f to 0.3f. Both calls get a fresh 12 unit
        // corner shape, and padding 6 is applied again as the innermost step.
        val framed = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.a(J5.y_2.b(modifier,
            if (selected) 2f else 1f, tint, L.e_2.a(corner)), o0.o_2.b(tint, if (enabled) 0.3f else 0.18f),
            L.e_2.a(corner)), padding)
        val boxPolicy = E.o_2.d(center, false)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, framed)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, boxPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        A.h_2.v(6, content, composer, true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = IconBadgeUpdateLambda(text, iconRes, iconTint, selected, enabled, size, icon, overlay, changed, 1)
    }
}

/**
 * Shows the pick screen card.
 */
fun showPickScreen(model: CatchState, content: d0.c_2, onPick: C7.c_2, onOption: C7.c_2, onImage: C7.a_2,
                   onBag: C7.a_2, composer: V.o_2, changed: Int) {
    val defaultContent = CardSlots.defaultContent
    val fallbackContent = CardSlots.defaultContent
    composer.X(415437420)
    // Only model and the four callbacks are checked; content's slot (0x70) and the slots between
    // keep whatever changed supplies. 4793490 over 0x492493 is the same eight-slot false value
    // used by showIconBadge.
    if (((changed or (if (composer.g(model)) 4 else 2) or (if (composer.i(onPick)) 16384 else 8192)
            or (if (composer.i(onOption)) 131072 else 65536)
            or (if (composer.i(onImage)) 1048576 else 524288)
            or (if (composer.i(onBag)) 8388608 else 4194304)) and 0x492493) == 4793490 && composer.B()) {
        composer.R()
    } else {
        // PickIconLambda(19) is created first and passed into the body lambda together with model,
        // content and the callbacks.
        val pickIcon = d0.h_2.d(1803403067, PickIconLambda(19), composer)
        val body = d0.h_2.d(-253487225, PickScreenBodyLambda(model, onImage, onBag, pickIcon, onPick, content, onOption),
            composer)
        // header is null and defaultMask is 2, so showCard substitutes CardSlots.defaultHeader;
        // 390 is 256 + 128 + 4 + 2, filling the background slot.
        showCard(SURFACE_COLOR, null, body, composer, 390, 2)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = PickScreenUpdateLambda(model, content, onPick, onOption, onImage, onBag, changed)
    }
}

/**
 * Shows an upgrade action, dimmed when it is not available.
 */
fun showUpgradeItem(item: CatchState, details: ItemDetails, content: d0.c_2, onClick: C7.c_2, composer: V.o_2,
                    changed: Int) {
    val upgradeSlot = CardSlots.upgradeSlot
    composer.X(-1969272672)
    // All five slots are checked on every call: item and details with composer.g (4/2, 32/16), the
    // cached upgradeSlot, content and onClick with composer.i.
    val dirty0 = changed or (if (composer.g(item)) 4 else 2) or (if (composer.g(details)) 32 else 16)
    val dirty = (if (composer.i(upgradeSlot)) 256 else 128) or dirty0 or (if (composer.i(content)) 2048 else 1024) or
        (if (composer.i(onClick)) 16384 else 8192)
    if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.R()
    } else {
        // dimmed is false only when details.available is true and at least one holds: item has no
        // selection, its selection label is empty, or details.allowedWithSelection is true.
        // Example: available, selection label "X" and allowedWithSelection false gives dimmed; an
        // unavailable item is always dimmed.
        val dimmed = !(details.available && (!item.hasSelection() ||
            (item.selectionLabel.value as String).length <= 0 || details.allowedWithSelection))
        val use = details.use
        // Only the upgradeAd use gets a non-zero tint, which is handed to UpgradeIconLambda; every
        // other use passes 0.
        val tint = if (use == "upgradeAd") -10929 else 0
        // Y3.h_2.i receives 0.4f for a dimmed item and 1.0f otherwise; the click lambda below is
        // attached in both cases.
        val modifier = Y3.h_2.i(h0.m_2.a, if (dimmed) 0.4f else 1.0f)
        val boxPolicy = E.o_2.d(h0.c_2.e, false)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, boxPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val iconContent = d0.h_2.d(1820215299, UpgradeIconLambda(details, tint), composer)
        composer.W(-1746271574)
        // The click lambda is rebuilt when the item slot reads 4, the details slot 32 or the
        // onClick slot 16384, each the true value of its slot, or when composer.L() returns V.k.a;
        // otherwise the stored OptionClickLambda is reused.
        val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or ((0xe000 and dirty) == 16384)
        var remembered = composer.L()
        if (invalid || remembered === V.k.a) {
            remembered = OptionClickLambda(details, item, onClick)
            composer.g0(remembered)
        }
        val click = remembered as C7.a_2
        composer.p(false)
        showActionText(details.label, iconContent, click, composer, 48)
        // content receives the box scope and the use string; (dirty shr 3) and 0x380 moves
        // content's own slot from 0x1c00 down to 0x380.
        content.e(boxScope, use, composer, ((dirty shr 3) and 0x380) or 6)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // ItemUpdateLambda captures item, details, content, onClick and the original changed.
        scope.d = ItemUpdateLambda(item, details, content, onClick, changed)
    }
}

/**
 * Shows a compact stat row in a bordered box.
 */
fun showStatRow(row: InkStat, composer: V.o_2, changed: Int) {
    composer.X(976620913)
    // Only the row slot and bit 0 of changed decide the composer.R() branch, as in showCaption.
    if (((changed or (if (composer.g(row)) 4 else 2)) and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        val padded = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 3f, 1)
        val corner = 10f
        // The 10 unit corner shape is built twice, once for a.a_2.s and once for J5.y_2.b, and
        // that J5.y_2.b color literal is reused below as the label color.
        val modifier = androidx.compose.foundation.layout.b_2.e(J5.y_2.b(androidx.compose.foundation.a_2.a(
            a.a_2.s(padded, L.e_2.a(corner)), o0.D_2.b(868652058), o0.D_2.a), 1f, o0.D_2.c(4292917322L),
            L.e_2.a(corner)), 12f, 8f)
        val centerVertically = h0.c_2.v
        val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, rowPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        val label = row.label
        val labelColor = o0.D_2.c(4292917322L)
        val labelSize = Y3.h_2.z(14)
        val fontWeight = S0.t_2.s
        if (!(1.0f > 0.0)) {
            F.a_2.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement(1.0f, true) gives the label weight 1 with fill, so it takes the
        // space left after the value, which is drawn with no modifier.
        S.u0_2.b(label, LayoutWeightElement(1.0f, true), labelColor, labelSize, fontWeight, 0L, null, null, 0L, 0,
            false, 0, 0, null, composer, 200064, 0, 131024)
        val valueColor = o0.D_2.c(4294961059L)
        val valueSize = Y3.h_2.z(14)
        val textAlign = Z0.k(6)
        S.u0_2.b(row.value, null, valueColor, valueSize, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            composer, 200064, 0, 130514)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // StatUpdateLambda(changed, 6, row) stores changed first and the number 6 alongside the
        // row.
        scope.d = StatUpdateLambda(changed, 6, row)
    }
}

/**
 * Shows the card for picking one option; the selected one is remembered.
 */
fun showSelectionRow(state: ButtonState, selected: Boolean, onPick: C7.c_2, onAction: C7.e_2, composer: V.o_2,
                     changed: Int) {
    val defaultContent = CardSlots.defaultContent
    composer.X(-905334923)
    // 9362 is 2 + 16 + 128 + 1024 + 8192 over mask 0x2493; selected sits in slot 0x380, onPick in
    // 0x1c00 and onAction in 0xe000, while slot 0x70 only takes bits from changed.
    if ((((if (composer.g(state)) 4 else 2) or changed or (if (composer.h(selected)) 256 else 128) or
            (if (composer.i(onPick)) 2048 else 1024) or (if (composer.i(onAction)) 16384 else 8192)) and 0x2493)
        == 9362 && composer.B()) {
        composer.R()
    } else {
        val items = state.colorState
        val value = items.value as List<*>
        composer.W(5004770)
        val itemsChanged = composer.g(value)
        var remembered = composer.L()
        // The selection is recomputed only for a new items list or a V.k.a result, so an option
        // picked in the card stays selected through later passes until state.items holds a
        // different list.
        if (itemsChanged || remembered === V.k.a) {
            val iterator = (items.value as List<*>).iterator()
            var found: Any?
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                found = iterator.next()
            } while (!(found as ChoiceOption).selected)
            val option = found as ChoiceOption?
            var selectedId: String? = option?.key
            // With no selected option, or one whose id is null, the first option's id is used, and
            // an empty string when the list is empty. Example: [a, b (selected)] gives b; [a, b]
            // with none selected gives a; [] gives the empty id.
            if (option == null || selectedId == null) {
                val first = p7.m_2.b0(items.value as List<*>) as ChoiceOption?
                selectedId = if (first != null) first.key else ""
            }
            // The holder built by V.b_2.p from selectedId is what composer.g0 stores and what
            // later passes read back.
            remembered = V.b_2.p(selectedId)
            composer.g0(remembered)
        }
        val selection = remembered as V.W_2<*>
        composer.p(false)
        // HeaderLambda and SelectionBodyLambda share the same selection holder; only the body also
        // receives selected and onPick, and only the header onAction.
        val header = d0.h_2.d(442407473, HeaderLambda(state, onAction, selection), composer)
        val body = d0.h_2.d(-219182000, SelectionBodyLambda(state, selected, selection, onPick), composer)
        showCard(SURFACE_COLOR, header, body, composer, 438, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = SelectionUpdateLambda(state, selected, onPick, onAction, changed)
    }
}

/**
 * Shows a clickable option card with a check mark when checked.
 */
fun showCheckItem(item: ChoiceOption, checked: Boolean, onClick: C7.a_2, composer: V.o_2, changed: Int) {
    val icon = CardSlots.resourceIcon
    composer.X(-1872459040)
    // Four slots: item (4/2), checked (32/16), the cached resource icon (256/128) and onClick
    // (2048/1024); 1170 over 0x493 is all four false.
    val dirty = changed or
        (if (composer.g(item)) 4 else 2) or
        (if (composer.h(checked)) 32 else 16) or
        (if (composer.i(icon)) 256 else 128) or
        (if (composer.i(onClick)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.R()
    } else {
        val base = h0.m_2.a
        val padded = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 6f,
            0.0f, 0.0f, 13)
        val corner = 12f
        // checked switches both the fill (SELECTED_COLOR or BORDER_COLOR) and the J5.y_2.b color
        // (SELECTED_BORDER_COLOR or o0.o_2.f); onClick is passed to P4.h_2.q with false and null
        // as its middle arguments.
        val clickable = P4.h_2.q(J5.y_2.b(androidx.compose.foundation.a_2.a(a.a_2.s(padded, L.e_2.a(corner)),
            if (checked) SELECTED_COLOR else BORDER_COLOR, o0.D_2.a), 1f,
            if (checked) SELECTED_BORDER_COLOR else o0.o_2.f, L.e_2.a(corner)), false, null, onClick, 7)
        val spacing = 8f
        // The 12 unit corner value and the 8 unit spacing are reused as the two numbers given to
        // b_2.e.
        val modifier = androidx.compose.foundation.layout.b_2.e(clickable, corner, spacing)
        val centerVertically = h0.c_2.v
        val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, rowPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        // Leading mark: a non-empty emoji wins; otherwise a non-zero iconRes draws a 28 unit icon
        // followed by an 8 unit gap; otherwise nothing. Each branch has its own composer.W key and
        // matching composer.p(false).
        if (item.mark.length > 0) {
            composer.W(1988462938)
            val emojiSize = Y3.h_2.z(20)
            val emojiModifier = androidx.compose.foundation.layout.b_2.h(base, 0.0f, 0.0f, spacing, 0.0f, 11)
            // The emoji takes spacing as a b_2.h argument, while the icon branch below inserts a
            // separate gap element instead.
            S.u0_2.b(item.mark, emojiModifier, 0L, emojiSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                3120, 0, 131060)
            composer.p(false)
        } else {
            val iconRes = item.iconRes
            if (iconRes != 0) {
                composer.W(1988592549)
                // dirty and 0x380 passes the icon's slot through unchanged, since it already sits
                // at 0x380 where icon.e's flags hold it; 0x30 goes with the fixed size 28.
                icon.e(iconRes, 28, composer, (dirty and 0x380) or 0x30)
                E.c_2.c(composer, androidx.compose.foundation.layout.c_2.k(spacing))
                composer.p(false)
            } else {
                composer.W(1988678078)
                composer.p(false)
            }
        }
        if (!(1.0f > 0.0)) {
            F.a_2.a("invalid weight; must be greater than zero")
        }
        // The text column takes weight 1 with fill, so the check mark after it keeps its natural
        // width at the end of the row.
        val weight = LayoutWeightElement(1.0f, true)
        val columnPolicy = E.s_2.a(E.j.c, h0.c_2.w, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = h0.a_2.c(composer, weight)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, columnPolicy)
        V.b_2.t(setLocals, composer, columnLocals)
        if (composer.O || composer.L() != columnKeyHash) {
            w2.a_2.h(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, columnMaterialized)
        val titleColor = o0.o_2.b
        val titleSize = Y3.h_2.z(15)
        val bold = S0.t_2.s
        S.u0_2.b(item.label, null, titleColor, titleSize, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
            200064, 0, 131026)
        composer.W(-662636398)
        // The subtitle is drawn below the title in the same column, only when non-empty.
        if (item.subtitle.length > 0) {
            val subtitleColor = o0.D_2.c(4282200877L)
            val subtitleSize = Y3.h_2.z(13)
            val subtitleLineHeight = Y3.h_2.z(16)
            S.u0_2.b(item.subtitle, null, subtitleColor, subtitleSize, null, 0L, null, null, subtitleLineHeight, 0,
                false, 0, 0, null, composer, 3456, 6, 130034)
        }
        composer.p(false)
        composer.p(true)
        composer.W(-1736953994)
        // The check mark is drawn only when checked, in the title's color and weight at size 16.
        if (checked) {
            S.u0_2.b("\u2713", null, titleColor, Y3.h_2.z(16), bold, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 200070, 0, 131026)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = CheckItemUpdateLambda(item, checked, onClick, changed)
    }
}

/**
 * Shows a clickable highlighted title.
 */
fun showSectionTitle(text: String, onClick: C7.a_2, composer: V.o_2, changed: Int) {
    composer.X(1666996439)
    // Two slots, text and onClick, checked on every call; 18 over 0x13 means both false with bit 0
    // clear.
    val dirty = changed or
        (if (composer.g(text)) 4 else 2) or
        (if (composer.i(onClick)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.R()
    } else {
        val textColor = o0.o_2.b
        val fontSize = Y3.h_2.z(14)
        val bold = S0.t_2.s
        val lineHeight = Y3.h_2.z(18)
        val padded = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 6f,
            0.0f, 0.0f, 13)
        val corner = 12f
        val clipped = a.a_2.s(padded, L.e_2.a(corner))
        val rectangle = o0.D_2.a
        // The same 6 unit top argument, 12 unit corner and SELECTED_COLOR / SELECTED_BORDER_COLOR
        // pair as a checked showCheckItem, so section titles match checked cards.
        val background = androidx.compose.foundation.a_2.a(clipped, SELECTED_COLOR, rectangle)
        val shape = L.e_2.a(corner)
        // The whole styled text node is what P4.h_2.q receives with onClick; (dirty and 0xe)
        // passes the text slot to S.u0_2.b.
        S.u0_2.b(text,
            androidx.compose.foundation.layout.b_2.e(P4.h_2.q(J5.y_2.b(background, 1f, SELECTED_BORDER_COLOR, shape),
                false, null, onClick, 7), corner, 8f), textColor, fontSize, bold, 0L, null, null, lineHeight, 0, false,
            0, 0, null, composer, (dirty and 0xe) or 0x30d80, 6, 130000)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = SectionTitleUpdateLambda(text, onClick, changed)
    }
}

/**
 * Shows a row of action entries; an empty list draws nothing.
 */
fun showItemList(list: List<*>, content: C7.g_2, onItem: C7.c_2, composer: V.o_2, changed: Int) {
    composer.X(-768762417)
    // list, content and onItem are always checked with composer.i; 146 is 2 + 16 + 128, their
    // all-false value over 0x93.
    val dirty = changed or
        (if (composer.i(list)) 4 else 2) or
        (if (composer.i(content)) 32 else 16) or
        (if (composer.i(onItem)) 256 else 128)
    // The skip test is inverted here: the body runs when any slot is true, bit 0 of changed is set
    // or composer.B() is false, and the else branch calls composer.R().
    if ((dirty and 0x93) != 146 || !composer.B()) {
        // An empty list returns before any node is opened and stores ItemListUpdateLambda kind 0;
        // a drawn or bypassed list stores kind 1.
        if (list.isEmpty()) {
            val scope = composer.t()
            if (scope != null) {
                scope.d = ItemListUpdateLambda(list, content, onItem, changed, 0)
                return
            }
            return
        }
        val modifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 8f,
            0.0f, 0.0f, 13)
        val rowPolicy = E.c0_2.a(E.j.d, h0.c_2.u, composer, 54)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, rowPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        composer.W(-1944128980)
        val iterator = list.iterator()
        while (true) {
            val hasNext = iterator.hasNext()
            // onItemChanged starts true and is cleared unless the onItem slot reads 256, so it
            // holds the true value of onItem's own check for this pass.
            var onItemChanged = true
            if (!hasNext) {
                break
            }
            val entry = iterator.next() as FriendRequestEntry
            val label = entry.name
            // SheetSlotLambda(0, content, entry) binds content to this entry and becomes the
            // entry's icon in showActionText.
            val entryIcon = d0.h_2.d(19614124, SheetSlotLambda(0, content, entry), composer)
            composer.W(-1633490746)
            if ((dirty and 0x380) != 256) {
                onItemChanged = false
            }
            // Each entry gets its own remembered click in list order, rebuilt when onItem's slot
            // was true or composer.g(entry) is true at this position, which is what happens after
            // the list is reordered.
            val invalid = onItemChanged or composer.g(entry)
            var remembered = composer.L()
            if (invalid || remembered === V.k.a) {
                remembered = ItemClickLambda(onItem, entry, 0)
                composer.g0(remembered)
            }
            val click = remembered as C7.a_2
            composer.p(false)
            // 48 (0x30) fills showActionText's icon slot so it does not check the per-entry
            // lambda; label and click are still checked there.
            showActionText(label, entryIcon, click, composer, 48)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ItemListUpdateLambda(list, content, onItem, changed, 1)
    }
}

/**
 * Shows a rounded scrollable card with a body and a footer slot.
 */
fun showCard(background: Long, header: C7.e_2?, content: d0.c_2, composer: V.o_2, changed: Int, defaultMask: Int) {
    composer.X(-888998199)
    // background is a Long checked with composer.f in slot 0xe, only when the caller left that
    // slot at 0.
    var dirty = if ((changed and 6) == 0) changed or (if (composer.f(background)) 4 else 2) else changed
    // Bit 2 of defaultMask means header was not supplied: its slot is filled with 0x30 so it is
    // never checked, and CardSlots.defaultHeader replaces it inside the body.
    val headerDefaulted = defaultMask and 2
    var headerSlot: C7.e_2? = header
    if (headerDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(header)) 32 else 16)
    }
    // 146 over 0x93 is background and header false plus 128 in content's slot, which is never
    // checked here and comes only from changed.
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.R()
    } else {
        if (headerDefaulted != 0) {
            headerSlot = CardSlots.defaultHeader
        }
        val base = h0.m_2.a
        // showRecordsPanel and showCatchCard repeat this frame inline with the same 420, 8, 18 and
        // 16 values; showTitledSection differs only in ending with b_2.e(…, 16f, 14f). Keep them
        // in step when changing the card look.
        val modifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.a(a.a_2.s(
            androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.layout.c_2.l(base, 0.0f, 420f, 1), 8f),
            L.e_2.a(18f)), background, o0.D_2.a), 16f)
        val column = E.j.c
        val columnPolicy = E.s_2.a(column, h0.c_2.w, composer, 0)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, columnPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        // An inner column built on W4.b_2.v with a 480 unit argument holds the card's parts; the
        // three inline cards repeat this inner column as well.
        val scrollModifier = W4.b_2.v(androidx.compose.foundation.layout.c_2.e(base, 0.0f, 480f, 1),
            W4.b_2.s(composer))
        val scrollPolicy = E.s_2.a(column, h0.c_2.x, composer, 48)
        val scrollKeyHash = composer.P
        val scrollLocals = composer.m()
        val scrollMaterialized = h0.a_2.c(composer, scrollModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, scrollPolicy)
        V.b_2.t(setLocals, composer, scrollLocals)
        if (composer.O || composer.L() != scrollKeyHash) {
            w2.a_2.h(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, scrollMaterialized)
        // content goes through A.h_2.v first and headerSlot is invoked after it, so the header
        // argument follows the content in the column.
        A.h_2.v(6, content, composer, true)
        // headerSlot is non-null here when header was passed or bit 2 of defaultMask set it; a
        // null header without that bit reaches the !! and throws NullPointerException.
        headerSlot!!.invoke(composer, (dirty shr 3) and 0xe)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // CardUpdateLambda stores the resolved headerSlot, so after defaulting it carries
        // CardSlots.defaultHeader together with the same defaultMask.
        scope.d = CardUpdateLambda(background, headerSlot, content, changed, defaultMask)
    }
}

/**
 * Shows a centered subtitle.
 */
fun showSubtitle(text: String, composer: V.o_2, changed: Int) {
    composer.X(434757969)
    // Only the text slot is checked, and unlike showCaption and showLabel an empty text is still
    // drawn.
    val dirty = changed or (if (composer.g(text)) 4 else 2)
    if ((dirty and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        val fontSize = Y3.h_2.z(14)
        val fontWeight = S0.t_2.s
        val lineHeight = Y3.h_2.z(18)
        val modifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 4f,
            0.0f, 0.0f, 13)
        val textAlign = Z0.k(3)
        S.u0_2.b(text, modifier, TEXT_COLOR, fontSize, fontWeight, 0L, null, textAlign, lineHeight, 0, false, 0, 0,
            null, composer, (dirty and 0xe) or 0x30db0, 6, 129488)
    }
    val scope = composer.t()
    if (scope != null) {
        // ScopedLambda kind 3; showLabel uses 4 and 0 and showCaption 1 and 2, so each caller and
        // path has its own kind.
        scope.d = ScopedLambda(text, changed, 3)
    }
}

/**
 * Shows a centered title; an empty text draws nothing.
 */
fun showLabel(text: String, composer: V.o_2, changed: Int) {
    composer.X(-1760209883)
    val dirty = (if (composer.g(text)) 4 else 2) or changed
    if ((dirty and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        // An empty text returns early storing kind 4, while a drawn or bypassed title stores kind
        // 0.
        if (text.length == 0) {
            val scope = composer.t()
            if (scope != null) {
                scope.d = ScopedLambda(text, changed, 4)
                return
            }
            return
        }
        val color = o0.o_2.c
        val fontSize = Y3.h_2.z(22)
        val fontWeight = S0.t_2.s
        val lineHeight = Y3.h_2.z(26)
        // Size 22 with line height 26, larger than showSubtitle's 14 and 18; the text slot is
        // forwarded through dirty and 0xe.
        S.u0_2.b(text, androidx.compose.foundation.layout.c_2.a, color, fontSize, fontWeight, 0L, null, Z0.k(3),
            lineHeight, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x30db0, 6, 129488)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ScopedLambda(text, changed, 0)
    }
}

/**
 * Shows the feed card; the amounts per chip start at zero.
 */
fun showFeedPanel(state: PanelState, onFeed: C7.e_2, onClose: C7.a_2, composer: V.o_2, changed: Int) {
    // The cached badge overlay and icon occupy slots 0x70 and 0x380, ahead of onFeed and onClose.
    val overlay = CardSlots.badgeOverlay
    val icon = CardSlots.badgeIcon
    composer.X(-360807982)
    var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(overlay)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(icon)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onFeed)) 2048 else 1024)
    }
    // 9362 over 0x2493 is all five slots false: state, overlay, icon, onFeed and onClose.
    if (((if ((changed and 0x6000) == 0) dirty or (if (composer.i(onClose)) 16384 else 8192) else dirty)
            and 0x2493) == 9362 && composer.B()) {
        composer.R()
    } else {
        // The chip keys, in order, are the remember key; because only keys are compared, changes
        // to other chip fields keep the counts.
        val chips = state.chips
        val chipList = chips.value as List<*>
        val keys = ArrayList<Any?>(p7.n_2.U(chipList, 10))
        for (chip in chipList as List<FeedRowUi>) {
            keys.add(chip.key)
        }
        composer.W(5004770)
        val keysChanged = composer.g(keys)
        var remembered = composer.L()
        // Counts are rebuilt when composer.g(keys) is true (a chip added, removed or moved) or
        // V.k.a comes back, and start with every key mapped to 0. Example: keys [a, b] give a→0,
        // b→0; a later list [a, b, c] rebuilds all three at 0.
        if (keysChanged || remembered === V.k.a) {
            val created = f0.t_2<Any?, Any?>()
            remembered = created
            for (chip in chips.value as List<FeedRowUi>) {
                created.put(chip.key, 0)
            }
            composer.g0(remembered)
        }
        val counts = remembered as f0.t_2<String, Int>
        composer.p(false)
        // The body (with onClose and onFeed) and the slot both receive the same counts object; the
        // body goes into showCard's header argument and the slot in as content.
        val body = d0.h_2.d(378204302, SheetBodyLambda(state, onClose, counts, onFeed), composer)
        val slot = d0.h_2.d(72569773, SheetSlotLambda(state, counts), composer)
        showCard(SURFACE_COLOR, body, slot, composer, 438, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = RowUpdateLambda(state, onFeed, onClose, changed)
    }
}

/**
 * Shows one chip row with its weight text and an amount slider.
 */
fun showWeightRow(state: PanelState, row: FeedRowUi, index: Int, onClick: C7.c_2, composer: V.o_2, changed: Int) {
    val icon = CardSlots.badgeIcon
    val overlay = CardSlots.badgeOverlay
    composer.X(818216276)
    // Six slots are checked on every call: state, row, the cached icon and overlay, index
    // (composer.e) and onClick; 74898 over 0x12493 is all six false.
    val dirty = changed or
        (if (composer.g(state)) 4 else 2) or
        (if (composer.g(row)) 32 else 16) or
        (if (composer.i(icon)) 256 else 128) or
        (if (composer.i(overlay)) 2048 else 1024) or
        (if (composer.e(index)) 16384 else 8192) or
        (if (composer.i(onClick)) 131072 else 65536)
    if ((0x12493 and dirty) == 74898 && composer.B()) {
        composer.R()
    } else {
        // index counts 100 gram steps: index 7 gives 700 grams, and kilograms below becomes 0.7.
        val grams = index * 100
        val base = h0.m_2.a
        val modifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 10f,
            0.0f, 0.0f, 13)
        val column = E.j.c
        val start = h0.c_2.w
        val columnPolicy = E.s_2.a(column, start, composer, 0)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, columnPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val centerVertically = h0.c_2.v
        val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
        val rowKeyHash = composer.P
        val rowLocals = composer.m()
        val rowMaterialized = h0.a_2.c(composer, base)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, rowPolicy)
        V.b_2.t(setLocals, composer, rowLocals)
        if (composer.O || composer.L() != rowKeyHash) {
            w2.a_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, rowMaterialized)
        val badgeText = row.badgeText
        // dirty shl 12 moves icon's slot (0x380) to 0x380000 and overlay's (0x1c00) to 0x1c00000,
        // the icon and overlay slots of showIconBadge; 0x30000 fills its size slot so size 56 is
        // not checked there.
        val shifted = dirty shl 12
        val highlighted = row.highlighted
        // row.tint feeds the badge's iconTint, so a tint of 0 gives the plain unframed badge;
        // row.highlighted is passed as the badge's enabled flag.
        showIconBadge(badgeText, 2131165457, row.tint, row.selected, highlighted, 56, icon, overlay, composer,
            (0x380000 and shifted) or 0x30000 or (shifted and 0x1c00000))
        val textModifier = androidx.compose.foundation.layout.b_2.h(base, 8f, 0.0f, 0.0f, 0.0f, 14)
        if (!(1.0f > 0.0)) {
            F.a_2.a("invalid weight; must be greater than zero")
        }
        // The text column takes weight 1 with fill after an 8 unit first argument, so the badge
        // keeps its own size.
        val weighted = textModifier.c(LayoutWeightElement(1.0f, true))
        val textPolicy = E.s_2.a(column, start, composer, 0)
        val textKeyHash = composer.P
        val textLocals = composer.m()
        val textMaterialized = h0.a_2.c(composer, weighted)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, textPolicy)
        V.b_2.t(setLocals, composer, textLocals)
        if (composer.O || composer.L() != textKeyHash) {
            w2.a_2.h(textKeyHash, composer, textKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, textMaterialized)
        val titleColor = o0.o_2.c
        val titleSize = Y3.h_2.z(15)
        val fontWeight = S0.t_2.s
        S.u0_2.b(row.title, null, titleColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 200064, 0, 131026)
        val subtitleSize = Y3.h_2.z(13)
        S.u0_2.b(row.subtitle, null, TEXT_COLOR, subtitleSize, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 3456, 0, 131058)
        val formatArgs = arrayOfNulls<Any>(1)
        val kilograms = grams / 1000.0
        var weightText: String
        try {
            // state.weightFormat is applied to kilograms as a Double; any exception from the cast
            // or String.format falls back to the number plus " kg". Example: index 7 gives 0.7,
            // and on failure "0.7 kg".
            val pattern = state.weightFormat.value as String
            formatArgs[0] = kilograms
            weightText = String.format(pattern, *Arrays.copyOf(formatArgs, 1))
        } catch (e: Exception) {
            weightText = kilograms.toString() + " kg"
        }
        try {
            // The weight text is then the single argument of state.weightLabelFormat.
            weightText = String.format(state.weightLabelFormat.value as String,
                *Arrays.copyOf(arrayOf<Any?>(weightText), 1))
        } catch (e: Exception) {
            // the plain weight text is shown when the label format fails
        }
        S.u0_2.b(weightText, null, o0.o_2.c, Y3.h_2.z(13), S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 200064, 0, 131026)
        composer.p(true)
        composer.p(true)
        composer.W(804526557)
        val maxCount = row.maxCount
        // The slider appears only for maxCount above 0; a row with maxCount 0 or less shows the
        // weight text alone.
        if (maxCount > 0) {
            val sliderValue = index.toFloat()
            composer.W(-1633490746)
            // The change handler is rebuilt when the row slot reads 32 or the onClick slot 131072,
            // or on V.k.a; SliderChangeLambda(7, onClick, row) is what gets stored.
            val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x70000) == 131072)
            var remembered = composer.L()
            if (invalid || remembered === V.k.a) {
                remembered = SliderChangeLambda(7, onClick, row)
                composer.g0(remembered)
            }
            val onValueChange = remembered as C7.c_2
            composer.p(false)
            // The slider spans 0 to maxCount with maxCount - 1 steps clamped at 0, and its value
            // is index itself, not grams. Example: maxCount 10 gives range 0 to 10 with 9 steps;
            // maxCount 1 gives 0 steps.
            val range = H7.d_2(0.0f, maxCount.toFloat())
            val steps = maxCount - 1
            S.a0_2.a(sliderValue, onValueChange, null, false, range, if (steps < 0) 0 else steps, null, null,
                composer, 0)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = RowUpdateLambda(state, row, index, onClick, changed)
    }
}

/**
 * Shows the profile card with stats, catch options and its actions.
 */
fun showRecordsPanel(state: ProfileState, content: d0.c_2, onCatch: C7.c_2, onPopulations: C7.a_2,
                     onRecords: C7.a_2, onClose: C7.a_2, composer: V.o_2, changed: Int) {
    val icon = CardSlots.recordIcon
    composer.X(277964988)
    // Seven slots: state, the cached record icon (0x70), content (0x380), onCatch (0x1c00),
    // onPopulations (0xe000), onRecords (0x70000) and onClose (0x380000).
    var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(content)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onCatch)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onPopulations)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onRecords)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onClose)) 1048576 else 524288)
    }
    // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, all seven false with bit 0 clear.
    if ((0x92493 and dirty) == 599186 && composer.B()) {
        composer.R()
    } else {
        val base = h0.m_2.a
        val widthLimited = androidx.compose.foundation.layout.c_2.l(base, 0.0f, 420f, 1)
        val spacing = 8f
        val clipped = a.a_2.s(androidx.compose.foundation.layout.b_2.d(widthLimited, spacing), L.e_2.a(18f))
        val rectangle = o0.D_2.a
        // The card frame and scrolling column repeat showCard inline, so the header content,
        // stats, catch options and actions share one card.
        val modifier = androidx.compose.foundation.layout.b_2.d(
            androidx.compose.foundation.a_2.a(clipped, SURFACE_COLOR, rectangle), 16f)
        val column = E.j.c
        val columnPolicy = E.s_2.a(column, h0.c_2.w, composer, 0)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, columnPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val scrollModifier = W4.b_2.v(androidx.compose.foundation.layout.c_2.e(base, 0.0f, 480f, 1),
            W4.b_2.s(composer))
        val scrollPolicy = E.s_2.a(column, h0.c_2.x, composer, 48)
        val scrollKeyHash = composer.P
        val scrollLocals = composer.m()
        val scrollMaterialized = h0.a_2.c(composer, scrollModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, scrollPolicy)
        V.b_2.t(setLocals, composer, scrollLocals)
        if (composer.O || composer.L() != scrollKeyHash) {
            w2.a_2.h(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, scrollMaterialized)
        val title = state.title.value as String
        val titleColor = o0.o_2.c
        val titleSize = Y3.h_2.z(24)
        val bold = S0.t_2.s
        val titleLineHeight = Y3.h_2.z(28)
        S.u0_2.b(title, androidx.compose.foundation.layout.c_2.a, titleColor, titleSize, bold, 0L, null, Z0.k(3),
            titleLineHeight, 0, false, 0, 0, null, composer, 200112, 6, 129488)
        val headerModifier = androidx.compose.foundation.layout.b_2.h(base, 0.0f, spacing, 0.0f, 0.0f, 13)
        val boxPolicy = E.o_2.d(h0.c_2.e, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = h0.a_2.c(composer, headerModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, boxPolicy)
        V.b_2.t(setLocals, composer, boxLocals)
        if (composer.O || composer.L() != boxKeyHash) {
            w2.a_2.h(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, boxMaterialized)
        // dirty shr 6 brings content's slot (0x380) down to 0xe for A.h_2.v and onPopulations'
        // slot (0xe000) down to 0x380, showActionText's onClick slot.
        val shifted = dirty shr 6
        A.h_2.v(shifted and 0xe, content, composer, true)
        // The divider follows the content box even when there are no stats.
        showDivider(0, composer)
        composer.W(361293062)
        for (stat in state.stats.value as List<InkStat>) {
            // Each stat row receives only the icon slot bits of this dirty, already at 0x70 where
            // showFieldRow expects its icon, so the row itself is still checked there.
            showFieldRow(stat, icon, composer, dirty and 0x70)
        }
        composer.p(false)
        composer.W(361294633)
        val catchOptions = state.catchOptions
        // The catch header and its titles are drawn only for a non-empty catchOptions list; each
        // option becomes a clickable showSectionTitle.
        if (!(catchOptions.value as List<*>).isEmpty()) {
            showCaption(state.catchHeader.value as String, composer, 0)
            for (option in catchOptions.value as List<CatchOption>) {
                val label = option.text
                composer.W(-1633490746)
                // The per-option click is rebuilt when the onCatch slot reads 2048 or
                // composer.g(option) is true; otherwise the stored CatchClickLambda is reused.
                val onCatchChanged = (dirty and 0x1c00) == 2048
                val invalid = composer.g(option) or onCatchChanged
                var remembered = composer.L()
                if (invalid || remembered === V.k.a) {
                    remembered = CatchClickLambda(onCatch, option)
                    composer.g0(remembered)
                }
                val click = remembered as C7.a_2
                composer.p(false)
                showSectionTitle(label, click, composer, 0)
            }
        }
        composer.p(false)
        composer.p(true)
        val actionsModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f,
            spacing, 0.0f, 0.0f, 13)
        val actionsPolicy = E.c0_2.a(E.j.d, h0.c_2.u, composer, 54)
        val actionsKeyHash = composer.P
        val actionsLocals = composer.m()
        val actionsMaterialized = h0.a_2.c(composer, actionsModifier)
        val actionsFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(actionsFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, actionsPolicy)
        V.b_2.t(D0.j.e, composer, actionsLocals)
        val actionsSetKeyHash = D0.j.g
        if (composer.O || composer.L() != actionsKeyHash) {
            w2.a_2.h(actionsKeyHash, composer, actionsKeyHash, actionsSetKeyHash)
        }
        V.b_2.t(D0.j.d, composer, actionsMaterialized)
        composer.W(1134054634)
        // Populations and records actions each depend on their visible flag, while close is always
        // drawn last. Their flags move each callback slot into 0x380: onPopulations by 6 bits,
        // onRecords (0x70000) by 9 and onClose (0x380000) by 12.
        if (state.populationsVisible.value as Boolean) {
            val populationsLabel = state.populationsLabel.value as String
            val populationsDefault = CardSlots.defaultContent
            showActionText(populationsLabel, d0.h_2.d(-1397955826, ActionIconLambda(10), composer), onPopulations,
                composer, (shifted and 0x380) or 0x30)
        }
        composer.p(false)
        composer.W(1134059788)
        if (state.recordsVisible.value as Boolean) {
            val recordsLabel = state.recordsLabel.value as String
            val recordsDefault = CardSlots.defaultContent
            showActionText(recordsLabel, d0.h_2.d(794505029, ActionIconLambda(11), composer), onRecords, composer,
                ((dirty shr 9) and 0x380) or 0x30)
        }
        composer.p(false)
        val closeLabel = state.closeLabel.value as String
        val closeDefault = CardSlots.defaultContent
        showActionText(closeLabel, d0.h_2.d(2035333363, ActionIconLambda(12), composer), onClose, composer,
            ((dirty shr 12) and 0x380) or 0x30)
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = RecordsUpdateLambda(state, content, onCatch, onPopulations, onRecords, onClose, changed)
    }
}

/**
 * Shows a clickable icon with an optional caption below it.
 */
fun showActionText(text: String, content: d0.c_2, onClick: C7.a_2, composer: V.o_2, changed: Int) {
    composer.X(105708405)
    // Three slots (text, content, onClick) with the caller-bits-first rule; 146 over 0x93 is all
    // three false.
    var dirty = if ((changed and 6) == 0) (if (composer.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.R()
    } else {
        val base = h0.m_2.a
        // onClick is attached to the whole column, so both the content and the caption respond to
        // a click.
        val modifier = P4.h_2.q(androidx.compose.foundation.layout.b_2.f(base, 8f, 0.0f, 2), false, null, onClick, 7)
        val centerHorizontally = h0.c_2.x
        val columnPolicy = E.s_2.a(E.j.c, centerHorizontally, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, columnPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        // content is drawn before the caption; (dirty shr 3) and 0xe hands it its own slot, moved
        // down from 0x70.
        content.invoke(composer, (dirty shr 3) and 0xe)
        composer.W(-1773142770)
        // An empty text leaves only the content; otherwise the caption goes under it with an 88
        // unit argument, size 12 and line height 14.
        if (text.length > 0) {
            val textColor = o0.o_2.c
            val fontSize = Y3.h_2.z(12)
            val fontWeight = S0.t_2.s
            val lineHeight = Y3.h_2.z(14)
            S.u0_2.b(text,
                androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.b_2.h(base, 0.0f, 2f,
                    0.0f, 0.0f, 13), 0.0f, 88f, 1), textColor, fontSize, fontWeight, 0L, null, Z0.k(3), lineHeight, 0,
                false, 0, 0, null, composer, (dirty and 0xe) or 0x30db0, 6, 129488)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // This RowUpdateLambda form takes text, content, onClick and changed, unlike the ones
        // stored by showFeedPanel and showWeightRow.
        scope.d = RowUpdateLambda(text, content, onClick, changed)
    }
}

/**
 * Shows a scrollable card with content above a single action.
 */
fun showTitledSection(text: String, icon: d0.c_2, onClick: C7.a_2, content: d0.c_2, composer: V.o_2,
                      changed: Int) {
    composer.X(1674522687)
    // Four slots (text, icon, onClick, content); 1170 over 0x493 is all four false.
    var dirty = if ((changed and 6) == 0) (if (composer.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(content)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.R()
    } else {
        val base = h0.m_2.a
        val widthLimited = androidx.compose.foundation.layout.c_2.l(base, 0.0f, 420f, 1)
        val spacing = 8f
        val clipped = a.a_2.s(androidx.compose.foundation.layout.b_2.d(widthLimited, spacing), L.e_2.a(18f))
        val rectangle = o0.D_2.a
        // The frame matches showCard's except this last step, b_2.e with 16 and 14 instead of
        // b_2.d with 16.
        val modifier = androidx.compose.foundation.layout.b_2.e(
            androidx.compose.foundation.a_2.a(clipped, SURFACE_COLOR, rectangle), 16f, 14f)
        val column = E.j.c
        val start = h0.c_2.w
        val columnPolicy = E.s_2.a(column, start, composer, 0)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, columnPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val scrollModifier = W4.b_2.v(androidx.compose.foundation.layout.c_2.e(base, 0.0f, 480f, 1),
            W4.b_2.s(composer))
        val scrollPolicy = E.s_2.a(column, start, composer, 0)
        val scrollKeyHash = composer.P
        val scrollLocals = composer.m()
        val scrollMaterialized = h0.a_2.c(composer, scrollModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, scrollPolicy)
        V.b_2.t(setLocals, composer, scrollLocals)
        if (composer.O || composer.L() != scrollKeyHash) {
            w2.a_2.h(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, scrollMaterialized)
        // content's slot (0x1c00) shifted right by 9 lands in 0xe for A.h_2.v; it is drawn inside
        // the scrolling column, before the footer box.
        A.h_2.v((dirty shr 9) and 0xe, content, composer, true)
        val footerModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f,
            spacing, 0.0f, 0.0f, 13)
        val boxPolicy = E.o_2.d(h0.c_2.e, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = h0.a_2.c(composer, footerModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, boxPolicy)
        V.b_2.t(setLocals, composer, boxLocals)
        if (composer.O || composer.L() != boxKeyHash) {
            w2.a_2.h(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, boxMaterialized)
        // text is used only as the caption of the one action, whose icon is
        // BodyContentLambda(icon, 2); the flags keep text's slot, fill the content slot with 0x30
        // and keep onClick at 0x380.
        showActionText(text, d0.h_2.d(-1476814504, SpannedTextLambda(icon, 2), composer), onClick, composer,
            (dirty and 0xe) or 0x30 or (dirty and 0x380))
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = SectionUpdateLambda(text, icon, onClick, content, changed, 1)
    }
}

/**
 * Shows a thin rule between sections.
 */
fun showDivider(changed: Int, composer: V.o_2) {
    composer.X(1483303157)
    // changed is tested whole: any non-zero value forces drawing, and every caller in this file
    // passes 0.
    if (changed == 0 && composer.B()) {
        composer.R()
    } else {
        val modifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.a, 0.0f, 10f, 0.0f, 6f, 5), 1f)
        val rectangle = o0.D_2.a
        E.o_2.a(androidx.compose.foundation.a_2.a(modifier, ACCENT_COLOR, rectangle), composer, 6)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = IntUpdateLambda(changed, 7)
    }
}

/**
 * Shows five rating bars; one bar is filled per 20 points, colored by the filled count.
 */
fun showStars(count: Int, composer: V.o_2, changed: Int) {
    composer.X(327335339)
    // Only count, checked with composer.e, and bit 0 of changed decide the composer.R() branch.
    if ((((if (composer.e(count)) 4 else 2) or changed) and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        // The palette is indexed by the number of filled bars minus one, so all filled bars share
        // one color chosen by how many are filled.
        val colors = arrayOfNulls<o0.o_2>(5)
        val first = o0.D_2.c(4289864226L)
        colors[0] = o0.o_2(first)
        val second = o0.D_2.c(4294927974L)
        colors[1] = o0.o_2(second)
        val third = o0.D_2.c(4294944000L)
        colors[2] = o0.o_2(third)
        val fourth = o0.D_2.c(4284927078L)
        colors[3] = o0.o_2(fourth)
        val fifth = o0.D_2.c(4280453922L)
        colors[4] = o0.o_2(fifth)
        val palette = z8.h_2.u(*colors)
        // count / 20 is passed to R5.b_2.W with 1 when count is positive (0 otherwise) and 5.
        // Example: count 45 gives 45 / 20 = 2 with 1 and 5; count 0 gives 0 with 0 and 5.
        val filled = R5.b_2.W(count / 20, if (count > 0) 1 else 0, 5)
        val lastIndex = filled - 1
        // A lastIndex below 0 reads palette[0], otherwise palette[filled - 1]. With filled 2 the
        // second color fills bars 0 and 1.
        val fillColor = (palette[if (lastIndex < 0) 0 else lastIndex] as o0.o_2).a
        val base = h0.m_2.a
        val modifier = androidx.compose.foundation.layout.b_2.h(base, 0.0f, 8f, 0.0f, 0.0f, 13)
        val arrangementStart = E.j.a
        val rowPolicy = E.c0_2.a(E.g_2(2f), h0.c_2.u, composer, 6)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, rowPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        composer.W(1130975600)
        // Exactly five bars are drawn; those with index below filled take fillColor and the rest
        // the fixed o0.D_2.b color.
        for (index in 0 until 5) {
            E.o_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.i(base, 10f, 14f),
                if (index < filled) fillColor else o0.D_2.b(855638016), o0.D_2.a), composer, 0)
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = StarsUpdateLambda(count, changed, 0)
    }
}

/**
 * Shows content in a rounded box; a non-zero frame color adds a colored border.
 */
fun showProgressBar(state: ScaffoldState, composer: V.o_2, changed: Int) {
    val frameContent = CardSlots.frameContent
    val frameBadge = CardSlots.frameBadge
    composer.X(-255924768)
    // state and the cached frameContent and frameBadge objects occupy slots 0xe, 0x70 and 0x380;
    // showCatchCard forwards its own bits for all three.
    var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(frameContent)) 32 else 16)
    }
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.i(frameBadge)) 256 else 128) else dirty)
            and 0x93) == 146 && composer.B()) {
        composer.R()
    } else {
        // The content lambda is built before the branch, so both boxes draw
        // FrameContentLambda(state, 0).
        val content = d0.h_2.d(1541241178, FrameContentLambda(state, 0), composer)
        composer.W(-1130556072)
        val frameColor = state.frameColor
        val colorValue = (frameColor.value as Number).toInt()
        val center = h0.c_2.e
        val background = DIVIDER_COLOR
        val base = h0.m_2.a
        // A frameColor of 0 means no frame: a 120 unit box with a 12 unit corner on DIVIDER_COLOR,
        // then an early return storing FrameUpdateLambda kind 0.
        if (colorValue == 0) {
            val modifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.a(a.a_2.s(
                androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.b_2.h(base, 0.0f, 10f,
                    0.0f, 0.0f, 13), 120f), L.e_2.a(12f)), background, o0.D_2.a), 8f)
            val boxPolicy = E.o_2.d(center, false)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = h0.a_2.c(composer, modifier)
            val nodeFactory = D0.j.b
            composer.Z()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.j0()
            }
            V.b_2.t(D0.j.f, composer, boxPolicy)
            V.b_2.t(D0.j.e, composer, locals)
            val setKeyHash = D0.j.g
            if (composer.O || composer.L() != keyHash) {
                w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            V.b_2.t(D0.j.d, composer, materialized)
            content.invoke(composer, 6)
            composer.p(true)
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = FrameUpdateLambda(state, changed, 0)
                return
            }
            return
        }
        composer.p(false)
        val shape = L.e_2.a(12f)
        val borderColor = o0.D_2.b((frameColor.value as Number).toInt())
        val emphasized = state.emphasized
        val isEmphasized = emphasized.value as Boolean
        val framed = state.framed
        val borderWidth: Float
        // Border width is 3.5 when emphasized and framed, 2 when only framed, and 1.25 otherwise,
        // so emphasized without framed still gets 1.25.
        if (isEmphasized && framed.value as Boolean) {
            borderWidth = 3.5f
        } else if (framed.value as Boolean) {
            borderWidth = 2f
        } else {
            borderWidth = 1.25f
        }
        // Only when emphasized and framed both hold do the outer J5.y_2.b get 2f (with the frame
        // color passed to o0.o_2.b at 0.55f) and the following b_2.d get 3f; otherwise both are
        // 0f. The outer shape uses corner 16, the inner one 12.
        val modifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.a(J5.y_2.b(
            androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.b_2.d(J5.y_2.b(
                androidx.compose.foundation.layout.b_2.h(base, 0.0f, 10f, 0.0f, 0.0f, 13),
                if ((emphasized.value as Boolean) && (framed.value as Boolean)) 2f else 0f,
                o0.o_2.b(borderColor, 0.55f), L.e_2.a(16f)),
                if ((emphasized.value as Boolean) && (framed.value as Boolean)) 3f else 0f),
                120f), borderWidth, borderColor, shape), background, shape), 8f)
        val boxPolicy = E.o_2.d(center, false)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, boxPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        A.h_2.v(6, content, composer, true)
    }
    // Reached after the framed box or the composer.R() branch; both store kind 1.
    val scope = composer.t()
    if (scope != null) {
        scope.d = FrameUpdateLambda(state, changed, 1)
    }
}

/**
 * Shows the catch detail card with its stats, notes and actions.
 */
fun showCatchCard(state: ScaffoldState, onFavorite: C7.a_2, onAction: C7.c_2, onClose: C7.a_2, composer: V.o_2,
                  changed: Int) {
    val icon = CardSlots.catchIcon
    val frameContent = CardSlots.frameContent
    val frameBadge = CardSlots.frameBadge
    composer.X(749463590)
    // Seven slots: state, the cached catch icon, frameContent, frameBadge, onFavorite, onAction
    // and onClose; 599186 over 0x92493 is all seven false.
    var dirty0 = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty0 = dirty0 or (if (composer.i(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty0 = dirty0 or (if (composer.i(frameContent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty0 = dirty0 or (if (composer.i(frameBadge)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty0 = dirty0 or (if (composer.i(onFavorite)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty0 = dirty0 or (if (composer.i(onAction)) 131072 else 65536)
    }
    val dirty = if ((0x180000 and changed) == 0) dirty0 or (if (composer.i(onClose)) 1048576 else 524288) else dirty0
    if ((dirty and 0x92493) == 599186 && composer.B()) {
        composer.R()
    } else {
        val base = h0.m_2.a
        val widthLimited = androidx.compose.foundation.layout.c_2.l(base, 0.0f, 420f, 1)
        val spacing = 8f
        val clipped = a.a_2.s(androidx.compose.foundation.layout.b_2.d(widthLimited, spacing), L.e_2.a(18f))
        val rectangle = o0.D_2.a
        val modifier = androidx.compose.foundation.layout.b_2.d(
            androidx.compose.foundation.a_2.a(clipped, SURFACE_COLOR, rectangle), 16f)
        val column = E.j.c
        val columnPolicy = E.s_2.a(column, h0.c_2.w, composer, 0)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, columnPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val scrollModifier = W4.b_2.v(androidx.compose.foundation.layout.c_2.e(base, 0.0f, 480f, 1),
            W4.b_2.s(composer))
        val centerHorizontally = h0.c_2.x
        val scrollPolicy = E.s_2.a(column, centerHorizontally, composer, 48)
        val scrollKeyHash = composer.P
        val scrollLocals = composer.m()
        val scrollMaterialized = h0.a_2.c(composer, scrollModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, scrollPolicy)
        V.b_2.t(setLocals, composer, scrollLocals)
        if (composer.O || composer.L() != scrollKeyHash) {
            w2.a_2.h(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, scrollMaterialized)
        // The full-width header box holds the title column and, when visible, the favorite control
        // placed through boxScope.a(h0.c_2.c).
        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
        val topStart = h0.c_2.a
        val headerPolicy = E.o_2.d(topStart, false)
        val headerKeyHash = composer.P
        val headerLocals = composer.m()
        val headerMaterialized = h0.a_2.c(composer, fill)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, headerPolicy)
        V.b_2.t(setLocals, composer, headerLocals)
        if (composer.O || composer.L() != headerKeyHash) {
            w2.a_2.h(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, headerMaterialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val favoriteVisible = state.favoriteVisible
        // With the favorite visible the title column gets 44 as the third b_2.h argument, leaving
        // room beside the 36 unit favorite icon; otherwise that argument is 0.
        val titleModifier = androidx.compose.foundation.layout.b_2.h(fill, 0.0f, 0.0f,
            if (favoriteVisible.value as Boolean) 44f else 0f, 0.0f, 11)
        val titlePolicy = E.s_2.a(column, centerHorizontally, composer, 48)
        val titleKeyHash = composer.P
        val titleLocals = composer.m()
        val titleMaterialized = h0.a_2.c(composer, titleModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, titlePolicy)
        V.b_2.t(setLocals, composer, titleLocals)
        if (composer.O || composer.L() != titleKeyHash) {
            w2.a_2.h(titleKeyHash, composer, titleKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, titleMaterialized)
        val title = state.title.value as String
        val titleColor = o0.o_2.c
        val titleSize = Y3.h_2.z(22)
        val bold = S0.t_2.s
        val titleLineHeight = Y3.h_2.z(26)
        S.u0_2.b(title, null, titleColor, titleSize, bold, 0L, null, Z0.k(3), titleLineHeight, 0, false, 0, 0, null,
            composer, 200064, 6, 129490)
        composer.W(841664131)
        val tag = state.tag
        // The tag pill is drawn only for a non-empty tag, using the 999 unit corner for both
        // shapes and the selected color pair.
        if ((tag.value as String).length > 0) {
            val tagText = tag.value as String
            val tagColor = o0.o_2.b
            val tagSize = Y3.h_2.z(13)
            val tagModifier = androidx.compose.foundation.layout.b_2.h(base, 0.0f, 6f, 0.0f, 0.0f, 13)
            val pill = 999f
            val tagBackground = androidx.compose.foundation.a_2.a(a.a_2.s(tagModifier, L.e_2.a(pill)), SELECTED_COLOR,
                rectangle)
            val tagShape = L.e_2.a(pill)
            S.u0_2.b(tagText, androidx.compose.foundation.layout.b_2.e(J5.y_2.b(tagBackground, 1f,
                SELECTED_BORDER_COLOR, tagShape), 10f, 3f), tagColor, tagSize, bold, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 200064, 0, 131024)
        }
        composer.p(false)
        composer.p(true)
        composer.W(1909039444)
        if (favoriteVisible.value as Boolean) {
            // The favorite control keeps its click while favoriteBusy is true; busy only lowers
            // the Y3.h_2.i factor to 0.55. state.favorite switches between the filled and the
            // outline star names.
            val favoriteModifier = P4.h_2.q(Y3.h_2.i(boxScope.a(h0.c_2.c),
                if (state.favoriteBusy.value as Boolean) 0.55f else 1.0f), false, null, onFavorite, 7)
            val favoritePolicy = E.o_2.d(topStart, false)
            val favoriteKeyHash = composer.P
            val favoriteLocals = composer.m()
            val favoriteMaterialized = h0.a_2.c(composer, favoriteModifier)
            composer.Z()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.j0()
            }
            V.b_2.t(setPolicy, composer, favoritePolicy)
            V.b_2.t(setLocals, composer, favoriteLocals)
            if (composer.O || composer.L() != favoriteKeyHash) {
                w2.a_2.h(favoriteKeyHash, composer, favoriteKeyHash, setKeyHash)
            }
            V.b_2.t(setModifier, composer, favoriteMaterialized)
            icon.e(if (state.favorite.value as Boolean) "ic_favorite_star" else "ic_favorite_star_outline", 36,
                composer, ((dirty shl 3) and 0x380) or 0x30)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        val shifted = dirty shr 3
        // Flags for showProgressBar: the state slot stays, and frameContent (0x380) and frameBadge
        // (0x1c00) shift right by 3 into its 0x70 and 0x380 slots.
        showProgressBar(state, composer, (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380))
        composer.W(-731287717)
        val rating = state.rating
        // A negative rating hides the stars; 0 and above draws all five bars.
        if ((rating.value as Number).toInt() >= 0) {
            showStars((rating.value as Number).toInt(), composer, 0)
        }
        composer.p(false)
        composer.W(-731283971)
        val stats = state.stats
        val noStats = (stats.value as List<*>).isEmpty()
        val extraStats = state.extraStats
        // A single divider precedes the stat sections when either stats or extraStats has entries.
        if (!noStats || !(extraStats.value as List<*>).isEmpty()) {
            showDivider(0, composer)
        }
        composer.p(false)
        composer.W(-731280816)
        // Regular stats use showFieldRow with the catch icon; extraStats below use the boxed
        // showStatRow.
        for (stat in stats.value as List<InkStat>) {
            showFieldRow(stat, icon, composer, dirty and 0x70)
        }
        composer.p(false)
        composer.W(-731278897)
        for (stat in extraStats.value as List<InkStat>) {
            showStatRow(stat, composer, 0)
        }
        composer.p(false)
        composer.W(-731277092)
        val notes = state.notes
        // Notes get their own divider and one text per string, only when the list is non-empty.
        if (!(notes.value as List<*>).isEmpty()) {
            showDivider(0, composer)
            for (note in notes.value as List<String>) {
                val noteColor = o0.o_2.c
                val noteSize = Y3.h_2.z(15)
                val noteWeight = S0.t_2.s
                val noteLineHeight = Y3.h_2.z(18)
                S.u0_2.b(note,
                    androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 2f, 1),
                    noteColor, noteSize, noteWeight, 0L, null, null, noteLineHeight, 0, false, 0, 0, null, composer,
                    200112, 6, 130000)
            }
        }
        composer.p(false)
        composer.W(-731260911)
        val warning = state.warning
        // The warning block appears only for non-empty text, on a rounded 10 unit background.
        if ((warning.value as String).length > 0) {
            val warningText = warning.value as String
            val warningColor = o0.D_2.c(4294955216L)
            val warningSize = Y3.h_2.z(14)
            val warningWeight = S0.t_2.s
            val warningLineHeight = Y3.h_2.z(18)
            val warningModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a,
                0.0f, spacing, 0.0f, 0.0f, 13)
            val corner = 10f
            S.u0_2.b(warningText,
                androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.a_2.a(a.a_2.s(warningModifier,
                    L.e_2.a(corner)), o0.D_2.b(1437737506), rectangle), corner), warningColor, warningSize,
                warningWeight, 0L, null, null, warningLineHeight, 0, false, 0, 0, null, composer, 200064, 6, 130000)
        }
        composer.p(false)
        composer.p(true)
        val actionsModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f,
            spacing, 0.0f, 0.0f, 13)
        val actionsPolicy = E.c0_2.a(E.j.d, h0.c_2.u, composer, 54)
        val actionsKeyHash = composer.P
        val actionsLocals = composer.m()
        val actionsMaterialized = h0.a_2.c(composer, actionsModifier)
        val actionsFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(actionsFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(D0.j.f, composer, actionsPolicy)
        V.b_2.t(D0.j.e, composer, actionsLocals)
        val actionsSetKeyHash = D0.j.g
        if (composer.O || composer.L() != actionsKeyHash) {
            w2.a_2.h(actionsKeyHash, composer, actionsKeyHash, actionsSetKeyHash)
        }
        V.b_2.t(D0.j.d, composer, actionsMaterialized)
        composer.W(-1901539014)
        val closeFirst = state.closeFirst
        val showCloseFirst = closeFirst.value as Boolean
        val closeLabel = state.closeLabel
        // The close action goes before the action list when closeFirst is true and after it
        // otherwise: this block tests the flag and the later one its negation.
        if (showCloseFirst) {
            showActionText(closeLabel.value as String, d0.h_2.d(1366828024, FrameContentLambda(state, 1), composer),
                onClose, composer, ((dirty shr 12) and 0x380) or 0x30)
        }
        composer.p(false)
        composer.W(-1901534236)
        for (action in state.actions.value as List<FeedRowUi>) {
            val label = action.title
            // BodyContentLambda(action) gives each action its own icon.
            val actionIcon = d0.h_2.d(-475349767, BodyContentLambda(action), composer)
            composer.W(-1633490746)
            // The per-action click is rebuilt when the onAction slot reads 131072 or
            // composer.g(action) is true; ItemClickLambda kind 1 binds onAction to the action.
            val onActionChanged = (dirty and 0x70000) == 131072
            val invalid = composer.g(action) or onActionChanged
            var remembered = composer.L()
            if (invalid || remembered === V.k.a) {
                remembered = ItemClickLambda(onAction, action, 1)
                composer.g0(remembered)
            }
            val click = remembered as C7.a_2
            composer.p(false)
            showActionText(label, actionIcon, click, composer, 48)
        }
        composer.p(false)
        composer.W(-1901529605)
        if (!(closeFirst.value as Boolean)) {
            showActionText(closeLabel.value as String, d0.h_2.d(-1260791953, FrameContentLambda(state, 2), composer),
                onClose, composer, ((dirty shr 12) and 0x380) or 0x30)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = SectionUpdateLambda(state, onFavorite, onAction, onClose, changed)
    }
}

/**
 * Shows one clickable chip; by default it is dimmed when not enabled.
 */
fun showChip(changed: Int, defaultMask: Int, onClick: C7.a_2, composer: V.o_2, text: String, enabled: Boolean,
             dimmed: Boolean) {
    // isDimmed is a local copy so that the default below can replace the argument.
    var isDimmed = dimmed
    composer.X(-1870201677)
    // text is always checked; enabled only when the caller left slot 0x70 at 0.
    var dirty = changed or (if (composer.g(text)) 4 else 2)
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(enabled)) 32 else 16)
    }
    // When bit 4 of defaultMask is set, dimmed is not checked and its slot gets 128, the false
    // value.
    val dimmedBits = if ((defaultMask and 4) == 0 && composer.h(isDimmed)) 256 else 128
    var dirtyAll = dirty or dimmedBits or (if (composer.i(onClick)) 2048 else 1024)
    if ((dirtyAll and 0x493) == 1170 && composer.B()) {
        composer.R()
    } else {
        composer.T()
        // When bit 0 of changed is set and composer.z() is false, the passed dimmed is kept;
        // otherwise a defaulted dimmed becomes !enabled. Either way a defaulted dimmed has its
        // slot cleared from dirtyAll. Example: enabled false with defaultMask 4 gives isDimmed
        // true.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.R()
            if ((defaultMask and 4) != 0) {
                dirtyAll = dirtyAll and 0x380.inv()
            }
        } else if ((defaultMask and 4) != 0) {
            isDimmed = !enabled
            dirtyAll = dirtyAll and 0x380.inv()
        }
        composer.q()
        // A dimmed chip uses the literal color and a 0.62 factor for Y3.h_2.i; otherwise o0.o_2.b
        // and 1.0.
        val color = if (isDimmed) o0.D_2.c(4286213218L) else o0.o_2.b
        val fontSize = Y3.h_2.z(14)
        val fontWeight = S0.t_2.s
        val lineHeight = Y3.h_2.z(18)
        val modifier = a.a_2.s(Y3.h_2.i(androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.a, 0.0f, 6f, 0.0f, 0.0f, 13), if (isDimmed) 0.62f else 1.0f),
            L.e_2.a(16f))
        val rectangle = o0.D_2.a
        // enabled is passed to P4.h_2.q along with onClick, separately from the dimmed look.
        S.u0_2.b(text,
            androidx.compose.foundation.layout.b_2.e(P4.h_2.q(androidx.compose.foundation.a_2.a(modifier, BORDER_COLOR,
                rectangle), enabled, null, onClick, 6), 12f, 8f), color, fontSize, fontWeight, 0L, null, null,
            lineHeight, 0, false, 0, 0, null, composer, (dirtyAll and 0xe) or 0x30c00, 6, 130000)
    }
    val scope = composer.t()
    if (scope != null) {
        // ChipUpdateLambda captures isDimmed after defaulting, not the original dimmed argument.
        scope.d = ChipUpdateLambda(changed, defaultMask, onClick, text, enabled, isDimmed)
    }
}

/**
 * Shows the info card with a close action.
 */
fun showInfoSheet(info: IntHolderBase, onClose: C7.a_2, composer: V.o_2, changed: Int) {
    val icon = CardSlots.infoIcon
    composer.X(-885208082)
    // info, the cached info icon and onClose fill the first three slots; 146 over 0x93 is all
    // three false.
    var dirty = if ((changed and 6) == 0) (if (composer.g(info)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(icon)) 32 else 16)
    }
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.i(onClose)) 256 else 128) else dirty)
            and 0x93) == 146 && composer.B()) {
        composer.R()
    } else {
        // The header slot gets info and onClose, the body only info; both go to showCard with
        // flags 438.
        val header = d0.h_2.d(701328554, SheetSlotLambda(info, onClose), composer)
        val body = d0.h_2.d(486499401, BodyContentLambda(info), composer)
        showCard(SURFACE_COLOR, header, body, composer, 438, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = PairUpdateLambda(info, onClose, changed)
    }
}

/**
 * Shows a titled section for the given panel.
 */
fun showTitledPanel(panel: IntHolder<*>, onClose: C7.a_2, composer: V.o_2, changed: Int) {
    val icon = CardSlots.panelIcon
    val extra = CardSlots.panelExtra
    composer.X(-1263741888)
    var dirty = if ((changed and 6) == 0) (if (composer.g(panel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(icon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(extra)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onClose)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.R()
    } else {
        // panel.title is read as a V.f0_2 holder whose value is the caption. The flags keep the
        // icon slot at 0x70, fill the content slot with 0xc00 and shift onClose from 0x1c00 right
        // by 3 into onClick's 0x380.
        showTitledSection((panel.title as V.f0_2<*>).value as String, icon, onClose,
            d0.h_2.d(755341320, SpannedTextLambda(panel), composer),
            composer, (dirty and 0x70) or 0xc00 or ((dirty shr 3) and 0x380))
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = PairUpdateLambda(panel, onClose, changed)
    }
}

/**
 * Shows the option cards; options other than the highlighted use are faded.
 */
internal fun showOptionList(state: HaulFilterState, background: d0.c_2, header: d0.c_2, overlay: d0.c_2, onOption: C7.c_2,
                   composer: V.o_2, changed: Int) {
    val optionImage = CardSlots.optionImage
    composer.X(219264894)
    // Only state and onOption are checked; background, header and overlay contribute just the bits
    // already in changed.
    val dirty = changed or (if (composer.g(state)) 4 else 2) or
        (if (composer.i(onOption)) 131072 else 65536)
    if ((0x12493 and dirty) == 74898 && composer.B()) {
        composer.R()
    } else {
        // highlight is read as a use name; options whose use differs from it are faded below.
        val highlight = state.highlight.value as String
        val base = h0.m_2.a
        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
        val corner = 12f
        val clipped = a.a_2.s(fill, L.e_2.a(corner))
        val topStart = h0.c_2.a
        val outerPolicy = E.o_2.d(topStart, false)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, clipped)
        val nodeFactory = D0.j.b
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = D0.j.f
        V.b_2.t(setPolicy, composer, outerPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, locals)
        val setKeyHash = D0.j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, materialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val backgroundModifier = boxScope.b()
        val backgroundPolicy = E.o_2.d(topStart, false)
        val backgroundKeyHash = composer.P
        val backgroundLocals = composer.m()
        val backgroundMaterialized = h0.a_2.c(composer, backgroundModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, backgroundPolicy)
        V.b_2.t(setLocals, composer, backgroundLocals)
        if (composer.O || composer.L() != backgroundKeyHash) {
            w2.a_2.h(backgroundKeyHash, composer, backgroundKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, backgroundMaterialized)
        // background is drawn in the first child box, before the content column inside the same
        // outer box.
        background.invoke(boxScope, composer, 54)
        composer.p(true)
        val padding = 16f
        // The content column takes padding 16 and corner 12 as its four b_2.g arguments.
        val contentModifier = androidx.compose.foundation.layout.b_2.g(fill, padding, corner, padding, corner)
        val centerHorizontally = h0.c_2.x
        val columnPolicy = E.s_2.a(E.j.c, centerHorizontally, composer, 48)
        val columnKeyHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = h0.a_2.c(composer, contentModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, columnPolicy)
        V.b_2.t(setLocals, composer, columnLocals)
        if (composer.O || composer.L() != columnKeyHash) {
            w2.a_2.h(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, columnMaterialized)
        composer.W(-1271612738)
        val badgeVisible = state.badgeVisible.value as Boolean
        val rectangle = o0.D_2.a
        // The badge needs both badgeVisible true and a non-empty badge text.
        if (badgeVisible) {
            val badge = state.badge
            if ((badge.value as String).length > 0) {
                val badgeText = badge.value as String
                val badgeColor = o0.D_2.c(4284101136L)
                val badgeSize = Y3.h_2.z(13)
                val badgeWeight = S0.t_2.s
                S.u0_2.b(badgeText,
                    androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.a_2.a(a.a_2.s(base,
                        L.e_2.a(padding)), o0.D_2.c(3439329279L), rectangle), 14f, 6f), badgeColor, badgeSize,
                    badgeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024)
            }
        }
        composer.p(false)
        val title = state.title.value as String
        val textColor = o0.o_2.c
        val titleSize = Y3.h_2.z(22)
        val bold = S0.t_2.s
        val titleLineHeight = Y3.h_2.z(26)
        val gap = 4f
        S.u0_2.b(title, androidx.compose.foundation.layout.b_2.h(fill, 0.0f, gap, 0.0f, 0.0f, 13), textColor,
            titleSize, bold, 0L, null, Z0.k.a(), titleLineHeight, 0, false, 0, 0, null, composer, 200112, 6, 129488)
        composer.W(-1271585323)
        val subtitle = state.subtitle
        // Subtitle and the description below are each drawn only when non-empty.
        if ((subtitle.value as String).length > 0) {
            val subtitleText = subtitle.value as String
            val subtitleColor = o0.D_2.c(4294964439L)
            val subtitleSize = Y3.h_2.z(14)
            S.u0_2.b(subtitleText, androidx.compose.foundation.layout.b_2.h(fill, 0.0f, 2f, 0.0f, 0.0f, 13),
                subtitleColor, subtitleSize, bold, 0L, null, Z0.k.a(), 0L, 0, false, 0, 0, null, composer, 200112, 0,
                130512)
        }
        composer.p(false)
        composer.W(-1271572797)
        val description = state.description
        if ((description.value as String).length > 0) {
            val descriptionText = description.value as String
            val descriptionSize = Y3.h_2.z(16)
            val descriptionLineHeight = Y3.h_2.z(20)
            S.u0_2.b(descriptionText, androidx.compose.foundation.layout.b_2.h(fill, 0.0f, 2f, 0.0f, 0.0f, 13),
                textColor, descriptionSize, null, 0L, null, Z0.k.a(), descriptionLineHeight, 0, false, 0, 0, null,
                composer, 3504, 6, 129520)
        }
        composer.p(false)
        val spacing = 8f
        val headerModifier = androidx.compose.foundation.layout.b_2.f(base, 0.0f, spacing, 1)
        val center = h0.c_2.e
        val headerPolicy = E.o_2.d(center, false)
        val headerKeyHash = composer.P
        val headerLocals = composer.m()
        val headerMaterialized = h0.a_2.c(composer, headerModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, headerPolicy)
        V.b_2.t(setLocals, composer, headerLocals)
        if (composer.O || composer.L() != headerKeyHash) {
            w2.a_2.h(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, headerMaterialized)
        // The header slot sits in a centered box between the description and the row of option
        // cards.
        A.h_2.v(6, header, composer, true)
        // The options row uses a 104 unit argument and E.g_2(spacing) between the cards.
        val optionsModifier = androidx.compose.foundation.layout.c_2.c(fill, 104f)
        val optionsPolicy = E.c0_2.a(E.g_2(spacing), h0.c_2.u, composer, 6)
        val optionsKeyHash = composer.P
        val optionsLocals = composer.m()
        val optionsMaterialized = h0.a_2.c(composer, optionsModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        V.b_2.t(setPolicy, composer, optionsPolicy)
        V.b_2.t(setLocals, composer, optionsLocals)
        if (composer.O || composer.L() != optionsKeyHash) {
            w2.a_2.h(optionsKeyHash, composer, optionsKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, optionsMaterialized)
        composer.W(2117038309)
        for (option in state.options.value as List<HaulOption>) {
            val disabled = option.disabled
            val use = option.use
            val alpha: Float
            // Fade rule: disabled gives 0.45; otherwise a non-empty highlight that differs from
            // use, ignoring case, gives 0.35; otherwise 1.0. Example with highlight "sell": use
            // "SELL" 1.0, use "release" 0.35, a disabled "sell" 0.45; an empty highlight leaves
            // every enabled option at 1.0.
            if (disabled) {
                alpha = 0.45f
            } else if (highlight.length > 0 && !highlight.equals(use, ignoreCase = true)) {
                alpha = 0.35f
            } else {
                alpha = 1.0f
            }
            if (!(1.0f > 0.0)) {
                F.a_2.a("invalid weight; must be greater than zero")
            }
            // Every card has weight 1 with fill, so the cards split the row width evenly; favored
            // cards use FAVORITE_COLOR and the others UNSELECTED_BORDER_COLOR.
            val cardModifier = androidx.compose.foundation.a_2.a(a.a_2.s(Y3.h_2.i(LayoutWeightElement(1.0f, true)
                .c(androidx.compose.foundation.layout.c_2.b), alpha), L.e_2.a(padding)),
                if (option.favored) FAVORITE_COLOR else UNSELECTED_BORDER_COLOR, rectangle)
            composer.W(-1746271574)
            // The click is rebuilt when the state slot reads 4, the onOption slot 131072 or
            // composer.g(option) is true; OptionClickLambda kind 0 binds state, onOption and
            // option.
            val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x70000) == 131072) or composer.g(option)
            var remembered = composer.L()
            if (invalid || remembered === V.k.a) {
                remembered = OptionClickLambda(state, onOption, option, 0)
                composer.g0(remembered)
            }
            val click = remembered as C7.a_2
            composer.p(false)
            val clickable = P4.h_2.q(cardModifier, false, null, click, 7)
            val inner = 6f
            val padded = androidx.compose.foundation.layout.b_2.d(clickable, inner)
            val cardPolicy = E.o_2.d(center, false)
            val cardKeyHash = composer.P
            val cardLocals = composer.m()
            val cardMaterialized = h0.a_2.c(composer, padded)
            val cardFactory = D0.j.b
            composer.Z()
            if (composer.O) {
                composer.l(cardFactory)
            } else {
                composer.j0()
            }
            val cardSetPolicy = D0.j.f
            V.b_2.t(cardSetPolicy, composer, cardPolicy)
            val cardSetLocals = D0.j.e
            V.b_2.t(cardSetLocals, composer, cardLocals)
            val cardSetKeyHash = D0.j.g
            if (composer.O || composer.L() != cardKeyHash) {
                w2.a_2.h(cardKeyHash, composer, cardKeyHash, cardSetKeyHash)
            }
            val cardSetModifier = D0.j.d
            V.b_2.t(cardSetModifier, composer, cardMaterialized)
            val cardColumnPolicy = E.s_2.a(E.j.c, centerHorizontally, composer, 48)
            val cardColumnKeyHash = composer.P
            val cardColumnLocals = composer.m()
            val cardColumnMaterialized = h0.a_2.c(composer, base)
            composer.Z()
            if (composer.O) {
                composer.l(cardFactory)
            } else {
                composer.j0()
            }
            V.b_2.t(cardSetPolicy, composer, cardColumnPolicy)
            V.b_2.t(cardSetLocals, composer, cardColumnLocals)
            if (composer.O || composer.L() != cardColumnKeyHash) {
                w2.a_2.h(cardColumnKeyHash, composer, cardColumnKeyHash, cardSetKeyHash)
            }
            V.b_2.t(cardSetModifier, composer, cardColumnMaterialized)
            // optionImage receives option.image, size 42 and option.imageVariant.
            optionImage.a(option.image, 42, option.imageVariant, composer, 3120)
            val nameColor = o0.o_2.c
            val nameSize = Y3.h_2.z(12)
            val nameWeight = S0.t_2.s
            val nameAlign = Z0.k.a()
            val nameLineHeight = Y3.h_2.z(14)
            S.u0_2.b(option.name, null, nameColor, nameSize, nameWeight, 0L, null, nameAlign, nameLineHeight, 0, false,
                2, 0, null, composer, 200064, 3078, 121298)
            composer.W(1764583645)
            if (option.detail.length > 0) {
                // Known uses get a colored detail background; any other use leaves tagColor null
                // and the detail is drawn on the plain base modifier.
                val tagColor: o0.o_2? = if (use.equals("baitFish", ignoreCase = true)) {
                    o0.o_2(BAIT_COLOR)
                } else if (use.equals("release", ignoreCase = true)) {
                    o0.o_2(RELEASE_COLOR)
                } else if (use.equals("sell", ignoreCase = true)) {
                    o0.o_2(SELL_COLOR)
                } else {
                    null
                }
                val emphasized = option.emphasized
                // Emphasized details use size 12 and the name weight; the others size 11 and
                // S0.t_2.e.
                val detailSize = if (emphasized) Y3.h_2.z(12) else Y3.h_2.z(11)
                val detailWeight = if (emphasized) nameWeight else S0.t_2.e
                val detailLineHeight = Y3.h_2.z(14)
                val detailModifier = if (tagColor != null)
                    androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.a_2.a(a.a_2.s(
                        androidx.compose.foundation.layout.b_2.h(base, 0.0f, 2f, 0.0f, 0.0f, 13), L.e_2.a(spacing)),
                        tagColor.a, rectangle), inner, 3f) else base
                val detailAlign = Z0.k.a()
                S.u0_2.b(option.detail, detailModifier, nameColor, detailSize, detailWeight, 0L, null, detailAlign,
                    detailLineHeight, 0, false, 2, 0, null, composer, 384, 3078, 121296)
            }
            composer.p(false)
            composer.p(true)
            composer.W(-1739688411)
            // The tag label is drawn only for a non-empty tag, placed through boxScope.a(h0.c_2.c)
            // at size 9.
            if (option.tag.length > 0) {
                val tagTextColor = o0.D_2.c(4281409792L)
                val tagSize = Y3.h_2.z(9)
                val tagModifier = androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.a_2.a(
                    boxScope.a(h0.c_2.c), o0.D_2.c(4294956367L), rectangle), gap, 1f)
                S.u0_2.b(option.tag, tagModifier, tagTextColor, tagSize, nameWeight, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 131024)
            }
            composer.p(false)
            // overlay is invoked for every option with the box scope and the option, after its
            // tag.
            overlay.e(boxScope, option, composer, 390)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = OptionListUpdateLambda(state, background, header, overlay, onOption, changed)
    }
}

/**
 * Shows the option card; a non-zero highlightColor sets its background color.
 */
internal fun showFishSummary(state: HaulFilterState, content: d0.c_2, onAction: C7.c_2, overlay: d0.c_2, composer: V.o_2,
                    changed: Int) {
    val defaultContent = CardSlots.defaultContent
    composer.X(-651863200)
    // state, onAction (slot 0x1c00) and overlay (0xe000) are checked; content's slot keeps
    // whatever changed supplies.
    if ((((if (composer.g(state)) 4 else 2) or changed or (if (composer.i(onAction)) 2048 else 1024) or
            (if (composer.i(overlay)) 16384 else 8192)) and 0x2493) == 9362 && composer.B()) {
        composer.R()
    } else {
        val highlight = state.highlightColor
        // The first HeaderLambda (state, content, onAction) becomes the header argument and the
        // second (state, content, overlay) the content. 432 is 256 + 128 + 32 + 16, leaving
        // showCard's background slot at 0 so showCard checks the chosen color itself.
        showCard(
            if ((highlight.value as Number).toInt() != 0) o0.D_2.b((highlight.value as Number).toInt()) else SURFACE_COLOR,
            d0.h_2.d(1157320988, HeaderLambda(state, content, onAction), composer),
            d0.h_2.d(812405243, HeaderLambda(state, content, overlay), composer),
            composer, 432, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ItemUpdateLambda(state, content, onAction, overlay, changed)
    }
}
