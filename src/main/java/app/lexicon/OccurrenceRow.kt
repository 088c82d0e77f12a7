/*
 * Holds a row's title, percent and image URL as strings, compared by value.
 */
package app.lexicon

data class OccurrenceRow(val title: String, val percent: String, val imageUrl: String)
