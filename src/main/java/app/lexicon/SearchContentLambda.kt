/*
 * Content lambda for the catch screen. It builds card content through d0.h_2.d and wraps each of
 * four handlers in a numbered callback kept in the composer. It then passes them, with owner, to
 * CatchScreen.
 */
package app.lexicon

import app.actions.IndexedAction
import app.haul.ui.ActionHandler
import app.haul.ui.DelayedAction

class SearchContentLambda(
    val owner: CatchState,
    val onQueryChange: ActionHandler,
    val onSearchChange: ActionHandler,
    val onFilterChange: DelayedAction,
    val onSortChange: DelayedAction
) : (() -> Any?, V.o_2, Int) -> Unit {
    override fun invoke(
        padding: () -> Any?,
        composer: V.o_2,
        flags: Int
    ) {
        // When flags' 0x11 bits equal 16 and composer.B() holds, only composer.R() runs and
        // nothing is built.
        if ((flags and 0x11) == 16 && composer.B()) {
            composer.R()
        } else {
            // Card content is built on every pass rather than cached. It uses onSearchChange,
            // which is also wrapped separately below.
            val collectionContent = d0.h_2.d(-68397754, CardContentLambda(owner, onSearchChange, 0), composer)

            // Each callback is remembered until its handler changes
            composer.W(5004770)
            val queryChanged = composer.i(onQueryChange)
            var onQuery = composer.L()
            if (queryChanged || onQuery === V.k.a) {
                // The number given with each handler is all that tells apart the callbacks built
                // from the shared IndexedCallback and IndexedAction classes, so it must stay
                // paired with the right handler.
                onQuery = IndexedCallback(onQueryChange, 6)
                composer.g0(onQuery)
            }
            composer.p(false)

            composer.W(5004770)
            val searchChanged = composer.i(onSearchChange)
            var onSearch = composer.L()
            if (searchChanged || onSearch === V.k.a) {
                onSearch = IndexedCallback(onSearchChange, 7)
                composer.g0(onSearch)
            }
            composer.p(false)

            composer.W(5004770)
            val filterChanged = composer.i(onFilterChange)
            var onYearChange = composer.L()
            if (filterChanged || onYearChange === V.k.a) {
                // The filter and sort handlers become the two no-argument callbacks that
                // CatchScreen receives as onYearChange and onPositionChange.
                onYearChange = IndexedAction(onFilterChange, 10)
                composer.g0(onYearChange)
            }
            composer.p(false)

            composer.W(5004770)
            val sortChanged = composer.i(onSortChange)
            var onPositionChange = composer.L()
            if (sortChanged || onPositionChange === V.k.a) {
                onPositionChange = IndexedAction(onSortChange, 11)
                composer.g0(onPositionChange)
            }
            composer.p(false)

            // 3504 is passed as fixed flags on every call, whatever flags this lambda received.
            ComposeComponents.CatchScreen(
                owner,
                collectionContent,
                onQuery as (String) -> Unit,
                onSearch as (String) -> Unit,
                onYearChange as () -> Unit,
                onPositionChange as () -> Unit,
                composer,
                3504
            )
        }
    }
}
