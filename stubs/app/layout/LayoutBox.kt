// Stands in for Compose's layout coordinates: the window bounds of a laid-out node.
package app.layout

import android.graphics.RectF

interface LayoutBox {
    fun boundsInWindow(): RectF
}

object LayoutBounds {
    @JvmStatic
    fun windowBounds(box: LayoutBox): RectF = box.boundsInWindow()
}
