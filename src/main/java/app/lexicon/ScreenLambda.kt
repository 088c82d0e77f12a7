/*
 * Draws one of three Compose layouts from one function object, chosen by caseId: case 0 and case 1
 * read a RecordsViewModel, and case 2 reads a SearchState with an optional RankingPage. Each
 * constructor fixes caseId and stores its arguments in the same seven loosely typed fields, so
 * invoke must cast each field back to the type that constructor received. invoke takes the
 * composer and a changed flag and checks whether it can skip. Otherwise it reads the state's
 * values, emits text, images and nested layout blocks, and hands the stored callbacks to helpers
 * in RecordDetailViews, RecordsViews and RankingViews. Lambdas built while drawing are stored
 * through composer.g0 and read back through composer.L. They are rebuilt only when a key reports a
 * change or the stored value equals composerEmpty.
 */
package app.lexicon

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.belrenia.ui.CallbackAdapter
import app.client.ui.RankingCallback
import app.client.ui.RecordsHolder
import app.lists.ListContent
import app.belrenia.dto.BelreniaRankingDto as RankingPage
import adtracking.BridgeHandler
import game.fishing.FishingBridge
import app.widgets.HeaderViews
import com.belrenia.client.ui.RecordsActivity
import com.belrenia.client.ui.UserRankingActivity

