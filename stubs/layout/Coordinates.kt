// Stands in for Compose UI's LayoutCoordinates: the size of a laid-out element and its position in the root.
package layout

import geometry.Bounds

interface Coordinates {
    /** Width in the high and height in the low 32 bits. */
    val size: Long

    /** Position in the root, x and y as float bits in the high and low 32 bits. */
    val positionInRoot: Long

    fun toRoot(local: Long): Long {
        val x = java.lang.Float.intBitsToFloat((local shr 32).toInt()) + java.lang.Float.intBitsToFloat((positionInRoot shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((local and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat((positionInRoot and 0xffffffffL).toInt())
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }
}

/** Stands in for LayoutCoordinates.boundsInParent's local part: (0, 0) to (width, height). */
object BoundsCalculator {
    @JvmStatic
    fun boundsOf(coordinates: Coordinates): Bounds =
        Bounds(0f, 0f, (coordinates.size shr 32).toInt().toFloat(), (coordinates.size and 0xffffffffL).toInt().toFloat())
}
