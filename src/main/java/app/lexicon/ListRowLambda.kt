/*
 * Builds one lazy-list item for either of two lists, chosen by caseIndex, which the two public
 * constructors fix at 0 for records options and 1 for ranking entries. The same three untyped
 * fields carry different objects per case and are cast back inside invoke, so pairing the wrong
 * types throws a ClassCastException during composition. invoke turns the item scope, index and
 * caller flags into a dirty mask. It then either skips the group or composes: case 0 builds a
 * clickable row node with one or two labels, and case 1 hands the entry to UserInfoCard with a
 * current-user flag.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.lexicon

import androidx.compose.foundation.layout.LayoutWeightElement
import com.belrenia.client.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.common.ActivityRef
import app.modifiers.ClickModifiers
import app.belrenia.dto.BelreniaRankingEntryDto as RankingEntryDto
import app.client.ui.RankingCallback
import adtracking.BridgeHandler as RankingViewModel
import app.haul.ui.SelectionHandler
import app.ui.itemdetails.ItemDetailsUtils
import com.belrenia.client.ui.RecordsActivity

/**
 * The primary constructor is private, so caseIndex only takes the 0 or 1 set by the secondary
 * constructors, and every value other than 0 goes to the ranking branch.
 */
class ListRowLambda private constructor(
    val caseIndex: Int,
    val items: List<*>,
    val selectHandler: Any,
    val context: Any,
    val host: Any
) : Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Ranking variant: selectHandler holds the callback whose user id is compared with each entry,
     * context holds the view model, and host holds the callback passed on to UserInfoCard.
     */
    constructor(
        items: List<*>,
        current: RankingCallback,
        viewModel: RankingViewModel,
        callback: RankingCallback
    ) : this(1, items, current, viewModel, callback)

    /**
     * Records variant: selectHandler holds the view model, context holds the selection handler,
     * and host holds the activity reference whose target supplies strings.
     */
    constructor(
        items: List<*>,
        viewModel: RecordsViewModel,
        handler: SelectionHandler,
        activityRef: ActivityRef
    ) : this(0, items, viewModel, handler, activityRef)

    /**
     * The lazy list calls this once per index, and the untyped Function4 arguments are cast back
     * to scope, index, composer and the Compose changed-flag int.
     */
    override fun invoke(first: Any?, index: Any?, second: Any?, flags: Any?): Any {

        val lazyScope = first as LazyItemScope
        val i = (index as Number).toInt()
        val composer = second as Composer
        val changedFlags = (flags as Number).toInt()
        // Bits 1–3 (mask 6) describe the scope; if the caller left them empty, the composer is
        // asked and the code records 4 for changed or 2 for unchanged.
        var dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if (composer.changed(lazyScope)) 4 else 2)
        } else {
            changedFlags
        }
        // Bits 4–6 (mask 0x30) do the same for the index: 32 when it changed, 16 when not.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }

        when (caseIndex) {
            0 -> {
                // Example: caller flags 0x80 with scope and index unchanged give dirty 0x80|2|16 =
                // 146, so shouldExecute may skip; caller flags 0 give 18, so the body runs. Bit 0
                // forces execution.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The index must lie within items and the element must be a RecordsOption, or
                    // this line throws.
                    val option = items[i] as RecordsOption
                    // The outer group is closed only after endNode, and the inner one wraps just
                    // the remembered click action; start and end calls must pair up in this order.
                    composer.startReplaceGroup(131326341)
                    composer.startReplaceGroup(-1746271574)
                    val viewModel = selectHandler as RecordsViewModel
                    // Using or instead of || makes every changed check run on every pass, so each
                    // one keeps its own slot position.
                    val changed = composer.changedInstance(viewModel) or composer.changed(option)
                    val handler = context as SelectionHandler
                    val invalid = changed or composer.changedInstance(handler)
                    var onSelect = composer.rememberedValue()
                    // The click action is rebuilt when any key changed or on first composition,
                    // where the slot still holds Composer.Empty; otherwise the stored instance is
                    // reused, so the modifier gets the same lambda.
                    if (invalid || onSelect == Composer.Empty) {
                        onSelect = OptionClickAction(viewModel, option, handler, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = onSelect as () -> Unit
                    composer.endReplaceGroup()
                    // The padding comes after clickable, so the 6 dp band lies inside the
                    // clickable area.
                    val rowModifier = ClickModifiers.clickableItem(Modifier.fillMaxWidth(), onClick = onClick)
                        .padding(vertical = 6.dp)

                    // Row layout node: measure policy, locals, key hash and modifier
                    val measurePolicy = E.c0_2.a(E.j.a, h0.c_2.v, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // For a reusable layout node, a new node is created from the factory while
                    // inserting; otherwise the existing node is reused and updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes only when inserting or when the value differs from the
                    // one stored last time, so an unchanged policy, locals, key or modifier is not
                    // reapplied.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val label = option.label
                    val color = o0.o_2.c
                    // weight(1f, fill = true)
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The label gets a weight-1, fill-true layout element, so it takes the row
                    // width that the optional second text leaves.
                    S.u0_2.b(
                        label,
                        LayoutWeightElement(1.0f, true),
                        color,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        384,
                        0,
                        131064
                    )
                    // A separate replace group wraps the optional personal marker, so showing or
                    // hiding it does not shift the slots of the content after it.
                    composer.startReplaceGroup(1998552608)
                    if (option.personal) {
                        // host must be an ActivityRef whose target is a RecordsActivity; the
                        // marker text is that activity's records_scope_person string.
                        val dataView = (host as ActivityRef).target as RecordsActivity
                        S.u0_2.b(
                            dataView.getString(R.string.records_scope_person),
                            null,
                            color,
                            Y3.h_2.z(12),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3456,
                            0,
                            131058
                        )
                    }
                    composer.endReplaceGroup()
                    // The node is closed first, then the outer group opened before the remember
                    // block.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // When skipped, the composer jumps past this item's group and keeps what it
                    // composed last time.
                    composer.skipToGroupEnd()
                }

            }

            else -> {
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The element must be a RankingEntryDto.
                    val entry = items[i] as RankingEntryDto
                    composer.startReplaceGroup(1447516356)
                    val callback = selectHandler as RankingCallback
                    // This is true only for the entry whose userId equals the one the callback
                    // reports, and it is passed to UserInfoCard as the second argument.
                    val matched = entry.userId == callback.getUserId()
                    val viewModel = context as RankingViewModel
                    val handler = host as RankingCallback
                    UserInfoCard(entry, matched, viewModel, handler, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }

            }
        }

        // Function4 requires a return value, so Unit is returned.
        return Unit
    }
}
