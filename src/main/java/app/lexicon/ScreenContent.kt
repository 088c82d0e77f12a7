/*
 * Renders one of seven Compose bodies, chosen by an integer case id, from up to three captured
 * values. Each public constructor fixes that id together with the argument types, and the private
 * constructor stores them as Any?. invoke casts the values back to the types its branch expects,
 * so the argument types must match the constructor that set the id. Every branch first decides
 * whether to skip, then emits layout nodes by hand (create or reuse the node, then set the measure
 * policy, composition locals, key hash and modifier) and caches callbacks and effects in
 * remembered slots keyed by their inputs. Cases 0, 1 and 5 forward to showItemList or header, case
 * 2 builds a sheet body, and cases 3, 4 and the fallback build a column with a card, a launched
 * scroll effect and a lazy list or grid.
 */
package app.lexicon

import actions.ClickAction
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.dispatch.DelegatingHandler
import app.shared.SharedHelpers
import app.viewmodel.LexiconViewModel
import app.belrenia.ui.CallbackAdapter
import composition.KeyHashes
import draw.Clips
import font.FontWeights
import graphics.Graphics
import graphics.NamedColors
import grid.GridCells
import grid.LazyGridStates
import grids.LazyGrids
import app.compose.util.TitledIconRow
import helpers.Preconditions
import input.Clickables
import lambda.ComposableContent
import lambda.ComposableLambdas
import lambdas.ListContentLambda
import layout.Arrangement
import layout.Boxes
import layout.ColumnWeight
import layout.Columns
import layout.Rows
import layout.SpacedArrangement
import lazy.LazyListStates
import lists.LazyLists
import material.Texts
import node.NodeSetters
import rows.InfoRows
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableValue
import runtime.ObservableState
import runtime.RuntimeHelpers
import shape.Shapes
import style.TextAlignment
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion

/**
 * Composable content bodies; [caseId] selects which body [invoke] renders.
 */
