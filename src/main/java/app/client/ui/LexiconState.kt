package app.client.ui

/**
 * One search suggestion of the fish lexicon: a species group (header) or one fish of it, with the
 * label shown. The search reads it as name, fishId and isGroup.
 */
open class SearchSuggestion(
    @JvmField val name: String,
    @JvmField val fishId: Int,
    @JvmField val label: String,
    @JvmField val isGroup: Boolean,
)

/** The same suggestion as the fish list builds it: group, id (-1 for a header), label, isHeader. */
class LexiconState(group: String, id: Int, label: String, isHeader: Boolean) : SearchSuggestion(group, id, label, isHeader) {
    @JvmField val group: String = group
    @JvmField val id: Int = id
    @JvmField val isHeader: Boolean = isHeader
}
