package app.lexicon

/**
 * Equality includes the actions list, compared element by element.
 */
data class ProfileFriendRow(
    val userId: Long,
    val name: String,
    val meta: String,
    val actions: List<ProfileFriendAction>
) {
    // The section lists read a row as a group of entries.
    val detail: String get() = meta
    val description: String get() = meta
    val entries: List<ProfileFriendAction> get() = actions
}
