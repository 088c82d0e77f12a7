package ui

import androidx.compose.runtime.Composer
import app.dispatch.DelegatingHandler
import app.lexicon.ShopRowUi
import app.shared.SharedHelpers
import app.viewmodel.LexiconViewModel

/**
 * The body of a session screen: one detail row per row of the session (a tap hands the row's key
 * to the session's callback), then the extra content.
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
        for (row in rows) {
            if (row !is ShopRowUi) continue
            SharedHelpers.ComposeDetailRow(row, h0.m_2.a, RowClick(session, row.key), V.o_2.of(c), 0)
        }
        content.invoke(c, 0)
        return Unit
    }

    private class RowClick(private val session: LexiconViewModel, private val key: String) : C7.a_2 {
        override fun invoke(): Any? {
            when (val callback = session.callback) {
                is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (callback as (Any?) -> Any?).invoke(key)
                is java.util.function.Consumer<*> -> @Suppress("UNCHECKED_CAST") (callback as java.util.function.Consumer<Any?>).accept(key)
            }
            return Unit
        }
    }
}
