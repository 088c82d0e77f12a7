// Stands in for androidx.compose.ui.graphics.Color (Compose UI): an ARGB value.
package androidx.compose.ui.graphics

/**
 * Here value holds ARGB in its low 32 bits, whereas Compose packs sRGB ARGB into the high 32 bits
 * of its unsigned value.
 */
class Color(val value: Long) {

    constructor(argb: Int) : this(argb.toLong() and 0xffffffffL)

    constructor(red: Float, green: Float, blue: Float, alpha: Float = 1f) : this(
        ((alpha * 255f + 0.5f).toInt() shl 24) or ((red * 255f + 0.5f).toInt() shl 16) or
            ((green * 255f + 0.5f).toInt() shl 8) or (blue * 255f + 0.5f).toInt()
    )

    val alpha: Float get() = ((value shr 24) and 0xff) / 255f

    fun copy(alpha: Float = this.alpha): Color =
        Color(((alpha * 255f + 0.5f).toLong() shl 24) or (value and 0xffffffL))

    override fun equals(other: Any?): Boolean = other is Color && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Color(" + java.lang.Long.toHexString(value) + ")"

    companion object {
        @JvmField val Black = Color(0xFF000000L)
        @JvmField val DarkGray = Color(0xFF444444L)
        @JvmField val Gray = Color(0xFF888888L)
        @JvmField val LightGray = Color(0xFFCCCCCCL)
        @JvmField val White = Color(0xFFFFFFFFL)
        @JvmField val Red = Color(0xFFFF0000L)
        @JvmField val Green = Color(0xFF00FF00L)
        @JvmField val Blue = Color(0xFF0000FFL)
        @JvmField val Yellow = Color(0xFFFFFF00L)
        @JvmField val Transparent = Color(0L)
        /** No color given; 16 as in the shrunk code. */
        @JvmField val Unspecified = Color(16L)
    }
}

fun Color.toArgb(): Int = value.toInt()
