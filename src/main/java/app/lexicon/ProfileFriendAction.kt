/*
 * Pairs a friend action's key with the label shown for it.
 */
package app.lexicon

data class ProfileFriendAction(val key: String, val label: String)
