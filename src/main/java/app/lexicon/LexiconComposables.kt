package app.lexicon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The shared composable pieces of the fish info rows and the session panel. */
object LexiconComposables {
    /** Space before the row's text column. */
    @JvmField
    val rowLeading: @Composable (LexiconItem) -> Unit = { _ -> Spacer(Modifier.width(8.dp)) }

    /** The badge text, when the row has one. */
    @JvmField
    val rowTrailing: @Composable (LexiconItem) -> Unit = { item -> if (item.badge.isNotEmpty()) Text(item.badge) }

    @JvmField
    val sessionHeader: @Composable () -> Unit = { }

    @JvmField
    val defaultContent: @Composable () -> Unit = { }
}
