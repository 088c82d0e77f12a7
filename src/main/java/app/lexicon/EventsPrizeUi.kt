/*
 * Bundles a prize summary and icon resource with its event item tiles.
 */
package app.lexicon

data class EventsPrizeUi(val summary: String, val iconRes: Int, val items: ArrayList<EventsItemUi>) {
    constructor(iconRes: Int, summary: String, items: ArrayList<EventsItemUi>) : this(summary, iconRes, items)

    val title: String get() = summary
    val icon: Int get() = iconRes
}
