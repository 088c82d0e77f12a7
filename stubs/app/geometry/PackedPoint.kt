// Stands in for Compose UI's IntOffset: x in the high and y in the low 32 bits.
package app.geometry

class PackedPoint(@JvmField val packed: Long)
