// Stands in for the shrunk androidx.compose.ui.text.font.FontWeight: s Bold, e Medium.
package S0

class t_2(val weight: Int) {
    override fun equals(other: Any?): Boolean = other is t_2 && other.weight == weight
    override fun hashCode(): Int = weight

    companion object {
        @JvmField val e = t_2(500)
        @JvmField val s = t_2(700)
    }
}
