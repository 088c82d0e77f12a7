/*
 * Row data; icon yields empty text whenever imageUrl is null.
 */
package app.lexicon

data class EventsStandingUi(val label: String, val imageUrl: String?, val mine: Boolean) {
    val icon: String get() = imageUrl ?: ""
    val highlighted: Boolean get() = mine
}
