// Stands in for Compose UI's measure result: its measured size (width high, height low 32 bits).
package app.layout

class MeasuredSize(@JvmField val packed: Long)

class LayoutResult(@JvmField val width: Int, @JvmField val height: Int) {
    fun measuredSize(): MeasuredSize = MeasuredSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
}
