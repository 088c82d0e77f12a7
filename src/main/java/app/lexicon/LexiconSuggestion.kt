/*
 * Immutable value for one suggestion, compared by all four fields.
 */
package app.lexicon

data class LexiconSuggestion(
    val label: String,
    val fishId: Int,
    val species: String,
    val speciesOption: Boolean
)
