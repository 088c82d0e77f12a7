package app.lexicon

data class EventsItemUi(
    val name: String,
    val imageUrl: String,
    val color: Int,
    val frameColor: Int,
    val special: Boolean
) {
    /**
     * Colors come first here; it fills the same fields as the primary constructor.
     */
    constructor(color: Int, frameColor: Int, name: String, imageUrl: String, special: Boolean) :
        this(name, imageUrl, color, frameColor, special)
}
