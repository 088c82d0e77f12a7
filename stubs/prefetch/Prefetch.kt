// Stands in for lazy layout prefetch internals (Compose foundation): a collector of items to
// prefetch from a source, with their constraints.
package prefetch

class PrefetchSource(@JvmField val handle: Any?, @JvmField val options: Any?)

class PrefetchCollector(@JvmField val source: PrefetchSource) {
    @JvmField val items: MutableList<PrefetchItem> = ArrayList()
}

class PrefetchConstraints(val maxWidth: Int, val maxHeight: Int) {
    companion object {
        @JvmField val DEFAULT = PrefetchConstraints(Int.MAX_VALUE, Int.MAX_VALUE)
    }
}

data class PrefetchItem(val handle: Any?, val index: Int, val constraints: PrefetchConstraints, val options: Any?)
