package app.feed

/** Opens the entry of a feed or list row by its key. */
interface FeedRowHandler {
    fun open(key: String)
}
