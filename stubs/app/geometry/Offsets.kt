// Stands in for Compose UI's Offset arithmetic on packed offsets (x, y as float bits, high and low 32 bits).
package app.geometry

object Offsets {
    private fun x(packed: Long) = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
    private fun y(packed: Long) = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun minus(first: Long, second: Long): Long = pack(x(first) - x(second), y(first) - y(second))

    @JvmStatic
    fun distance(offset: Long): Float = Math.hypot(x(offset).toDouble(), y(offset).toDouble()).toFloat()
}
