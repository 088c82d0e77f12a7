// Stands in for the shrunk androidx.compose.ui.unit classes: f_2 a boxed Dp (value a),
// c_2 Density, d_2 its plain implementation.
package a1

class f_2(@JvmField val a: Float) : Comparable<f_2> {
    override fun compareTo(other: f_2): Int = a.compareTo(other.a)
    override fun equals(other: Any?): Boolean = other is f_2 && other.a == a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = "$a.dp"
}

interface c_2 {
    val density: Float
    val fontScale: Float

    /** The density, under its shrunk name. */
    fun a(): Float = density
}

class d_2(override val density: Float, override val fontScale: Float) : c_2

/** The unit types of a text unit (unspecified, sp, em). */
enum class p_2 { Unspecified, Sp, Em }

object o_2 {
    @JvmField
    val b: Array<p_2> = p_2.values()
}
