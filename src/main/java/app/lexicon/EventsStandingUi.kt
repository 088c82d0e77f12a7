package app.lexicon

/**
 * imageUrl may be null; label and mine are always set.
 */
data class EventsStandingUi(val label: String, val imageUrl: String?, val mine: Boolean)
