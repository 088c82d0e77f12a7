package handlers

/** Opens the entry at an index of a grid or card list. */
fun interface EntryHandler {
    fun open(index: Int)
}
