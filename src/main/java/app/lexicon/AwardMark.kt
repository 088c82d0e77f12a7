/*
 * Holds one award mark: its count text and icon name.
 */
package app.lexicon

data class AwardMark(val count: String, val iconName: String)
