/*
 * Immutable data for one lexicon row, where header, fishId and groupKey are exposed as plain
 * fields.
 */
package app.lexicon

data class LexiconRowUi(
    val key: String,
    @JvmField val header: Boolean,
    val title: String,
    val detail: String,
    val imageUrl: String,
    val badge: String,
    val showPopulation: Boolean,
    val background: Int,
    val textColor: Int,
    @JvmField val fishId: Int,
    @JvmField val groupKey: String,
)
