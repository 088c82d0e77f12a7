/*
 * Plain value holder for a name, a status string and an emotion flag.
 */
package app.lexicon

data class FriendLineUi(
    val name: String,
    val status: String,
    val emotionEnabled: Boolean
)
