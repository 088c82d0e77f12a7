// Stands in for Compose UI's geometry Rect: left, top, right and bottom.
package n0

class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
