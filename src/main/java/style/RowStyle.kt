package style

import android.graphics.Color

/**
 * Colours of a list row with its optional badge text and durability (percent) shown on the row.
 */
class RowStyle(
    @JvmField val background: Int,
    @JvmField val textColor: Int,
    @JvmField val badge: String?,
    @JvmField val durability: Int?,
) {
    companion object {
        /** Translucent white with black text, no badge: the style of a plain row. */
        @JvmStatic
        fun defaultStyle(): RowStyle = RowStyle(Color.argb(179, 255, 255, 255), Color.BLACK, null, null)
    }
}
