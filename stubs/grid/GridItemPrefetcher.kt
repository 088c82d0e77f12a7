// Stands in for the lazy grid's prefetcher (Compose foundation internals): its layout info.
package grid

class GridItemPrefetcher(@JvmField val layoutInfo: Any?)
