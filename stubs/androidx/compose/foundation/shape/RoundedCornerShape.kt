// Stands in for androidx.compose.foundation.shape.RoundedCornerShape (Compose foundation): values only.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class RoundedCornerShape(val topStart: Float, val topEnd: Float, val bottomEnd: Float, val bottomStart: Float) : Shape

fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size.value, size.value, size.value, size.value)

fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)): RoundedCornerShape =
    RoundedCornerShape(topStart.value, topEnd.value, bottomEnd.value, bottomStart.value)

/**
 * Stores the percent negated with no range check; Compose throws for percents outside 0 to 100.
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape =
    RoundedCornerShape(-percent.toFloat(), -percent.toFloat(), -percent.toFloat(), -percent.toFloat())

@JvmField
val CircleShape: RoundedCornerShape = RoundedCornerShape(50)
