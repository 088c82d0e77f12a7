// Stands in for Compose UI's AnnotatedString: its text (b), read as a CharSequence.
package O0

class g_2(@JvmField val b: String) : CharSequence {
    override val length: Int get() = b.length
    override fun get(index: Int): Char = b[index]
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = b.subSequence(startIndex, endIndex)
    override fun toString(): String = b
}
