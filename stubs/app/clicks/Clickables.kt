// Stands in for Compose foundation's Modifier.clickable with defaults (enabled, label, role, onClick, mask).
package app.clicks

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object Clickables {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, role: Any?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = if ((mask and 1) != 0) true else enabled, onClick = onClick)
}
