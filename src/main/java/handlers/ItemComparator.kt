package handlers

import items.SpotItem

/**
 * List orders by kind. Kind 2 orders spots: favourites first, then by name ignoring case, then by
 * spot id.
 */
class ItemComparator(val kind: Int) : Comparator<SpotItem> {
    override fun compare(a: SpotItem, b: SpotItem): Int {
        if (a.favorite != b.favorite) return if (a.favorite) -1 else 1
        val byName = (a.name ?: "").compareTo(b.name ?: "", ignoreCase = true)
        if (byName != 0) return byName
        return a.spotId.compareTo(b.spotId)
    }
}
