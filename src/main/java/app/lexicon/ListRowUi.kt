/*
 * Immutable data for one list row; as a data class, its equality and copy cover all thirteen
 * fields. ScrollToSelectedItem matches rows by key and skips rows whose key is empty.
 */
package app.lexicon

data class ListRowUi(
    val title: String,
    val detail: String,
    val imageUrl: String?,
    val iconRes: Int,
    val secondaryIconRes: Int,
    val background: Int,
    val textColor: Int,
    val badge: String,
    val indent: Int,
    val showMoon: Boolean,
    val moonPhase: Double,
    val favorite: Boolean,
    val key: String,
)
