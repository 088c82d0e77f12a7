// Stands in for Compose UI names of the compiled screen content: materializeModifier, the empty
// Modifier and the Alignment constants.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ComposedModifiers {
    @JvmStatic
    fun materializeModifier(composer: androidx.compose.runtime.Composer, modifier: Modifier): h0.p_2 = h0.a_2.c(composer, modifier)
}

object ModifierCompanion {
    @JvmField val INSTANCE: h0.p_2 = h0.m_2.a
}

object Alignments {
    @JvmField val contentAlignment: Alignment = Alignment.TopStart
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
