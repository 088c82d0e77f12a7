// Stands in for shrunk lazy grid scope names: h_2 the LazyGridScope (its intervals c), f_2 one
// interval (span, content type, item content), g_2.b the default span.
package H

interface h_2 {
    val c: Intervals
}

/** Adds count items of an interval. */
interface Intervals {
    fun e(count: Int, interval: f_2)
}

class f_2(val span: Any?, val contentType: Any?, val itemContent: Any)

object g_2 {
    /** The default span: one cell. */
    @JvmField val b: Any = 1
}
