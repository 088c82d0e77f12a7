// Stands in for the shrunk RoundedCornerShape(size.dp) (a(size)) and CircleShape (a).
package L

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmField val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius, radius, radius, radius)

    @JvmStatic
    fun a(radius: Int): RoundedCornerShape = a(radius.toFloat())
}
