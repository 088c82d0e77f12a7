package ui

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dispatch.DelegatingHandler
import app.lexicon.ItemClickHandler
import app.lexicon.ShopRowUi
import app.lexicon.TutorialPosition
import app.shared.SharedHelpers
import app.util.CommonUtils
import app.viewmodel.LexiconViewModel
import handlers.CallbackLambda

/**
 * The body of a session screen: the header lines, then one detail row per row of the session (a tap goes to the shop's
 * row click handler with the row's position), then the extra content.
 */
class SessionContent(
    private val session: LexiconViewModel,
    private val actions: DelegatingHandler,
    private val content: d0.c_2,
) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        @Suppress("UNCHECKED_CAST")
        val rows = session.rowsState.value as? List<Any?> ?: emptyList()
        // The header lines: spot label, money, xp and capacity.
        for (line in listOf(session.labelState, session.moneyState, session.xpState, session.capacityState)) {
            val text = line.value as? String ?: ""
            if (text.isNotEmpty()) ComposableLambdas.rowLabel.invoke(text, c, 0)
        }
        val highlight = session.highlightKeyState.value as? String ?: ""
        val tutorial = session.callback as? app.callbacks.Callback
        rows.forEachIndexed { index, row ->
            if (row !is ShopRowUi) return@forEachIndexed
            // The row the tutorial points at (buy_rod) is framed, and its place goes to the onboarding's ring.
            val modifier = if (highlight.isNotEmpty() && row.key == highlight) h0.m_2.a.c(CommonUtils.onGloballyPositionedIf(Modifier.border(3.dp, Color(0xFFF0C14A)), tutorial != null, CallbackLambda(tutorial?.let { TutorialPosition(it) }, 0))) else h0.m_2.a
            SharedHelpers.ComposeDetailRow(row, modifier, ItemClickHandler(index, 1, actions), V.o_2.of(c), 0)
        }
        content.invoke(c, 0)
        return Unit
    }
}
