package app.lexicon

internal class IndexAccessLambda(private val kind: Int, private val list: List<*>) : (Int) -> Any? {

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? {
        // Every kind reads the item at the index and yields no value
        list[p1]
        return null
    }
}
