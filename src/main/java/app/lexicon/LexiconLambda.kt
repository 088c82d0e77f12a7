/*
 * Runs one of several callbacks chosen by the integer variant, with the three untyped slots
 * holding the values that branch captured and casting them to the types it expects. Variants 0 and
 * 1 set a tag and click listener on a FrameLayout. Variant 2 sends a key to one of two callbacks.
 * Variants 3 and 4 fill a lazy list with lexicon rows or filtered species. Any other variant
 * copies a looked-up entry between two input states. A slot whose value does not fit the chosen
 * variant fails its cast with ClassCastException.
 */
package app.lexicon

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import app.belrenia.ui.CallbackAdapter
import app.client.ui.DeferredClickListener
import app.client.ui.InputState
import app.dispatch.DelegatingHandler
import app.fishing.RouteClickListener
import app.haul.ui.ActionHandler
import app.haul.ui.HaulOptionAction
import app.uistate.LexiconUiState
import game.fishing.FishingBridge
import java.util.Locale

/** Callbacks of the lexicon screens; [variant] selects which one runs. */
class LexiconLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : C7.c_2 {

    /**
     * Fixes the variant at 3, so this instance fills a lazy list from the rows of the given ui
     * state.
     */
    constructor(uiState: LexiconUiState, handler: DelegatingHandler, content: d0.c_2) :
        this(uiState, handler, content, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            0 -> {
                val frameLayout = obj as FrameLayout
                val str = first as String
                frameLayout.tag = str
                val catchState = second as CatchState
                // Looks up the bonus option whose key equals the tag. The view is clickable only
                // if that option exists, is enabled and the catch state is not enabled. A missing
                // key or a disabled option leaves it unclickable.
                val bonusOptionUi = ((catchState.speciesHolder as V.f0_2<*>).value as List<*>)
                    .firstOrNull { (it as BonusOptionUi).key == str } as BonusOptionUi?
                val z = bonusOptionUi != null && bonusOptionUi.enabled && !catchState.isEnabled()
                frameLayout.isClickable = z
                // Passing null when not clickable removes any listener an earlier call set on this
                // view.
                frameLayout.setOnClickListener(if (z) RouteClickListener(str, 4, third as ActionHandler) else null)
                Unit
            }
            1 -> {
                val frameLayout2 = obj as FrameLayout
                val possibleHaulOption = first as PossibleHaulOption
                frameLayout2.tag = possibleHaulOption.use
                frameLayout2.setOnClickListener(
                    DeferredClickListener(second as HaulFilterState, third as HaulOptionAction, possibleHaulOption, 2)
                )
                Unit
            }
            2 -> {
                val key = obj as String
                // Any key other than "primary" goes to the third callback unchanged.
                if (key == "primary") {
                    // The primary action receives the first three toggle states, false where missing.
                    val states = second as List<*>
                    val firstState = states.getOrNull(0) as MutableState<Boolean>?
                    val firstChecked = firstState != null && firstState.value
                    val secondState = states.getOrNull(1) as MutableState<Boolean>?
                    val secondChecked = secondState != null && secondState.value
                    val thirdState = states.getOrNull(2) as MutableState<Boolean>?
                    val thirdChecked = thirdState != null && thirdState.value
                    (first as (Boolean, Boolean, Boolean) -> Any?).invoke(firstChecked, secondChecked, thirdChecked)
                } else {
                    (third as (Any?) -> Any?).invoke(key)
                }
                Unit
            }
            3 -> {
                val lazyListScope = obj as G.h_2
                // Reads the current rows from the state. The count, key lambda, index lookup and
                // content below all use this same list, so their indexes agree.
                val rows = ((first as LexiconUiState).rows as MutableState<*>).value as List<*>
                val keyLambda = KeyLambda(19)
                val size = rows.size
                val itemsLambda = V.u0_2(1, keyLambda, rows)
                val indexAccessLambda = IndexAccessLambda(4, rows)
                val lexiconContent = LexiconContent(rows, second as DelegatingHandler, third as d0.c_2)
                lazyListScope.n(size, itemsLambda, indexAccessLambda, d0.c_2(-632812321, lexiconContent, true))
                Unit
            }
            4 -> {
                val lazyListScope2 = obj as G.h_2
                val catchState2 = first as CatchState
                var speciesList: List<*> = catchState2.getSpeciesList()
                // The query is trimmed and lowercased with Locale.ROOT. An empty result keeps the
                // full species list; otherwise only labels containing it as a substring remain.
                // For example, " Bass " becomes "bass" and matches "Sea Bass".
                val lowerCase = (catchState2.label.value as String).trim().toString().lowercase(Locale.ROOT)
                if (lowerCase.length != 0) {
                    val arrayList = ArrayList<Any?>()
                    for (obj5 in speciesList) {
                        val lowerCase2 = (obj5 as RecordsOption).label.lowercase(Locale.ROOT)
                        if (lowerCase2.contains(lowerCase, false)) {
                            arrayList.add(obj5)
                        }
                    }
                    speciesList = arrayList
                }
                // Caps the list at 30 entries after filtering, so 45 matches show only the first
                // 30 in their original order.
                val takeFirst = speciesList.take(30)
                val keyLambda2 = KeyLambda(22)
                val size = takeFirst.size
                val itemsLambda = V.u0_2(2, keyLambda2, takeFirst)
                val indexAccessLambda = IndexAccessLambda(7, takeFirst)
                val speciesRowContent = SpeciesRowContent(
                    takeFirst,
                    catchState2,
                    second as CallbackAdapter,
                    third as FishingBridge,
                )
                lazyListScope2.n(size, itemsLambda, indexAccessLambda, d0.c_2(-632812321, speciesRowContent, true))
                Unit
            }
            else -> {
                // Keyboard action: resolve the current id and hand the result to the target state.
                val selectedId = (third as InputState).selectedId()
                val entry = (second as LexiconRowLookup).find(selectedId)
                (first as InputState).select(entry)
                Unit
            }
        }
    }
}
