// Stands in for androidx.compose.ui.unit.Dp, TextUnit and their dp/sp builders (Compose UI).
package androidx.compose.ui.unit

data class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp): Dp = Dp(value + other.value)
    operator fun minus(other: Dp): Dp = Dp(value - other.value)
    operator fun unaryMinus(): Dp = Dp(-value)
    operator fun times(other: Float): Dp = Dp(value * other)
    operator fun times(other: Int): Dp = Dp(value * other)
    operator fun div(other: Float): Dp = Dp(value / other)
    operator fun div(other: Int): Dp = Dp(value / other)
    override fun compareTo(other: Dp): Int = value.compareTo(other.value)
    /**
     * Unspecified prints as NaN.dp here; Compose prints Dp.Unspecified.
     */
    override fun toString(): String = "$value.dp"

    companion object {
        @JvmField val Unspecified = Dp(Float.NaN)
        @JvmField val Hairline = Dp(0f)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

/**
 * Only sp or unspecified exist here; Compose also has em units.
 */
data class TextUnit(val value: Float, val isSp: Boolean) {
    override fun toString(): String = if (isSp) "$value.sp" else "Unspecified"

    companion object {
        @JvmField val Unspecified = TextUnit(Float.NaN, false)
    }
}

val Int.sp: TextUnit get() = TextUnit(toFloat(), true)
val Float.sp: TextUnit get() = TextUnit(this, true)
val Double.sp: TextUnit get() = TextUnit(toFloat(), true)
