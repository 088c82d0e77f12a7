// Stands in for Compose UI's Color under shrunk names: colours as packed ARGB longs.
package app.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

class ColorValue(@JvmField val packed: Long) {
    companion object {
        @JvmField
        val white: Long = 0xFFFFFFFFL
    }
}

object Colors {
    @JvmStatic
    fun fromArgb(argb: Long): Long = argb and 0xFFFFFFFFL

    @JvmStatic
    fun fromInt(argb: Int): Long = argb.toLong() and 0xFFFFFFFFL

    @JvmField
    val rectangle: Shape = RectangleShape
}

/** The graphics context a lazy list's item animations draw with. */
class GraphicsHost
