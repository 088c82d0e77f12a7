// Stands in for the packed velocity and density value types of the copied scroll code.
package app.units

class PackedVelocity(@JvmField val value: Long)

class ScreenDensity(@JvmField val density: Float, @JvmField val fontScale: Float)
