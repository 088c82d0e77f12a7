/*
 * Titled list of friend rows, with the text shown when it is empty.
 */
package app.lexicon

data class ProfileFriendSection(val title: String, val empty: String, val rows: ArrayList<ProfileFriendRow>) {
    val groups: List<ProfileFriendRow> get() = rows
    val emptyText: String get() = empty
}
