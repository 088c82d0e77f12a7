package app.lexicon

/**
 * Equality includes the actions list, compared element by element.
 */
data class ProfileFriendRow(
    val userId: Long,
    val name: String,
    val meta: String,
    val actions: List<ProfileFriendAction>
)
