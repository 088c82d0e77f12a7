/*
 * Row data of a colour, a label, an image URL and a score line, exposed again as icon, title and
 * detail.
 */
package app.lexicon

data class RecordsRowUi(
    val color: Int,
    val label: String,
    val imageUrl: String,
    val scoreLine: String
) {
    /**
     * Starts from label and then adds color; all four fields feed the hash, which keeps it
     * consistent with the generated equals.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + color
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + scoreLine.hashCode()
        return result
    }

    override fun toString(): String =
        "RecordsRowUi(label=$label, color=$color, imageUrl=$imageUrl, scoreLine=$scoreLine)"

    // The record row reads the same fields as icon, title and detail.
    val icon: String get() = imageUrl
    val title: String get() = label
    val detail: String get() = scoreLine
}