class ScreenContent private constructor(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function2<ComposerImpl, Number, Unit> {
    /**
     * Each public constructor pairs one argument shape with a fixed case id. This one gives 6,
     * which no when arm names, so a LexiconViewModel body is drawn by the else branch of invoke.
     */
    constructor(first: LexiconViewModel, second: DelegatingHandler, third: ComposableContent) : this(6, first, second, third)
    /**
     * Case 0. The MutableValue and the two-argument function are not used directly: they are
     * captured in a remembered ListContentLambda that serves as the item callback.
     */
    constructor(first: FishDetailState, second: Function2<Any?, Any?, Any?>, third: MutableValue) : this(0, first, second, third)
    /**
     * Case 3: a panel whose button click goes to the CallbackAdapter and whose title row draws the
     * ComposableContent.
     */
    constructor(first: InfoPanelState, second: CallbackAdapter, third: ComposableContent) : this(3, first, second, third)
    /**
     * Case 4: the ListCallbacks receive the four ListClickAction clicks, and the ComposableContent
     * draws each list or grid entry.
     */
    constructor(first: ListViewModel, second: ListCallbacks, third: ComposableContent) : this(4, first, second, third)
    /**
     * This constructor and the next take the same first two types, so Kotlin picks between them by
     * the third argument. A Function1 selects case 1, where it is passed to showItemList as the
     * callback.
     */
    constructor(first: SheetContentState, second: ComposableContent, third: Function1<Any?, Any?>) : this(1, first, second, third)
    /**
     * Only this overload accepts a nullable third value. A literal null therefore resolves here
     * and yields case 2, where a null footer makes the body fall back to the footer text held in
     * the sheet state.
     */
    constructor(first: SheetContentState, second: ComposableContent, third: ComposableContent?) : this(2, first, second, third)
    /**
     * Case 5 hands both strings and the no-argument function straight to header.
     */
    constructor(first: String, second: String, third: Function0<Any?>) : this(5, first, second, third)

    /**
     * The captured values are stored as Any?, so each branch casts them back to generic function
     * types. Those unchecked casts only fail later, at the point of call, if a value has the wrong
     * shape.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Number) {
        // Both values are read once and shared by all branches. empty is the sentinel that
        // rememberedValue returns for a slot that has never been written, which is how each cache
        // below detects its first composition.
        val rectangleShape = Graphics.rectangleShape
        val empty = Composer.Empty

        // The public constructors only ever pass ids 0 to 6. Ids 0 to 5 have their own arms, and
        // every other id, including 6, reaches the else arm.
        when (this.caseId) {
            0 -> {
                // A branch skips only when changed & 3 equals 2 and the composer reports skipping.
                // For example, changed = 6 gives 6 & 3 = 2, so the branch skips whenever skipping
                // is true, while changed = 0 gives 0 and always renders.
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    // The list is taken from the state's current value. A value that is not a List
                    // throws ClassCastException before any group is opened.
                    val items = (this.first as FishDetailState).items.value as List<*>
                    // This group wraps only the cached callback, so its slots stay in the same
                    // place on every pass. It must be closed by end(false) before showItemList
                    // emits its own content.
                    composer.startReplaceGroup(-1633490746)
                    val onEvent = this.second as Function2<Any?, Any?, Any?>
                    // changed and changedInstance both read and record a slot, so every check must
                    // run on every pass. The non-short-circuit or on the next line guarantees
                    // this, because || would skip the second check whenever the first returned
                    // true and shift every later slot.
                    val onEventChanged = composer.changed(onEvent)
                    val state = this.third as MutableValue
                    val invalid = onEventChanged or composer.changed(state)
                    var currentValue = composer.rememberedValue()
                    // The callback is rebuilt when either input differs from the previous
                    // composition or the slot is still empty. Otherwise the same instance is
                    // reused, so showItemList receives a callback whose identity has not changed.
                    if (invalid || currentValue === empty) {
                        // The leading 8 is passed unchanged as ListContentLambda's first argument,
                        // together with the two captured values.
                        currentValue = ListContentLambda(8, onEvent, state)
                        composer.updateRememberedValue(currentValue)
                    }
                    val onItem = currentValue as C7.c_2
                    composer.end(false)
                    // showItemList receives the items, a shared row lambda from
                    // ScreenContentLambdas and the cached callback, with 0 as its change flags.
                    showItemList(items, ScreenContentLambdas.detailListItem, onItem, composer, 0)
                } else {
                    // Skipping leaves the content emitted on the previous pass in place and moves
                    // the composer past this group.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    // Case 1 caches nothing: the third captured value goes straight to
                    // showItemList as the callback, so a fresh function from the caller is
                    // forwarded as is.
                    showItemList(
                        (this.first as SheetContentState).items.value as List<*>,
                        this.second as ComposableContent,
                        this.third as C7.c_2,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    // This group encloses the optional icon so that the group count is the same
                    // whether or not the icon is drawn.
                    composer.startReplaceGroup(-962608982)
                    val sheetState = this.first as SheetContentState
                    val icon = sheetState.icon
                    // The icon is drawn only when its numeric value is nonzero. With 0 nothing is
                    // drawn; any other value is passed with 72 and flag 48 to the second captured
                    // content.
                    if ((icon.value as Number).toInt() != 0) {
                        (this.second as ComposableContent).invoke((icon.value as Number).toInt(), 72, composer, 48)
                    }
                    // The group closes on both paths, keeping the slots of the title and the later
                    // groups aligned.
                    composer.end(false)
                    // The title is always shown, even when its string is empty, unlike the
                    // subtitle and description that follow.
                    showLabel(sheetState.title.value as String, composer, 0)
                    composer.startReplaceGroup(-962606118)
                    val subtitle = sheetState.subtitle
                    // The subtitle is drawn only for a non-empty string. An empty subtitle still
                    // passes through its group from 115, which closes at 120.
                    if ((subtitle.value as String).length > 0) {
                        showSubtitle(subtitle.value as String, composer, 0)
                    }
                    composer.end(false)
                    // The description group holds a box node only when the description is
                    // non-empty, and end(false) at 147 closes the group either way.
                    composer.startReplaceGroup(-962603724)
                    val description = sheetState.description
                    if ((description.value as String).length > 0) {
                        val modifier = b_2.h(ModifierCompanion.INSTANCE, 0.0f, 8f, 0.0f, 0.0f, 13)
                        val measurePolicy = Boxes.measurePolicy(Alignments.contentAlignment, false)
                        // The key hash and the local map are read before startReusableNode, so
                        // they describe the position where the box is about to be placed.
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                        val factory = NodeSetters.constructor
                        // startReusableNode must be matched by end(true) at 145. Every setter
                        // between the two applies to this box only.
                        composer.startReusableNode()
                        // On the first composition at this position (inserting) a new node is
                        // built from the factory. On later passes useNode adopts the existing
                        // node, and only the setters below change it.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        // The setters run in a fixed order: measure policy, resolved composition
                        // locals, key hash and modifier. The children drawn after them are placed
                        // inside this box.
                        RuntimeHelpers.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                        RuntimeHelpers.set(NodeSetters.setResolvedCompositionLocals, composer, localMap)
                        val setKeyHash = NodeSetters.setCompositeKeyHash
                        // The key hash is written when the node is new, or when the remembered
                        // hash differs from the current one. For example, an existing box whose
                        // remembered hash equals keyHash is left untouched.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                        }
                        RuntimeHelpers.set(NodeSetters.setModifier, composer, materialized)
                        val text = description.value as String
                        // The description text is drawn by a shared lambda from
                        // ScreenContentLambdas, which becomes the only child of the box.
                        ScreenContentLambdas.sheetDetailText.invoke(text, composer, 0)
                        composer.end(true)
                    }
                    composer.end(false)
                    // Three outcomes follow: custom footer content in a box, the footer text from
                    // the sheet state, or nothing. Each has its own replace group key, so changing
                    // between them replaces the slots instead of reusing the wrong ones.
                    val footerContent = this.third as ComposableContent?
                    if (footerContent != null) {
                        composer.startReplaceGroup(224239181)
                        // This box uses c_2.a as the base of its modifier, whereas the description
                        // box at 124 starts from ModifierCompanion.INSTANCE.
                        val modifier = b_2.h(c_2.a, 0.0f, 8f, 0.0f, 0.0f, 13)
                        val measurePolicy = Boxes.measurePolicy(Alignments.topStart, false)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                        val factory = NodeSetters.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                        RuntimeHelpers.set(NodeSetters.setResolvedCompositionLocals, composer, localMap)
                        val setKeyHash = NodeSetters.setCompositeKeyHash
                        // The key hash is written under the same rule as at 139: only for a new
                        // node or when the hash has changed.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                        }
                        RuntimeHelpers.set(NodeSetters.setModifier, composer, materialized)
                        // The caller's footer content runs with 0 as its flags, inside the box
                        // just configured.
                        footerContent.invoke(composer, 0)
                        composer.end(true)
                        // end(true) closes the footer box node, and end(false) closes replace
                        // group 224239181. The order must mirror how they were opened.
                        composer.end(false)
                    } else {
                        val footer = sheetState.footer
                        // When there is no footer content, the footer string is drawn only if it
                        // is non-empty.
                        if ((footer.value as String).length > 0) {
                            composer.startReplaceGroup(224369567)
                            val text = footer.value as String
                            val textColor = NamedColors.white
                            // The footer text is drawn in white, at 15 sp with a 20 sp line
                            // height, with TextAlignment(3).
                            val fontSize = SharedHelpers.spFromInt(15)
                            val lineHeight = SharedHelpers.spFromInt(20)
                            Texts.text(
                                text, b_2.h(c_2.a, 0.0f, 8f, 0.0f, 0.0f, 13), textColor, fontSize, null, 0L, null,
                                TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer, 3504, 6, 129520
                            )
                            composer.end(false)
                        } else {
                            // An empty footer still opens and closes its own group, so every path
                            // through this arm leaves exactly one footer group.
                            composer.startReplaceGroup(224654023)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Case 3 emits an outer column node, then a card column nested inside it, then a
                // lazy list as the column's last child.
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val fillMaxSize = c_2.c
                    val top = Arrangement.top
                    val start = Alignments.start
                    // The column policy uses top arrangement and start alignment with flag 0. The
                    // same policy shape is used again for the card at 228.
                    val columnPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The outer node is given the modifier held in fillMaxSize.
                    val materialized = ComposedModifiers.materializeModifier(composer, fillMaxSize)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are kept in locals so that the nested card node at 238 to 243
                    // applies them in the same order.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = NodeSetters.setResolvedCompositionLocals
                    RuntimeHelpers.set(setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.set(setModifier, composer, materialized)
                    val fillMaxWidth = c_2.a
                    val corner = 12f
                    // The card modifier clips to a 12-unit rounded corner, applies a_2.a with a
                    // fixed colour and the rectangle shape, then applies b_2.d with the same 12.
                    val cardModifier = b_2.d(
                        a_2.a(Clips.clip(fillMaxWidth, Shapes.roundedCorner(corner)), Graphics.color(3423610938L), rectangleShape),
                        corner
                    )
                    val cardPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                    val cardKeyHash = composer.compoundKeyHash
                    val cardLocalMap = composer.currentCompositionLocalMap
                    val cardMaterialized = ComposedModifiers.materializeModifier(composer, cardModifier)
                    // The card opens before the outer column has ended, so it becomes the outer
                    // column's first child. end(true) at 289 closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(setMeasurePolicy, composer, cardPolicy)
                    RuntimeHelpers.set(setLocals, composer, cardLocalMap)
                    // The card's key hash follows the same rule as the outer node: it is written
                    // only when the card is new or its hash changed.
                    if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                        KeyHashes.update(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(setModifier, composer, cardMaterialized)
                    val panel = this.first as InfoPanelState
                    // The title row is drawn at 20 sp with mode 1 and uses the third captured
                    // content. Panel fields are typed loosely and must be cast to ObservableState
                    // before their value is read.
                    TitledIconRow(
                        (panel.title as ObservableState).value as String, SharedHelpers.spFromInt(20), 1,
                        this.third as ComposableContent, composer, 432, 0
                    )
                    val subtitle = (panel.subtitle as ObservableState).value as String
                    val textColor = NamedColors.white
                    val fontSize = SharedHelpers.spFromInt(15)
                    // The subtitle and description texts share colour, size and trailing flags and
                    // differ only in the top value given to b_2.h: 4 for the subtitle and 6 for
                    // the description.
                    Texts.text(
                        subtitle, b_2.h(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13), textColor, fontSize,
                        null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 3504, 3120, 120816
                    )
                    val description = (panel.description as ObservableState).value as String
                    val descriptionSize = SharedHelpers.spFromInt(15)
                    Texts.text(
                        description, b_2.h(modifierCompanion, 0.0f, 6f, 0.0f, 0.0f, 13), textColor, descriptionSize,
                        null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 3504, 3120, 120816
                    )
                    // The button group is opened whether or not showButton is true, so that
                    // end(false) at 288 always matches it.
                    composer.startReplaceGroup(-736652612)
                    val showButton = (panel.showButton as ObservableState).value as Boolean
                    val adapter = this.second as CallbackAdapter
                    if (showButton) {
                        val buttonText = (panel.buttonText as ObservableState).value as String
                        val spacing = 8f
                        // The button background clips a b_2.h modifier with an 8-unit rounded
                        // corner, then applies a_2.a with a second fixed colour.
                        val buttonBackground = a_2.a(
                            Clips.clip(b_2.h(fillMaxWidth, 0.0f, spacing, 0.0f, 0.0f, 13), Shapes.roundedCorner(spacing)),
                            Graphics.color(857260154), rectangleShape
                        )
                        composer.startReplaceGroup(5004770)
                        // The click handler is rebuilt only when the adapter instance changes or
                        // the slot is empty. The remembered ClickAction therefore keeps its
                        // identity across recompositions.
                        val adapterChanged = composer.changedInstance(adapter)
                        var currentValue = composer.rememberedValue()
                        if (adapterChanged || currentValue === empty) {
                            // 17 is passed unchanged to ClickAction along with the adapter.
                            currentValue = ClickAction(adapter, 17)
                            composer.updateRememberedValue(currentValue)
                        }
                        val onClick = currentValue as Function0<Any?>
                        composer.end(false)
                        // The clickable background is passed to b_2.e with the card's 12 and 10.
                        // The resulting modifier is given to the bold button text, which is capped
                        // at 1 line.
                        val buttonModifier = b_2.e(Clickables.clickable(buttonBackground, false, null, onClick, 7), corner, 10f)
                        val weight = FontWeights.bold
                        Texts.text(
                            buttonText, buttonModifier, textColor, SharedHelpers.spFromInt(15), weight, 0L, null, null, 0L, 2,
                            false, 1, 0, null, composer, 200064, 3120, 120784
                        )
                    }
                    composer.end(false)
                    // end(true) closes the card node opened at 232. The scroll effect and the list
                    // that follow are siblings of the card inside the outer column.
                    composer.end(true)
                    // The list state is remembered at this position, so the same instance is
                    // passed to both the scroll effect and lazyColumn.
                    val listState = LazyListStates.rememberLazyListState(composer)
                    val scrollKey = (panel.scrollKey as ObservableState).value as String
                    val items = (panel.items as ObservableState).value as List<*>
                    composer.startReplaceGroup(-1633490746)
                    // The effect is rebuilt when the panel instance or the list state changes.
                    // Both checks always run, for the slot reason noted at 77.
                    val effectInvalid = composer.changedInstance(panel) or composer.changed(listState)
                    var currentValue = composer.rememberedValue()
                    if (effectInvalid || currentValue === empty) {
                        // ViewModelScrollEffect captures the panel and the same listState that
                        // lazyColumn receives, so it works on the list shown below.
                        currentValue = ViewModelScrollEffect(panel, listState, null)
                        composer.updateRememberedValue(currentValue)
                    }
                    val effect = currentValue as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    // scrollKey and items are passed to launchedEffect as keys, together with the
                    // cached effect.
                    RuntimeHelpers.launchedEffect(scrollKey, items, effect, composer)
                    val listModifier = b_2.h(ColumnWeight.weight(fillMaxWidth), 0.0f, 10f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1224400529)
                    // The list content is rebuilt when the panel, either of the two shared entry
                    // lambdas or the adapter changes.
                    val contentInvalid = composer.changedInstance(panel) or
                        composer.changed(ScreenContentLambdas.panelEntry) or
                        composer.changed(ScreenContentLambdas.panelEntryDetail) or
                        composer.changedInstance(adapter)
                    var content = composer.rememberedValue()
                    if (contentInvalid || content === empty) {
                        content = ListContentLambda(panel, adapter)
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<Any?, Any?>
                    composer.end(false)
                    // lazyColumn receives the cached content builder, the shared listState and the
                    // b_2.h modifier built on ColumnWeight.weight from 303.
                    LazyLists.lazyColumn(0, 508, null, listContent, null, null, listState, composer, null, listModifier, null, false)
                    // This end(true) closes the outer column node opened at 206.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Case 4 mirrors case 3 with a richer header card. It can render its items either
                // as a vertical grid or as a column, depending on gridMode.
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val fillMaxSize = c_2.c
                    val top = Arrangement.top
                    val start = Alignments.start
                    val columnPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composer, fillMaxSize)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = NodeSetters.setResolvedCompositionLocals
                    RuntimeHelpers.set(setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.set(setModifier, composer, materialized)
                    // The whole header card lives in this group. The card is drawn only when the
                    // headline or the status label is non-empty.
                    composer.startReplaceGroup(359182519)
                    val listViewModel = this.first as ListViewModel
                    val titleLength = (listViewModel.headline.value as String).length
                    // listEntry is read here but only takes part in the column-mode invalidation
                    // at 594.
                    val listEntry = ScreenContentLambdas.listEntry
                    val statusLabel = listViewModel.statusLabel
                    val callbacks = this.second as ListCallbacks
                    // For example, an empty headline with the status label "Ready" still draws the
                    // card, while two empty strings skip it and leave only this group.
                    if (titleLength > 0 || (statusLabel.value as String).length > 0) {
                        val fillMaxWidth = c_2.a
                        val cardColor = Graphics.color(3423610938L)
                        val corner = 12f
                        val cardBackground = a_2.a(fillMaxWidth, cardColor, Shapes.roundedCorner(corner))
                        val horizontalPadding = 14f
                        val smallCorner = 10f
                        // The card modifier passes the rounded background to b_2.e with 14 and 10.
                        // These values are reused by the nested chip, action and toggle modifiers.
                        val cardModifier = b_2.e(cardBackground, horizontalPadding, smallCorner)
                        val cardPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                        val cardKeyHash = composer.compoundKeyHash
                        val cardLocalMap = composer.currentCompositionLocalMap
                        val cardMaterialized = ComposedModifiers.materializeModifier(composer, cardModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.set(setMeasurePolicy, composer, cardPolicy)
                        RuntimeHelpers.set(setLocals, composer, cardLocalMap)
                        if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                            KeyHashes.update(cardKeyHash, composer, cardKeyHash, setKeyHash)
                        }
                        RuntimeHelpers.set(setModifier, composer, cardMaterialized)
                        // The title-row group always closes at 467. The row inside it appears only
                        // when the headline is non-empty.
                        composer.startReplaceGroup(-1626018746)
                        val title = listViewModel.headline
                        if ((title.value as String).length > 0) {
                            val centerVertically = Alignments.centerVertically
                            // The row uses start arrangement with vertical centring and flag 48,
                            // and it holds two children: a weighted box and an optional chip.
                            val rowPolicy = Rows.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                            val rowKeyHash = composer.compoundKeyHash
                            val rowLocalMap = composer.currentCompositionLocalMap
                            val rowMaterialized = ComposedModifiers.materializeModifier(composer, fillMaxWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            RuntimeHelpers.set(setMeasurePolicy, composer, rowPolicy)
                            RuntimeHelpers.set(setLocals, composer, rowLocalMap)
                            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                            }
                            RuntimeHelpers.set(setModifier, composer, rowMaterialized)
                            // A layout weight must be greater than zero. With the constant 1.0 the
                            // check passes and no exception is thrown.
                            if (!(1.0f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            // The LayoutWeightElement built here is used directly as the box's
                            // modifier, so no chained modifier is materialized for it.
                            val element = LayoutWeightElement(1.0f, true)
                            val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                            val boxKeyHash = composer.compoundKeyHash
                            val boxLocalMap = composer.currentCompositionLocalMap
                            val boxMaterialized = ComposedModifiers.materializeModifier(composer, element)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            RuntimeHelpers.set(setMeasurePolicy, composer, boxPolicy)
                            RuntimeHelpers.set(setLocals, composer, boxLocalMap)
                            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                                KeyHashes.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
                            }
                            RuntimeHelpers.set(setModifier, composer, boxMaterialized)
                            // A nonzero titleIcon draws the title through TitledIconRow with a
                            // remembered composable lambda. Zero draws plain bold white text at 20
                            // sp. The two paths use different group keys, so switching between
                            // them replaces the slots.
                            if ((listViewModel.titleIcon.value as Number).toInt() != 0) {
                                composer.startReplaceGroup(-1663218697)
                                TitledIconRow(
                                    title.value as String, SharedHelpers.spFromInt(20), 0,
                                    ComposableLambdas.rememberComposableLambda(-1494835799, TitleIconContent(listViewModel), composer),
                                    composer, 3120, 4
                                )
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(-1663069990)
                                val text = title.value as String
                                val textColor = NamedColors.white
                                val weight = FontWeights.bold
                                Texts.text(
                                    text, null, textColor, SharedHelpers.spFromInt(20), weight, 0L, null, null, 0L, 2, false, 2, 0,
                                    null, composer, 200064, 3120, 120786
                                )
                                composer.end(false)
                            }
                            // end(true) closes the weighted box. The optional action chip that
                            // follows is placed beside it in the row.
                            composer.end(true)
                            composer.startReplaceGroup(-1228954015)
                            val actionText = listViewModel.actionText
                            // The chip is drawn only when actionText is non-empty, and its group
                            // still closes at 464 when it is not.
                            if ((actionText.value as String).length > 0) {
                                val text = actionText.value as String
                                val chipBackground = a_2.a(
                                    Clips.clip(b_2.h(modifierCompanion, 8f, 0.0f, 0.0f, 0.0f, 14), Shapes.roundedCorner(smallCorner)),
                                    Graphics.color(4279987018L), rectangleShape
                                )
                                // Each of the four ListClickAction handlers in this branch has its
                                // own remembered slot. They are built with 0, 1, 2 and 3 in the
                                // order they appear, and each is rebuilt only when the callbacks
                                // instance changes.
                                composer.startReplaceGroup(5004770)
                                val callbacksChanged = composer.changedInstance(callbacks)
                                var currentValue = composer.rememberedValue()
                                if (callbacksChanged || currentValue === empty) {
                                    currentValue = ListClickAction(callbacks, 0)
                                    composer.updateRememberedValue(currentValue)
                                }
                                val onClick = currentValue as Function0<Any?>
                                composer.end(false)
                                // The chip's clickable background is passed to b_2.e with 10 and
                                // 6, and its text is bold, 13 sp and capped at 1 line.
                                val chipModifier = b_2.e(Clickables.clickable(chipBackground, false, null, onClick, 7), smallCorner, 6f)
                                val textColor = NamedColors.white
                                val weight = FontWeights.bold
                                Texts.text(
                                    text, chipModifier, textColor, SharedHelpers.spFromInt(13), weight, 0L, null, null, 0L, 2, false, 1,
                                    0, null, composer, 200064, 3120, 120784
                                )
                            }
                            composer.end(false)
                            // end(false) closes the chip group and end(true) closes the row node
                            // opened at 387.
                            composer.end(true)
                        }
                        composer.end(false)
                        composer.startReplaceGroup(-1625959691)
                        val secondaryAction = listViewModel.secondaryAction
                        // The secondary action button sits below the title row inside the card. It
                        // is drawn only when its string is non-empty.
                        if ((secondaryAction.value as String).length > 0) {
                            val text = secondaryAction.value as String
                            val actionBackground = a_2.a(
                                Clips.clip(b_2.h(fillMaxWidth, 0.0f, 8f, 0.0f, 0.0f, 13), Shapes.roundedCorner(smallCorner)),
                                Graphics.color(4279987018L), rectangleShape
                            )
                            composer.startReplaceGroup(5004770)
                            val callbacksChanged = composer.changedInstance(callbacks)
                            var currentValue = composer.rememberedValue()
                            if (callbacksChanged || currentValue === empty) {
                                currentValue = ListClickAction(callbacks, 1)
                                composer.updateRememberedValue(currentValue)
                            }
                            val onClick = currentValue as Function0<Any?>
                            composer.end(false)
                            // The action modifier passes the clickable background to b_2.e with
                            // the card's 14 and 12.
                            val actionModifier = b_2.e(
                                Clickables.clickable(actionBackground, false, null, onClick, 7), horizontalPadding, corner
                            )
                            val textColor = NamedColors.white
                            val weight = FontWeights.bold
                            Texts.text(
                                text, actionModifier, textColor, SharedHelpers.spFromInt(15), weight, 0L, null, null, 0L, 2, false, 2,
                                0, null, composer, 200064, 3120, 120784
                            )
                        }
                        composer.end(false)
                        composer.startReplaceGroup(-1625934257)
                        val labelLength = (statusLabel.value as String).length
                        val statusValue = listViewModel.statusValue
                        // The status row is drawn when either its label or its value is non-empty.
                        if (labelLength > 0 || (statusValue.value as String).length > 0) {
                            val label = statusLabel.value as String
                            val value = statusValue.value as String
                            val progress = (listViewModel.statusProgress.value as Number).toInt()
                            // The top value given to b_2.h depends on the headline: for example,
                            // the headline "Lake" gives 4, while an empty headline gives 0.
                            val rowModifier = b_2.h(
                                modifierCompanion, 0.0f,
                                if ((title.value as String).length > 0) 4f else 0f, 0.0f, 0.0f, 13
                            )
                            composer.startReplaceGroup(5004770)
                            val callbacksChanged = composer.changedInstance(callbacks)
                            var currentValue = composer.rememberedValue()
                            if (callbacksChanged || currentValue === empty) {
                                currentValue = ListClickAction(callbacks, 2)
                                composer.updateRememberedValue(currentValue)
                            }
                            val onClick = currentValue as Function0<Any?>
                            composer.end(false)
                            // infoRow gets the label, the value, the progress converted from
                            // Number to Int, the modifier and the third cached click handler.
                            InfoRows.infoRow(label, value, progress, rowModifier, onClick, composer, 0)
                        }
                        composer.end(false)
                        // end(true) closes the card node opened at 367. end(false) at 521 then
                        // closes header group 359182519.
                        composer.end(true)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(359290884)
                    // The toggle is drawn outside the card, and only when showToggle is true. Its
                    // background colour depends on toggleSelected.
                    if (listViewModel.showToggle.value as Boolean) {
                        val text = listViewModel.toggleText.value as String
                        val toggleBackground = a_2.a(
                            Clips.clip(b_2.h(c_2.a, 0.0f, 8f, 0.0f, 0.0f, 13), Shapes.roundedCorner(10f)),
                            if (listViewModel.toggleSelected.value as Boolean) Graphics.color(4279987018L)
                            else Graphics.color(3423610938L),
                            rectangleShape
                        )
                        composer.startReplaceGroup(5004770)
                        val callbacksChanged = composer.changedInstance(callbacks)
                        var currentValue = composer.rememberedValue()
                        if (callbacksChanged || currentValue === empty) {
                            currentValue = ListClickAction(callbacks, 3)
                            composer.updateRememberedValue(currentValue)
                        }
                        val onClick = currentValue as Function0<Any?>
                        composer.end(false)
                        val toggleModifier = b_2.e(Clickables.clickable(toggleBackground, false, null, onClick, 7), 14f, 12f)
                        val textColor = NamedColors.white
                        val weight = FontWeights.bold
                        Texts.text(
                            text, toggleModifier, textColor, SharedHelpers.spFromInt(15), weight, 0L, null, null, 0L, 2, false, 2, 0,
                            null, composer, 200064, 3120, 120784
                        )
                    }
                    composer.end(false)
                    // Both states are remembered on every pass whatever gridMode is. The slot
                    // layout is therefore the same in both modes, and each state keeps its
                    // instance when the mode changes.
                    val listState = LazyListStates.rememberLazyListState(composer)
                    val gridState = LazyGridStates.rememberLazyGridState(composer)
                    val scrollKey = listViewModel.scrollKey.value as String
                    val items = listViewModel.items.value as List<*>
                    composer.startReplaceGroup(-1746271574)
                    // The scroll effect is rebuilt when the view model, the grid state or the list
                    // state changes. All three checks always run.
                    val effectInvalid = composer.changedInstance(listViewModel) or composer.changed(gridState) or
                        composer.changed(listState)
                    var currentValue = composer.rememberedValue()
                    if (effectInvalid || currentValue === empty) {
                        // ScrollToSelectedItem captures both states, so one effect serves either
                        // layout. launchedEffect receives it with scrollKey and items.
                        currentValue = ScrollToSelectedItem(listViewModel, gridState, listState)
                        composer.updateRememberedValue(currentValue)
                    }
                    val effect = currentValue as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    RuntimeHelpers.launchedEffect(scrollKey, items, effect, composer)
                    // gridMode chooses between a grid and a column. Each uses a different replace
                    // group key, so switching modes replaces the content subtree.
                    val gridMode = listViewModel.gridMode.value as Boolean
                    val itemContent = this.third as ComposableContent
                    if (gridMode) {
                        composer.startReplaceGroup(-1745738133)
                        // GridCells() is constructed with no arguments. The same 8 is used for
                        // both the horizontal and vertical spacing below.
                        val cells = GridCells()
                        val weighted = ColumnWeight.weight(c_2.a)
                        val spacing = 8f
                        val gridModifier = b_2.h(weighted, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val horizontalSpacing = SpacedArrangement(spacing)
                        val verticalSpacing = SpacedArrangement(spacing)
                        composer.startReplaceGroup(-1746271574)
                        // The grid content is rebuilt when the view model, the item content or the
                        // callbacks change. Unlike the column path, listEntry is not checked here.
                        val contentInvalid = composer.changedInstance(listViewModel) or composer.changed(itemContent) or
                            composer.changedInstance(callbacks)
                        var content = composer.rememberedValue()
                        if (contentInvalid || content === empty) {
                            // The leading 0 selects the grid form of LazyListContent, and 1 at 597
                            // selects the column form. Both get the same three captured values.
                            content = LazyListContent(0, callbacks, listViewModel, itemContent)
                            composer.updateRememberedValue(content)
                        }
                        val gridContent = content as Function1<Any?, Any?>
                        composer.end(false)
                        // The grid receives gridState, the same instance captured by the scroll
                        // effect, together with the cached content.
                        LazyGrids.lazyVerticalGrid(
                            cells, gridModifier, gridState, null, verticalSpacing, horizontalSpacing, null, false, null,
                            gridContent, composer, 1769472
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1744931606)
                        val listModifier = b_2.h(ColumnWeight.weight(c_2.a), 0.0f, 8f, 0.0f, 0.0f, 13)
                        composer.startReplaceGroup(-1224400529)
                        val contentInvalid = composer.changedInstance(listViewModel) or composer.changed(itemContent) or
                            // The column content also depends on the shared listEntry lambda, so a
                            // change there rebuilds it.
                            composer.changed(listEntry) or composer.changedInstance(callbacks)
                        var content = composer.rememberedValue()
                        if (contentInvalid || content === empty) {
                            content = LazyListContent(1, callbacks, listViewModel, itemContent)
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as Function1<Any?, Any?>
                        composer.end(false)
                        // The column receives listState, the same instance captured by the scroll
                        // effect.
                        LazyLists.lazyColumn(0, 508, null, listContent, null, null, listState, composer, null, listModifier, null, false)
                        composer.end(false)
                    }
                    // This end(true) closes the outer column node opened at 333.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    // Case 5 forwards both strings, the function and a shared header lambda to
                    // header with 0 as flags.
                    val headerContent = ScreenContentLambdas.headerContent
                    header(
                        this.first as String, this.second as String, this.third as Function0<Any?>, headerContent, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The fallback arm follows the same outer column and card layout as case 3, but
                // draws view model values and sends its click to a DelegatingHandler.
                if ((changed.toInt() and 3) != 2 || !composer.skipping) {
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val fillMaxSize = c_2.c
                    val top = Arrangement.top
                    val start = Alignments.start
                    val columnPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composer, fillMaxSize)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = NodeSetters.setResolvedCompositionLocals
                    RuntimeHelpers.set(setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.set(setModifier, composer, materialized)
                    val fillMaxWidth = c_2.a
                    val corner = 12f
                    val cardModifier = b_2.d(
                        a_2.a(Clips.clip(fillMaxWidth, Shapes.roundedCorner(corner)), Graphics.color(3423610938L), rectangleShape),
                        corner
                    )
                    val cardPolicy = Columns.columnMeasurePolicy(top, start, composer, 0)
                    val cardKeyHash = composer.compoundKeyHash
                    val cardLocalMap = composer.currentCompositionLocalMap
                    val cardMaterialized = ComposedModifiers.materializeModifier(composer, cardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(setMeasurePolicy, composer, cardPolicy)
                    RuntimeHelpers.set(setLocals, composer, cardLocalMap)
                    if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                        KeyHashes.update(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(setModifier, composer, cardMaterialized)
                    val viewModel = this.first as LexiconViewModel
                    // The title row uses the view model's title at 20 sp with mode 1 and the third
                    // captured content.
                    TitledIconRow(
                        (viewModel.title as ObservableState).value as String, SharedHelpers.spFromInt(20), 1,
                        this.third as ComposableContent, composer, 432, 0
                    )
                    val money = (viewModel.moneyState as ObservableState).value as String
                    val spacing = 8f
                    val moneyModifier = b_2.h(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)
                    // The money and xp values are each drawn by ShowLabeledText with a fixed icon
                    // name string. They differ only in the top value given to b_2.h: 8 for money
                    // and 2 for xp.
                    SharedHelpers.ShowLabeledText("ic_money_bgtransparent", money, moneyModifier, composer, 3120)
                    SharedHelpers.ShowLabeledText(
                        "ic_xp_bgtransparent", (viewModel.xpState as ObservableState).value as String,
                        b_2.h(modifierCompanion, 0.0f, 2f, 0.0f, 0.0f, 13), composer, 3120
                    )
                    // The capacity string is shown as the button text. The button background is
                    // built the same way as in case 3.
                    val buttonText = (viewModel.capacityState as ObservableState).value as String
                    val buttonBackground = a_2.a(
                        Clips.clip(b_2.h(fillMaxWidth, 0.0f, spacing, 0.0f, 0.0f, 13), Shapes.roundedCorner(spacing)),
                        Graphics.color(857260154), rectangleShape
                    )
                    composer.startReplaceGroup(5004770)
                    val delegatingHandler = this.second as DelegatingHandler
                    // The click is rebuilt only when the handler instance changes or the slot is
                    // empty. 21 is passed unchanged to ClickAction.
                    val handlerChanged = composer.changedInstance(delegatingHandler)
                    var currentValue = composer.rememberedValue()
                    if (handlerChanged || currentValue === empty) {
                        currentValue = ClickAction(delegatingHandler, 21)
                        composer.updateRememberedValue(currentValue)
                    }
                    val onClick = currentValue as Function0<Any?>
                    composer.end(false)
                    val clickable = Clickables.clickable(buttonBackground, false, null, onClick, 7)
                    val verticalPadding = 10f
                    // b_2.e receives the card's 12 and a 10 that is reused at 720 for the list
                    // modifier.
                    val buttonModifier = b_2.e(clickable, corner, verticalPadding)
                    val textColor = NamedColors.white
                    val weight = FontWeights.bold
                    Texts.text(
                        buttonText, buttonModifier, textColor, SharedHelpers.spFromInt(15), weight, 0L, null, null, 0L, 2, false, 2, 0,
                        null, composer, 200064, 3120, 120784
                    )
                    // end(true) closes the card node. Everything that follows belongs to the outer
                    // column.
                    composer.end(true)
                    val listState = LazyListStates.rememberLazyListState(composer)
                    val scrollKey = (viewModel.highlightKeyState as ObservableState).value as String
                    val items = (viewModel.rowsState as ObservableState).value as List<*>
                    composer.startReplaceGroup(-1633490746)
                    // The scroll effect is rebuilt when the view model or the list state changes.
                    // highlightKeyState and rowsState are then passed to launchedEffect as its
                    // keys.
                    val effectInvalid = composer.changedInstance(viewModel) or composer.changed(listState)
                    var effectValue = composer.rememberedValue()
                    if (effectInvalid || effectValue === empty) {
                        effectValue = ViewModelScrollEffect(viewModel, listState, null)
                        composer.updateRememberedValue(effectValue)
                    }
                    val effect = effectValue as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    RuntimeHelpers.launchedEffect(scrollKey, items, effect, composer)
                    val listModifier = b_2.h(ColumnWeight.weight(fillMaxWidth), 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1224400529)
                    // The list content is rebuilt when the view model, either shared entry lambda
                    // or the handler changes.
                    val contentInvalid = composer.changedInstance(viewModel) or
                        composer.changed(ScreenContentLambdas.viewModelEntry) or
                        composer.changed(ScreenContentLambdas.viewModelEntryDetail) or
                        composer.changedInstance(delegatingHandler)
                    var content = composer.rememberedValue()
                    if (contentInvalid || content === empty) {
                        content = ListContentLambda(viewModel, delegatingHandler)
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<Any?, Any?>
                    composer.end(false)
                    // lazyColumn shares listState with the effect above. end(true) at 734 closes
                    // the outer column opened at 631.
                    LazyLists.lazyColumn(0, 508, null, listContent, null, null, listState, composer, null, listModifier, null, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
