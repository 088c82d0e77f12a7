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

    // The events screen's item tiles read the fields under these names.
    val label: String get() = name
    val icon: String get() = imageUrl
    val borderColor: Int get() = frameColor
    val textColor: Int get() = color
    val selected: Boolean get() = special
}
