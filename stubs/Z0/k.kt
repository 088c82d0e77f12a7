// Stands in for the shrunk boxed androidx.compose.ui.text.style.TextAlign; a() is TextAlign.Center.
package Z0

class k(val value: Int) {
    override fun equals(other: Any?): Boolean = other is k && other.value == value
    override fun hashCode(): Int = value

    companion object {
        @JvmStatic
        fun a(): k = k(3)
    }
}
