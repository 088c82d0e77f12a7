/*
 * Draws the checkout screen: builds top bar, title bar and action bar content from the heading,
 * paddings, sheet and action, then passes them and a cached action handler to CheckoutScreen.
 */
package app.lexicon

import app.actions.PairAction
import app.haul.ui.HaulOptionAction

class ScaffoldContent(
    val context: SheetState,
    val layout: HaulOptionAction,
    val heading: String,
    val startPadding: Float,
    val endPadding: Float,
) : (() -> Any?, V.o_2, Int) -> Unit {
    override fun invoke(it: () -> Any?, composer: V.o_2, changed: Int) {
        // changed masked with 0x11 is 16 for 16 or 18, which may skip drawing; 17 never does.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.R()
        } else {
            showScaffold(composer)
        }
    }

    private fun showScaffold(composer: V.o_2) {
        val topBar = d0.h_2.d(-1479387943, BarContent(25), composer)
        val titleBar = d0.h_2.d(-575135121, TitleBarContent(heading, startPadding, endPadding), composer)
        val sheet = context
        val action = layout
        val actions = d0.h_2.d(331788556, ActionBarContent(sheet, action, 1), composer)
        composer.W(-1633490746)
        val changed = composer.g(sheet) or composer.i(action)
        var remembered = composer.L()
        // PairAction(4, sheet, action) is rebuilt only when sheet or action changed or the stored
        // value is the V.k.a marker.
        if (changed || remembered === V.k.a) {
            remembered = PairAction(4, sheet, action)
            composer.g0(remembered)
        }
        val onAction = remembered as (Any?) -> Any?
        composer.p(false)
        CheckoutScreen(sheet, topBar, titleBar, actions, onAction, composer, 28080)
    }
}
