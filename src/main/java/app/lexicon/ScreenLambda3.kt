/*
 * Holds the body of one of six composable slots, picked by caseIndex, and runs it when called with
 * a parameter, the composer and changed flags. Cases 0 to 3 take a lambda or an image URL, record
 * in bits 1–3 whether it changed, and skip when the flags say unchanged. Otherwise they call a
 * button, image, sheet or panel composable with those bits shifted into the callee's flag layout.
 * Case 4 and the default case ignore their scope parameter and read text from state held in
 * source. The one-argument constructor fixes case 5 for an ExerciseFormState.
 */
package app.lexicon

import androidx.compose.foundation.background
import com.belrenia.client.R
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.common.ActivityRef
import info.IntHolderBase as FishingViewModel
import app.screens.PanelViewModel
import app.widgets.ComposableStrings
import app.ui.itemdetails.ItemDetailsUtils
import com.belrenia.client.ui.FishLexiconActivity

/**
 * source is cast differently per case, to an ActivityRef, ListViewModel, FishingViewModel,
 * PanelViewModel, HeaderState or ExerciseFormState, so a mismatched pairing throws on the first
 * call.
 */
class ScreenLambda3(
    val source: Any,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any> {

    constructor(state: ExerciseFormState) : this(state, 5)

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {

        val composer = second as Composer

        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = first as () -> Unit
                var changedFlags = (third as Number).toInt()
                // Empty slot-0 bits mean the caller did not know; changedInstance compares the
                // lambda by identity and records 4 if it changed or 2 if not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changedInstance(onClick)) 4 else 2)
                }
                // A skip needs bit 16 set, bit 0 clear and the unchanged value 2; for example,
                // caller flags 16 with the same lambda give 18.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = (source as ActivityRef).target as FishLexiconActivity
                    ComposableCalls.ActionButton(
                        context.getString(R.string.screen_profile),
                        onClick,
                        composer,
                        (changedFlags shl 3) and 0x70
                    )
                }

            }

            1 -> {
                val url = first as String
                var changedFlags = (third as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(url)) 4 else 2)
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The two branches use replace groups with distinct keys, so flipping
                    // isLoading swaps the image content instead of reusing its slots, and the
                    // single endReplaceGroup below closes whichever group was opened.
                    if ((source as ListViewModel).isLoading.value as Boolean) {
                        composer.startReplaceGroup(-2094553828)
                        ComposableStrings.showImageLarge(url, composer, changedFlags and 0xe)
                    } else {
                        composer.startReplaceGroup(-2094553050)
                        ComposableStrings.showImage(
                            url,
                            56,
                            composer,
                            0x30 or (changedFlags and 0xe),
                            0
                        )
                    }
                    composer.endReplaceGroup()
                }

            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onDismiss = first as () -> Unit
                var changedFlags = (third as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changedInstance(onDismiss)) 4 else 2)
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = source as FishingViewModel
                    showInfoSheet(
                        viewModel,
                        onDismiss,
                        V.o_2.of(composer),
                        ((changedFlags shl 6) and 0x380) or 0x30
                    )
                }

            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onDismiss = first as () -> Unit
                var changedFlags = (third as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changedInstance(onDismiss)) 4 else 2)
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = source as PanelViewModel
                    showTitledPanel(
                        viewModel,
                        onDismiss,
                        V.o_2.of(composer),
                        ((changedFlags shl 9) and 0x1c00) or 0x1b0
                    )
                }

            }

            4 -> {
                val item = first as LazyItemScope
                val changedFlags = (third as Number).toInt()
                // The LazyItemScope is never compared, so a skip needs only bit 16 set, bit 0
                // clear and the composer skipping.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val handler = source as HeaderState
                    S.u0_2.b(
                        handler.labelText.value as String,
                        Modifier.fillMaxWidth()
                            .clip(L.e_2.a(10f))
                            .background(Color(0xCC10283A), RectangleShape)
                            .padding(12.dp),
                        o0.o_2.c,
                        Y3.h_2.z(15),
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
                        131056
                    )
                }

            }

            else -> {
                // Default branch, reached by caseIndex 5 from the secondary constructor or by any
                // other unmatched value.
                val dialogScope = first as FlowRowScope
                val changedFlags = (third as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = source as ExerciseFormState
                    // All three text states must hold Strings, or the casts throw before any chip
                    // is composed.
                    val value = viewModel.valueText.value as String
                    // Three calls in a fixed order pair each icon name with valueText, enabledText
                    // and errorText, each with flags 48.
                    SelectableChip(
                        "ic_score_bgtransparent",
                        value,
                        composer,
                        48
                    )
                    SelectableChip(
                        "ic_xp_bgtransparent",
                        viewModel.enabledText.value as String,
                        composer,
                        48
                    )
                    SelectableChip(
                        "ic_money_bgtransparent",
                        viewModel.errorText.value as String,
                        composer,
                        48
                    )
                }

            }
        }

        return Unit
    }
}
