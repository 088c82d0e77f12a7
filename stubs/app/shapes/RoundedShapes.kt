// Stands in for Compose foundation's RoundedCornerShape factories.
package app.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object RoundedShapes {
    @JvmStatic
    fun roundedPercent(percent: Int): Shape = RoundedCornerShape(percent)

    @JvmStatic
    fun rounded(size: Float): Shape = RoundedCornerShape(Dp(size))
}
