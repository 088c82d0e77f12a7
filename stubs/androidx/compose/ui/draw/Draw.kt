// Stands in for androidx.compose.ui.draw clip, alpha and shadow (Compose UI): values only.
package androidx.compose.ui.draw

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.clip(shape: Shape): Modifier = then(LayoutElement("clip", shape))

fun Modifier.alpha(alpha: Float): Modifier = then(LayoutElement("alpha", alpha))

fun Modifier.shadow(elevation: Dp, shape: Shape? = null, clip: Boolean = false): Modifier =
    then(LayoutElement("shadow", elevation.value, shape))
