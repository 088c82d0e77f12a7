package app.functions

/** The lazy list's prefetcher: the layout info SwitchedLambda reads before queueing items. */
class ItemPrefetcher(@JvmField val layoutInfo: Any?)
