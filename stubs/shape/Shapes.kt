// Stands in for RoundedCornerShape(dp) under the invented name of the screen content.
package shape

object Shapes {
    @JvmStatic
    fun roundedCorner(radius: Float): androidx.compose.foundation.shape.RoundedCornerShape = L.e_2.a(radius)
}
