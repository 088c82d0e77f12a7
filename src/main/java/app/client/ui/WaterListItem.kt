package app.client.ui

/**
 * A row of the waters list: type 1 is a group header (favorites, new-waters or country:XX) with
 * its title, summary, icon and count of new waters; type 2 is a water with the number of favourite
 * spots it has.
 */
class WaterListItem(
    val type: Int,
    val key: String?,
    val title: String?,
    val subtitle: String?,
    val iconRes: Int,
    val water: Water?,
    val count: Int,
    val newCount: Int,
)
