/*
 * Pairs a row label with the award marks shown in that row.
 */
package app.lexicon

data class AwardRow(val label: String, val marks: ArrayList<AwardMark>)
