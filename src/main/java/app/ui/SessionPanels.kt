/*
 * SessionPanelContent turns a content lambda into a (Composer, Int) function and feeds it the
 * panel's close action. panelFrame draws that function under the title line through the frame
 * lambda.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.lambdas.ComposableContent
import app.lexicon.SessionState
import app.runtime.UiComposer

/** The session panel's body: the content lambda, closed through the panel's actions. */
class SessionPanelContent(
    @JvmField val session: SessionState,
    @JvmField val actions: SessionActions,
    @JvmField val content: ComposableContent,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The content receives actions.onClose as its first argument, so the body itself can close
        // the panel.
        content.lambda.invoke(actions.onClose, composer, changed)
    }
}

/** A panel with its title and item count above the content. */
object SessionPanels {
    private val frame: @Composable (String, Int, Any) -> Unit = { title, count, content ->
        Column {
            // A count of 0 or less shows the title alone, while "Fish" with a count of 3 shows
            // "Fish (3)".
            Text(if (count > 0) "$title ($count)" else title)
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun panelFrame(title: String, count: Int, header: Any?, content: Any, composer: UiComposer, changed: Int) {
        (frame as (String, Int, Any, Composer, Int) -> Unit).invoke(title, count, content, composer.composer, 0)
    }
}
