/*
 * Composable lambda that emits one of ten pieces of content, picked by kind, from a single
 * captured value. The typed constructors fix kind 3, 4, 5 or 7 for their source type. The (Any?,
 * Int) constructor lets callers such as DialogActionsContent choose any kind, and that kind
 * decides how invoke casts _linked_extra. A kind paired with the wrong source type fails with
 * ClassCastException when composed. Kinds 4 and 5 read MutableState values during composition, so
 * changes to those states recompose this content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.lexicon

import adtracking.BridgeHandler
import adtracking.IntHolder
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.content.ComposableContent
import game.fishing.FishingBridge
import app.client.plugins.ActionCallback as ConnectionListener
import com.belrenia.client.R
import com.belrenia.client.ui.FishLexiconActivity
import com.belrenia.client.ui.UserRankingActivity

class SpannedTextLambda : (Composer, Int) -> Unit {
    val _linked_extra: Any?
    val kind: Int

    constructor(source: InkStat) {
        kind = 3
        _linked_extra = source
    }

    constructor(source: ComposableContent) {
        kind = 4
        _linked_extra = source
    }

    constructor(source: IntHolder<*>) {
        kind = 5
        _linked_extra = source
    }

    constructor(source: ListViewModel) {
        kind = 7
        _linked_extra = source
    }

    /**
     * Nothing here ties kind to the source's type; each branch of invoke states what it expects.
     */
    constructor(source: Any?, kind: Int) {
        this.kind = kind
        _linked_extra = source
    }

    override fun invoke(text: Composer, flags: Int) {
        var num = flags
        // Content is skipped only when the composer allows it and the low two flag bits are
        // exactly 2; flags 0 or 3 always run the branch.
        if ((num and 0x3) == 0x2 && text.skipping) {
            text.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    // Kind 0 needs a ProfileState whose title holds a String.
                    val value = (_linked_extra as ProfileState).title.value as String
                    Y3.c_2.f(value, 156, text, 48, 0)
                }
                1 -> {
                    val charSequence = _linked_extra as CharSequence
                    // The ConnectionListener is rebuilt only on first composition or when the
                    // CharSequence changes, and the cast needs it to be a one-argument function.
                    text.startReplaceableGroup(5004770)
                    val changed = text.changed(charSequence)
                    var rememberedValue = text.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = ConnectionListener(charSequence, 11)
                        text.updateRememberedValue(rememberedValue)
                    }
                    val factory = rememberedValue as Function1<*, *>
                    text.endReplaceableGroup()
                    androidx.compose.ui.viewinterop.a_2.b(factory, androidx.compose.foundation.layout.c_2.a, null, text, 48, 4)
                }
                2 -> {
                    (_linked_extra as d0.c_2).e("ic_ok_transparent_inverted", 0x38, text, 0x36)
                }
                3 -> {
                    val obj3 = (_linked_extra as InkStat).iconRes
                    ComposableDefaults.statIcon.e(obj3, 0x38, text, 0x30)
                }
                4 -> {
                    // Each conditional part sits in its own keyed replaceable group, so showing or
                    // hiding the icon, subtitle or divider leaves the slots of the following
                    // content undisturbed.
                    text.startReplaceableGroup(-625510536)
                    val componentsState = _linked_extra as ComposableContent
                    val first = componentsState.iconRes as MutableState<*>
                    // The icon is emitted only for a nonzero value, while the title follows
                    // unconditionally.
                    if ((first.value as Number).toInt() != 0) {
                        ComposableDefaults.headerIcon.e((first.value as Number).toInt(), 0x48, text, 0x30)
                    }
                    text.endReplaceableGroup()
                    val value3 = (componentsState.title as MutableState<*>).value
                    ComposeComponents.headerTitle(value3 as String, text, 0)
                    text.startReplaceableGroup(-625507672)
                    val subtitle = componentsState.subtitle as MutableState<*>
                    if ((subtitle.value as String).length > 0) {
                        ComposeComponents.headerSubtitle(subtitle.value as String, text, 0)
                    }
                    text.endReplaceableGroup()
                    text.startReplaceableGroup(-625505389)
                    val entries = componentsState.entries as MutableState<*>
                    if ((entries.value as List<*>).isNotEmpty()) {
                        ComposeComponents.sectionDivider(0, text)
                    }
                    text.endReplaceableGroup()
                    // Every entry gets one detailEntryRow with the same EntryClickAction; an empty
                    // list emits no rows and, per the check above, no divider.
                    for (entry in entries.value as List<DetailEntry>) {
                        ComposeComponents.detailEntryRow(entry, EntryClickAction, text, 48)
                    }
                }
                5 -> {
                    val holder = _linked_extra as IntHolder<*>
                    // Kind 5 emits the holder's title and a divider, then one inline node per
                    // InfoRow.
                    val value4 = (holder.title as MutableState<*>).value as String
                    val titleColor = o0.o_2.c
                    val titleSize = Y3.h_2.z(20)
                    val titleWeight = S0.t_2.s
                    val titleLineHeight = Y3.h_2.z(24)
                    S.u0_2.b(value4, androidx.compose.foundation.layout.c_2.a, titleColor, titleSize, titleWeight, 0L, null, Z0.k(3), titleLineHeight, 0, false, 0, 0, null, text, 200112, 6, 129488)
                    ComposeComponents.sectionDivider(0, text)
                    for (row in (holder.rows as MutableState<*>).value as List<InfoRow>) {
                        val modifier = h0.m_2.a
                        val rowModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 4f, 1)
                        val alignment = h0.c_2.v
                        val measurePolicy = E.c0_2.a(E.j.a, alignment, text, 48)
                        val keyHash = text.compoundKeyHash
                        val localMap = text.currentCompositionLocalMap
                        val materialized = h0.a_2.c(text, rowModifier)
                        val nodeFactory = D0.j.b
                        // Row node emitted inline
                        text.startReusableNode()
                        // On first composition the node is created from nodeFactory and later
                        // passes reuse it; measurePolicy, localMap and the materialized modifier
                        // are then handed over before its children.
                        if (text.inserting) {
                            text.createNode(nodeFactory)
                        } else {
                            text.useNode()
                        }
                        V.b_2.t(D0.j.f, text, measurePolicy)
                        V.b_2.t(D0.j.e, text, localMap)
                        val setKeyHash = D0.j.g
                        // The key hash is applied only when the node is new or the remembered
                        // value differs from keyHash, not on every pass.
                        if (text.inserting || text.rememberedValue() != keyHash) {
                            w2.a_2.h(keyHash, text, keyHash, setKeyHash)
                        }
                        V.b_2.t(D0.j.d, text, materialized)
                        // A row with an empty icon string skips both the icon and the call after
                        // it, inside a keyed group so the texts keep their slots either way.
                        text.startReplaceableGroup(-1879666434)
                        if (row.icon.length > 0) {
                            ComposableDefaults.rowIcon.invoke(row.icon, text, 0)
                            E.c_2.c(text, androidx.compose.foundation.layout.c_2.k(10))
                        }
                        text.endReplaceableGroup()
                        val labelColor = o0.o_2.c
                        val labelSize = Y3.h_2.z(15)
                        val labelWeight = S0.t_2.s
                        val labelLineHeight = Y3.h_2.z(18)
                        if (!(1.0f > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Weight 1 with fill set lets the label take the width left beside the
                        // icon and the value text.
                        val element = LayoutWeightElement(1.0f, true)
                        S.u0_2.b(row.label, element, labelColor, labelSize, labelWeight, 0L, null, null, labelLineHeight, 0, false, 0, 0, null, text, 200064, 6, 130000)
                        val valueColor = ComposeComponents.secondaryTextColor
                        val valueSize = Y3.h_2.z(14)
                        val valueModifier = androidx.compose.foundation.layout.b_2.h(modifier, 10f, 0.0f, 0.0f, 0.0f, 14)
                        S.u0_2.b(row.value, valueModifier, valueColor, valueSize, labelWeight, 0L, null, null, 0L, 0, false, 0, 0, null, text, 200112, 0, 131024)
                        // endNode closes this row, so the next InfoRow starts a sibling node.
                        text.endNode()
                    }
                }
                6 -> {
                    // Kind 6 requires a FishingBridge whose activity is a FishLexiconActivity,
                    // which is used only to look up a string resource.
                    S.u0_2.b(((_linked_extra as FishingBridge).activity as FishLexiconActivity).getString(R.string.help_best_section_helpful_check_android_old), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, text, 0, 0, 0x1FFFE)
                }
                7 -> {
                    // Kind 7 accepts iconRes as any Number and passes its Int value on.
                    val secondaryAction = ((_linked_extra as ListViewModel).iconRes.value as Number).toInt()
                    ComposableDefaults.listIcon.e(secondaryAction, 0x24, text, 0x30)
                }
                8 -> {
                    val textColor = o0.o_2.c
                    val textSize = Y3.h_2.z(15)
                    // Kind 8 uses _linked_extra itself as the String shown.
                    S.u0_2.b(_linked_extra as String, null, textColor, textSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, text, 0xD80, 0, 0x1FFF2)
                }
                else -> {
                    // Every kind not listed above, including negative values, lands here and needs
                    // a BridgeHandler whose activity is a UserRankingActivity.
                    S.u0_2.b(((_linked_extra as BridgeHandler).activity as UserRankingActivity).getString(R.string.help_best_section_helpful_check_offline_android_1_old), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, text, 0, 0, 0x1FFFE)
                }
            }
        }
    }
}
