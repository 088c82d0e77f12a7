package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Click handling for list items. */
object ClickModifiers {
    /** The item takes taps over its whole area. */
    @JvmStatic
    fun clickableItem(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)
}
