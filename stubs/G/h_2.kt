// Stands in for the shrunk LazyListScope: n (addItems) adds count items with their keys and item
// content; intervals takes whole intervals.
package G

interface h_2 {
    fun n(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any)

    fun addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any) = n(count, key, contentType, itemContent)

    val intervals: IntervalList

    /** The intervals of the scope. */
    interface IntervalList {
        fun addInterval(size: Int, interval: app.compose.list.ListInterval)
    }
}
