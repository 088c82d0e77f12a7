// Stands in for Compose UI's Rect (left, top, right, bottom).
package geometry

data class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)