// Composable content shared by three screens; caseId selects which one is rendered.
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the one taking Function0 callbacks, 1 for the one taking
     * a FishingBridge, and 2 for the one taking a SearchState. invoke tests 0 and 1 by value and
     * sends every other value to its else branch, so another variant needs its own branch before
     * that else.
     */
    val caseId: Int
    /**
     * A RecordsViewModel in cases 0 and 1 and a SearchState in case 2. invoke casts it without
     * checking, so its type must match caseId or the cast throws.
     */
    val state: Any?
    val onRetry: Any?
    val onSubmit: Any?
    val accent: Any?
    val onItemSelected: Any?
    val onToggle: Any?
    val background: d0.c_2

    /**
     * Builds case 0. The two Function0 values become onRetry and onSubmit, the two Function1
     * values become onItemSelected and onToggle, and the two d0.c_2 values become background and
     * accent.
     */
    constructor(
        state: RecordsViewModel,
        onRetry: Function0<*>,
        onSubmit: Function0<*>,
        background: d0.c_2,
        onItemSelected: Function1<*, *>,
        accent: d0.c_2,
        onToggle: Function1<*, *>
    ) {
        this.caseId = 0
        ComposableCache.defaultContent
        ComposableCache.defaultContent
        this.state = state
        this.onRetry = onRetry
        this.onSubmit = onSubmit
        this.background = background
        this.onItemSelected = onItemSelected
        this.accent = accent
        this.onToggle = onToggle
    }

    /**
     * Builds case 2. Parameter order is not field order: the second RankingCallback goes to
     * accent, the nullable page to onItemSelected and the third callback to onToggle. Swapping any
     * of them breaks the casts in the else branch of invoke.
     */
    constructor(
        state: SearchState,
        rankingCallback: RankingCallback,
        bridgeHandler: BridgeHandler,
        rankingCallback2: RankingCallback,
        rankingPage: RankingPage?,
        rankingCallback3: RankingCallback,
        background: d0.c_2
    ) {
        // invoke never compares caseId with 2; this value simply reaches the else branch.
        this.caseId = 2
        ComposableCache.defaultContent
        this.state = state
        this.onRetry = rankingCallback
        this.onSubmit = bridgeHandler
        this.accent = rankingCallback2
        // May be null; invoke then treats the entries as an empty list and passes 0 as the pager
        // total.
        this.onItemSelected = rankingPage
        this.onToggle = rankingCallback3
        this.background = background
    }

    /**
     * Builds case 1. The CallbackAdapter goes to onSubmit, the later d0.c_2 to accent, and the two
     * RecordsHolder values to onItemSelected and onToggle in that order.
     */
    constructor(
        state: RecordsViewModel,
        fishingBridge: FishingBridge,
        background: d0.c_2,
        callbackAdapter: CallbackAdapter,
        recordsHolder: RecordsHolder,
        accent: d0.c_2,
        recordsHolder2: RecordsHolder
    ) {
        this.caseId = 1
        ComposableCache.defaultContent
        this.state = state
        this.onRetry = fishingBridge
        this.background = background
        this.onSubmit = callbackAdapter
        this.onItemSelected = recordsHolder
        this.accent = accent
        this.onToggle = recordsHolder2
    }

    /**
     * Every branch casts composer to V.o_2 and changed to Number and returns Unit. It first masks
     * changed with 3, and only when the result is 2 and composer.B() returns true does it call
     * composer.R() and draw nothing. For example, changed = 6 gives 6 and 3 = 2, so B() is asked;
     * changed = 1 or 3 goes straight to drawing.
     */
    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any? {
        // Value compared with composer.L() in the stored-lambda blocks; a match forces a new
        // lambda to be built and passed to composer.g0.
        val composerEmpty = V.k.a
        when (this.caseId) {
            0 -> {
                val composer = composer as V.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Each composer.W(n) in this branch is matched by a later composer.p(false).
                    // The pair runs whether or not its guarded content is drawn, so a condition
                    // must stay inside its pair to keep the call sequence the same from one call
                    // to the next.
                    composer.W(1211913317)
                    val viewModel = state as RecordsViewModel
                    // The headline is drawn only when non-empty, on the full-width base c_2.a with
                    // padding and Z0.k(3) added.
                    if ((viewModel.headline.value as String).length > 0) {
                        val value = viewModel.headline.value as String
                        val color = o0.D_2.c(4294961059L)
                        val fontSize = Y3.h_2.z(16)
                        val fontWeight = S0.t_2.s
                        S.u0_2.b(
                            value,
                            androidx.compose.foundation.layout.b_2.h(
                                androidx.compose.foundation.layout.c_2.a,
                                0.0f, 0.0f, 0.0f, 6f, 7
                            ),
                            color, fontSize, fontWeight, 0L, null, Z0.k(3), 0L, 0, false, 0, 0, null,
                            composer, 200112, 0, 130512
                        )
                    }
                    composer.p(false)
                    // The title is drawn every time, even when empty, unlike the headline,
                    // subtitle, description and status.
                    RecordDetailViews.sectionTitle(viewModel.title.value as String, composer, 0)
                    composer.W(1211925566)
                    val subtitle = viewModel.subtitle
                    if ((subtitle.value as String).length > 0) {
                        RecordDetailViews.subtitle(subtitle.value as String, composer, 0)
                    }
                    composer.p(false)
                    composer.W(1211927714)
                    val description = viewModel.description
                    val length = (description.value as String).length
                    val modifier = h0.m_2.a
                    // The description is drawn only when non-empty and uses the plain base
                    // modifier h0.m_2.a, not the full-width one the headline uses.
                    if (length > 0) {
                        val value = description.value as String
                        val color = o0.o_2.c
                        val fontSize = Y3.h_2.z(14)
                        S.u0_2.b(
                            value, androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), color,
                            fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056
                        )
                    }
                    composer.p(false)
                    val entries = viewModel.entries
                    // An empty list draws one catch image built from the view model's own fields,
                    // inside a box tied to onRetry. A non-empty list draws one bordered row per
                    // entry instead.
                    val empty = (entries.value as List<*>).isEmpty()
                    val centerVertically = h0.c_2.v
                    if (empty) {
                        composer.W(-1084754297)
                        // The box receives !viewModel.isLoading() together with onRetry, so the
                        // flag passed with the handler follows the loading state.
                        val clickable = P4.h_2.q(modifier, !viewModel.isLoading(), null, onRetry as () -> Unit, 6)
                        val measurePolicy = E.o_2.d(h0.c_2.a, false)
                        // Opening a layout block follows a fixed order: read composer.P and
                        // composer.m(), build the modifier, call composer.Z(), then
                        // composer.l(factory) when composer.O is true or j0() otherwise. After
                        // that it sets the policy, locals, hash and modifier through V.b_2.t. The
                        // hash setter runs only when composer.O is true or composer.L() differs
                        // from the hash. Every block in this function repeats this order and is
                        // closed by composer.p(true).
                        val hash = composer.P
                        val locals = composer.m()
                        val materialized = h0.a_2.c(composer, clickable)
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
                        if (composer.O || composer.L() != hash) {
                            w2.a_2.h(hash, composer, hash, setHash)
                        }
                        V.b_2.t(D0.j.d, composer, materialized)
                        // The second argument is viewModel.fishId and the sixth is 108 here. The
                        // per-entry rows pass the fixed 2131165469 and 56 in those places.
                        RecordDetailViews.catchImage(
                            viewModel.imageName.value as String, (viewModel.fishId.value as Number).toInt(),
                            (viewModel.waterId.value as Number).toInt(), viewModel.highlighted.value as Boolean,
                            viewModel.locked.value as Boolean, 108, ComposableCache.badgeContent, background,
                            composer, 12779520
                        )
                        // composer.p(true) closes the box opened above, and composer.p(false)
                        // closes the W(-1084754297) call.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.W(-1084443336)
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        // One 8f value serves as the column's top padding, the gap given to E.g_2,
                        // the row padding and the tag padding, so changing it moves all four
                        // together.
                        val spacing = 8f
                        val columnModifier =
                            androidx.compose.foundation.layout.b_2.h(fillWidth, 0.0f, spacing, 0.0f, 0.0f, 13)
                        E.j.a
                        val arrangement = E.g_2(spacing)
                        val start = h0.c_2.w
                        val columnPolicy = E.s_2.a(arrangement, start, composer, 6)
                        val hash = composer.P
                        val locals = composer.m()
                        val materialized = h0.a_2.c(composer, columnModifier)
                        val factory = D0.j.b
                        composer.Z()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.j0()
                        }
                        V.b_2.t(D0.j.f, composer, columnPolicy)
                        V.b_2.t(D0.j.e, composer, locals)
                        val setHash = D0.j.g
                        if (composer.O || composer.L() != hash) {
                            w2.a_2.h(hash, composer, hash, setHash)
                        }
                        V.b_2.t(D0.j.d, composer, materialized)
                        composer.W(1302627213)
                        // Entries are cast to RecordEntry without checks. Each one opens a row
                        // block holding a nested text column; the text column is closed after the
                        // title, and the row is closed after the tag.
                        for (entry in entries.value as List<RecordEntry>) {
                            val rowWidth = androidx.compose.foundation.layout.c_2.a
                            val corner = 12f
                            val clipped = a.a_2.s(rowWidth, L.e_2.a(corner))
                            val selected = entry.selected
                            // A selected entry gets border width 2 in color 4286957378L; others
                            // get width 1 in RecordDetailViews.borderColor. Clip and border share
                            // the 12f corner shape.
                            val borderWidth = if (selected) 2.toFloat() else 1f
                            val bordered = J5.y_2.b(
                                clipped, borderWidth,
                                if (selected) o0.D_2.c(4286957378L) else RecordDetailViews.borderColor,
                                L.e_2.a(corner)
                            )
                            // Worked out again for each row, so one isLoading change turns off
                            // every row at once.
                            val enabled = !viewModel.isLoading()
                            composer.W(-1633490746)
                            val onSelect = onItemSelected as Function1<*, *>
                            // A new EntryClickAction(0, onSelect, entry) is built only when
                            // composer.g reports a change for onSelect or entry, or when
                            // composer.L() returns composerEmpty. Otherwise the value from
                            // composer.L() is used, so each row's handler stays bound to its own
                            // entry.
                            val keysChanged = composer.g(onSelect) or composer.g(entry)
                            var click = composer.L()
                            if (keysChanged || click == composerEmpty) {
                                click = EntryClickAction(0, onSelect, entry)
                                composer.g0(click)
                            }
                            val onClick = click as () -> Unit
                            composer.p(false)
                            val rowModifier = androidx.compose.foundation.layout.b_2.d(
                                P4.h_2.q(bordered, enabled, null, onClick, 6), spacing
                            )
                            val rowPolicy = E.c0_2.a(E.j.a, centerVertically, composer, 48)
                            val rowHash = composer.P
                            val rowLocals = composer.m()
                            val rowMaterialized = h0.a_2.c(composer, rowModifier)
                            val nodeFactory = D0.j.b
                            composer.Z()
                            if (composer.O) {
                                composer.l(nodeFactory)
                            } else {
                                composer.j0()
                            }
                            val setMeasurePolicy = D0.j.f
                            V.b_2.t(setMeasurePolicy, composer, rowPolicy)
                            val setLocals = D0.j.e
                            V.b_2.t(setLocals, composer, rowLocals)
                            val setRowHash = D0.j.g
                            if (composer.O || composer.L() != rowHash) {
                                w2.a_2.h(rowHash, composer, rowHash, setRowHash)
                            }
                            val setModifier = D0.j.d
                            V.b_2.t(setModifier, composer, rowMaterialized)
                            val imageName = entry.imageName
                            val badge = ComposableCache.badgeContent
                            RecordDetailViews.catchImage(
                                imageName, 2131165469, entry.waterId, entry.highlighted, entry.locked, 56, badge,
                                background, composer, 12779520
                            )
                            if (!(1.0f > 0.0)) {
                                F.a_2.a("invalid weight; must be greater than zero")
                            }
                            // LayoutWeightElement(1.0f, true) is the only weighted child in the
                            // row, so the text column takes all width left after the 56-size
                            // image, starting 8f after it.
                            val weighted = androidx.compose.foundation.layout.b_2.h(
                                LayoutWeightElement(1.0f, true), spacing, 0.0f, 0.0f, 0.0f, 14
                            )
                            val textColumnPolicy = E.s_2.a(E.j.c, start, composer, 0)
                            val columnHash = composer.P
                            val columnLocals = composer.m()
                            val columnMaterialized = h0.a_2.c(composer, weighted)
                            composer.Z()
                            if (composer.O) {
                                composer.l(nodeFactory)
                            } else {
                                composer.j0()
                            }
                            V.b_2.t(setMeasurePolicy, composer, textColumnPolicy)
                            V.b_2.t(setLocals, composer, columnLocals)
                            if (composer.O || composer.L() != columnHash) {
                                // setRowHash holds the same D0.j.g value the row used, so passing
                                // it for the column is the same setter.
                                w2.a_2.h(columnHash, composer, columnHash, setRowHash)
                            }
                            V.b_2.t(setModifier, composer, columnMaterialized)
                            val labelColor = RecordDetailViews.labelColor
                            val labelSize = Y3.h_2.z(12)
                            val bold = S0.t_2.s
                            S.u0_2.b(
                                entry.label, null, labelColor, labelSize, bold, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 200064, 0, 131026
                            )
                            // Declared var so the tag can reuse it. The title is drawn before any
                            // reassignment, so only the tag's color depends on selection.
                            var textColor = o0.o_2.c
                            val titleSize = Y3.h_2.z(15)
                            S.u0_2.b(
                                entry.title, null, textColor, titleSize, bold, 0L, null, null, 0L, 2, false, 2, 0,
                                null, composer, 200064, 3120, 120786
                            )
                            // Closes the text column; the tag that follows is its sibling inside
                            // the row, not part of the column.
                            composer.p(true)
                            val tagSelected = entry.selected
                            // A selected tag gets text color 4279711007L on background
                            // 4293457368L. An unselected tag keeps o0.o_2.c text on 4279987018L.
                            if (tagSelected) {
                                textColor = o0.D_2.c(4279711007L)
                            }
                            val tagSize = Y3.h_2.z(13)
                            // Built inside out: start padding of spacing on the base modifier,
                            // then clipping to a 7f corner shape, the background color, and
                            // finally padding of 10f and spacing.
                            val tagModifier = androidx.compose.foundation.layout.b_2.e(
                                androidx.compose.foundation.a_2.a(
                                    a.a_2.s(
                                        androidx.compose.foundation.layout.b_2.h(
                                            modifier, spacing, 0.0f, 0.0f, 0.0f, 14
                                        ),
                                        L.e_2.a(7f)
                                    ),
                                    o0.D_2.c(if (tagSelected) 4293457368L else 4279987018L), o0.D_2.a
                                ),
                                10f, spacing
                            )
                            S.u0_2.b(
                                entry.tag, tagModifier, textColor, tagSize, bold, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 199680, 0, 131024
                            )
                            // Closes the row block opened for this entry; one row and one text
                            // column are opened and closed per pass.
                            composer.p(true)
                        }
                        // Closes, in order, the W(1302627213) pair, the column block holding the
                        // rows and the W(-1084443336) pair.
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    }
                    composer.W(1212015039)
                    val status = viewModel.status
                    // Status text appears only when non-empty, with 8f top padding on the base
                    // modifier.
                    if ((status.value as String).length > 0) {
                        val value = status.value as String
                        val color = o0.o_2.c
                        val fontSize = Y3.h_2.z(14)
                        val fontWeight = S0.t_2.s
                        S.u0_2.b(
                            value, androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), color,
                            fontSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024
                        )
                    }
                    composer.p(false)
                    composer.W(1212024538)
                    val options = viewModel.optionList
                    // The options row is drawn only for a non-empty list. Each option sits in its
                    // own box carrying LayoutWeightElement(1.0f, true), so the options split the
                    // row width equally; three options get a third each.
                    if (!(options.value as List<*>).isEmpty()) {
                        val rowModifier = androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.c_2.a,
                            0.0f, 8f, 0.0f, 0.0f, 13
                        )
                        val rowPolicy = E.c0_2.a(E.j.d, centerVertically, composer, 54)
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
                        composer.W(-1579427538)
                        for (option in options.value as List<RecordOption>) {
                            if (!(1.0f > 0.0)) {
                                F.a_2.a("invalid weight; must be greater than zero")
                            }
                            val element = LayoutWeightElement(1.0f, true)
                            val boxPolicy = E.o_2.d(h0.c_2.e, false)
                            val boxHash = composer.P
                            val boxLocals = composer.m()
                            val boxMaterialized = h0.a_2.c(composer, element)
                            val boxFactory = D0.j.b
                            composer.Z()
                            if (composer.O) {
                                composer.l(boxFactory)
                            } else {
                                composer.j0()
                            }
                            V.b_2.t(D0.j.f, composer, boxPolicy)
                            V.b_2.t(D0.j.e, composer, boxLocals)
                            val setBoxHash = D0.j.g
                            if (composer.O || composer.L() != boxHash) {
                                w2.a_2.h(boxHash, composer, boxHash, setBoxHash)
                            }
                            V.b_2.t(D0.j.d, composer, boxMaterialized)
                            ComposableCache.defaultContent
                            // Each tile receives the whole view model along with its option,
                            // accent and onToggle, so the tile, not this code, reads any selection
                            // state.
                            RecordDetailViews.optionTile(
                                viewModel, option, accent as d0.c_2, onToggle as (Any?) -> Unit, composer, 0
                            )
                            composer.p(true)
                        }
                        composer.p(false)
                        // p(true) closes the options row; the W(-1579427538) pair was closed just
                        // before it.
                        composer.p(true)
                    }
                    composer.p(false)
                    val actionText = viewModel.actionText
                    // Action text is drawn only when non-empty and carries onSubmit. Unlike the
                    // other optional texts, it sits outside any composer.W pair.
                    if ((actionText.value as String).length > 0) {
                        val value = actionText.value as String
                        val color = o0.D_2.c(4294961059L)
                        val fontSize = Y3.h_2.z(14)
                        val fontWeight = S0.t_2.s
                        S.u0_2.b(
                            value,
                            P4.h_2.q(
                                androidx.compose.foundation.layout.b_2.h(
                                    androidx.compose.foundation.layout.c_2.a,
                                    0.0f, 8f, 0.0f, 0.0f, 13
                                ),
                                false, null, onSubmit as () -> Unit, 7
                            ),
                            color, fontSize, fontWeight, 0L, null, Z0.k.a(), 0L, 0, false, 0, 0, null,
                            composer, 200064, 0, 130512
                        )
                    }
                }
                return Unit
            }
            // Case 1: one full-size column holding mode tabs, the filter row, an optional source
            // filter, an optional message and the record list.
            1 -> {
                val composer = composer as V.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = h0.m_2.a
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = E.s_2.a(E.j.c, h0.c_2.w, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = h0.a_2.c(composer, fillSize)
                    val factory = D0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(D0.j.f, composer, columnPolicy)
                    V.b_2.t(D0.j.e, composer, locals)
                    val setHash = D0.j.g
                    if (composer.O || composer.L() != hash) {
                        w2.a_2.h(hash, composer, hash, setHash)
                    }
                    V.b_2.t(D0.j.d, composer, materialized)
                    val bridge = onRetry as FishingBridge
                    val viewModel = state as RecordsViewModel
                    // The bridge stored in onRetry goes to modeTabs, filterRow and sourceFilter,
                    // and its activity later provides the message strings.
                    RecordsViews.modeTabs(viewModel, bridge, background, composer, 0)
                    val gap = 8f
                    E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    val adapter = onSubmit as CallbackAdapter
                    RecordsViews.filterRow(viewModel, bridge, adapter, composer, 0)
                    composer.W(-1570440312)
                    // The source filter and the spacer before it appear together, so there is no
                    // extra gap in "belrenia" mode.
                    if (viewModel.mode() != "belrenia") {
                        E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                        RecordsViews.sourceFilter(viewModel, bridge, adapter, composer, 0)
                    }
                    composer.p(false)
                    // A mode other than "fish" or "water" skips both id checks and goes straight
                    // to the headline test.
                    val fishMode = viewModel.mode() == "fish"
                    // The cast throws ClassCastException if the bridge's activity is not a
                    // RecordsActivity. The message is chosen in order: fish mode with fishId <= 0,
                    // then water mode with waterId <= 0, then an empty headline, where scope
                    // "own" picks a different string. Otherwise there is no message and nothing is
                    // drawn.
                    val context: Context = bridge.activity as RecordsActivity
                    // Empty-state message for the current mode and filter
                    val message: String?
                    if (fishMode && (viewModel.fishId.value as Number).toInt() <= 0) {
                        // For example, mode "fish" with fishId 0 gives 2131821872 even when a
                        // headline exists. Mode "water" with waterId 7, an empty headline and
                        // scope "shared" falls through to 2131821875.
                        message = context.getString(2131821872)
                    } else if (viewModel.mode() == "water"
                        && (viewModel.waterId.value as Number).toInt() <= 0
                    ) {
                        message = context.getString(2131821873)
                    } else if ((viewModel.headline.value as String).isEmpty()) {
                        if (viewModel.scope() == "own") {
                            message = context.getString(2131821876)
                        } else {
                            message = context.getString(2131821875)
                        }
                    } else {
                        // A null message leaves the W(-1570433810) pair below with nothing inside
                        // it.
                        message = null
                    }
                    composer.W(-1570433810)
                    if (message != null) {
                        val color = o0.o_2.c
                        val fontSize = Y3.h_2.z(15)
                        // The message box spans the full width with 16f top padding, fills
                        // RecordsViews.messageBackground under a shape with gap corners and adds
                        // 14f by 10f padding around the text.
                        S.u0_2.b(
                            message,
                            androidx.compose.foundation.layout.b_2.e(
                                androidx.compose.foundation.a_2.a(
                                    androidx.compose.foundation.layout.b_2.h(
                                        androidx.compose.foundation.layout.c_2.a,
                                        0.0f, 16f, 0.0f, 0.0f, 13
                                    ),
                                    RecordsViews.messageBackground, L.e_2.a(gap)
                                ),
                                14f, 10f
                            ),
                            color, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3456, 0, 131056
                        )
                    }
                    composer.p(false)
                    val listModifier =
                        androidx.compose.foundation.layout.b_2.h(E.v_2.a(modifier), 0.0f, 10f, 0.0f, 0.0f, 13)
                    composer.W(-1224400529)
                    // ListContent is rebuilt when composer reports a change for viewModel,
                    // recordsHolder, ComposableCache.recordItemContent, accentContent or
                    // toggleHolder, or when composer.L() returns composerEmpty. recordItemContent
                    // serves only as a key and is not passed into ListContent.
                    val stateChanged = composer.i(viewModel)
                    val recordsHolder = onItemSelected as RecordsHolder
                    val keysChanged = stateChanged or composer.i(recordsHolder) or
                        composer.g(ComposableCache.recordItemContent)
                    val accentContent = accent as d0.c_2
                    val keysChanged2 = keysChanged or composer.g(accentContent)
                    val toggleHolder = onToggle as RecordsHolder
                    val keysChanged3 = keysChanged2 or composer.i(toggleHolder)
                    var content = composer.L()
                    if (keysChanged3 || content == composerEmpty) {
                        content = ListContent(viewModel, recordsHolder, accentContent, toggleHolder)
                        composer.g0(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.p(false)
                    // The list receives listModifier, which applies E.v_2.a to the base modifier
                    // and adds 10f top padding, plus listContent; the other arguments are fixed
                    // values.
                    m8.b_2.b(0, 510, null, listContent, null, null, null, composer, null, listModifier, null, false)
                    // Closes the full-size column opened at the start of case 1, after the list.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = composer as V.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Case 2 and any caseId other than 0 or 1: a full-size column holding a card
                    // with header and status text, then the search bar, optional empty text, the
                    // ranking list and the pager.
                    val modifier = h0.m_2.a
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    val vertical = E.j.c
                    val start = h0.c_2.w
                    val columnPolicy = E.s_2.a(vertical, start, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = h0.a_2.c(composer, fillSize)
                    val factory = D0.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = D0.j.f
                    V.b_2.t(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = D0.j.e
                    V.b_2.t(setLocals, composer, locals)
                    val setHash = D0.j.g
                    if (composer.O || composer.L() != hash) {
                        w2.a_2.h(hash, composer, hash, setHash)
                    }
                    val setModifier = D0.j.d
                    V.b_2.t(setModifier, composer, materialized)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val cardColor = RankingViews.cardBackground
                    val corner = 8f
                    // The card spans the full width with cardBackground under an 8f corner shape
                    // and 14f padding. Its nested column is closed right after the status text.
                    val cardModifier = androidx.compose.foundation.layout.b_2.d(
                        androidx.compose.foundation.a_2.a(fillWidth, cardColor, L.e_2.a(corner)), 14f
                    )
                    val cardPolicy = E.s_2.a(vertical, start, composer, 0)
                    val cardHash = composer.P
                    val cardLocals = composer.m()
                    val cardMaterialized = h0.a_2.c(composer, cardModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, cardPolicy)
                    V.b_2.t(setLocals, composer, cardLocals)
                    if (composer.O || composer.L() != cardHash) {
                        w2.a_2.h(cardHash, composer, cardHash, setHash)
                    }
                    V.b_2.t(setModifier, composer, cardMaterialized)
                    val bridge = onSubmit as BridgeHandler
                    // The BridgeHandler kept in onSubmit must have a UserRankingActivity as its
                    // activity, or this cast throws ClassCastException.
                    val context: Context = bridge.activity as UserRankingActivity
                    HeaderViews.header(context.getString(2131822258), Y3.h_2.z(22), 0, background, composer, 48, 4)
                    val searchState = state as SearchState
                    // Loading takes precedence. Next, a non-empty query picks the found or
                    // not-found string, formatted with the query. Otherwise the idle string is
                    // used. For example, isLoading false, query "ann" and found false give
                    // getString(2131822255, "ann").
                    val text: String = if (searchState.isLoading.value as Boolean) {
                        context.getString(2131822254)
                    } else if (searchState.query().length > 0) {
                        if (searchState.found.value as Boolean) {
                            context.getString(2131822256, searchState.query())
                        } else {
                            context.getString(2131822255, searchState.query())
                        }
                    } else {
                        context.getString(2131822253)
                    }
                    val textColor = o0.o_2.c
                    val fontSize = Y3.h_2.z(15)
                    S.u0_2.b(
                        text, androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, corner, 0.0f, 0.0f, 13),
                        textColor, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056
                    )
                    // Closes the card's column; the search bar and everything after it are
                    // children of the outer column.
                    composer.p(true)
                    E.c_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    val onSearch = onRetry as RankingCallback
                    val onPage = accent as RankingCallback
                    // searchState, onSearch (from onRetry), bridge and onPage (from accent) go to
                    // searchBar. The pager later receives the same four plus the total.
                    RankingViews.searchBar(searchState, onSearch, bridge, onPage, composer, 0)
                    val page = onItemSelected as RankingPage?
                    var items: List<*>?
                    if (page != null) {
                        items = page.entries
                    } else {
                        items = null
                    }
                    if (items == null) {
                        items = emptyList<Any?>()
                    }
                    composer.W(-1844604847)
                    // The empty text depends only on the query: a non-empty query gives 2131822245
                    // and a blank one gives 2131822244. It also shows while loading if no page is
                    // present.
                    if (items.isEmpty()) {
                        val emptyText = if (searchState.query().length > 0) context.getString(2131822245)
                        else context.getString(2131822244)
                        val emptySize = Y3.h_2.z(15)
                        S.u0_2.b(
                            emptyText, androidx.compose.foundation.layout.b_2.h(fillWidth, 0.0f, 16f, 0.0f, 0.0f, 13),
                            textColor, emptySize, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3504, 0, 131056
                        )
                    }
                    composer.p(false)
                    val listModifier =
                        androidx.compose.foundation.layout.b_2.h(E.v_2.a(modifier), 0.0f, 10f, 0.0f, 0.0f, 13)
                    composer.W(-1224400529)
                    // Keys are items, onSearch, bridge, onOpen and
                    // ComposableCache.rankingItemContent; the last is only a key and is not passed
                    // into ListContent.
                    val keysChanged = composer.i(items) or composer.i(onSearch) or composer.i(bridge)
                    val onOpen = onToggle as RankingCallback
                    val keysChanged2 = keysChanged or composer.i(onOpen) or
                        composer.g(ComposableCache.rankingItemContent)
                    var content = composer.L()
                    if (keysChanged2 || content == composerEmpty) {
                        content = ListContent(items, onSearch, bridge, onOpen)
                        composer.g0(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.p(false)
                    m8.b_2.b(0, 510, null, listContent, null, null, null, composer, null, listModifier, null, false)
                    // The total falls back to 0 when page is null, which agrees with the empty
                    // item list in that case.
                    RankingViews.pager(
                        searchState, onSearch, bridge, onPage, if (page != null) page.total else 0, composer, 0
                    )
                    // Closes the outer column after the pager, so the pager is its last child.
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
