// Stands in for the shrunk fling and overscroll helpers of Compose foundation: D_2 the fling
// constants (a the scroll friction, b the deceleration rate, c that rate less one), o_2.b the
// distance of an EdgeEffect (SDK 31 and above).
package y

import android.widget.EdgeEffect
import kotlin.math.ln

object D_2 {
    @JvmField val a: Double = 0.015
    @JvmField val b: Double = ln(0.78) / ln(0.9)
    @JvmField val c: Double = b - 1.0
}

object o_2 {
    @JvmStatic
    fun b(effect: EdgeEffect): Float = if (android.os.Build.VERSION.SDK_INT >= 31) effect.distance else 0f
}
