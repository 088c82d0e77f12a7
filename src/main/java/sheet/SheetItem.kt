package sheet

/** One choice of a sheet: its key, icon text (an emoji), secondary text, label and whether it is selected. */
class SheetItem(
    @JvmField val kind: Int,
    @JvmField val key: String,
    @JvmField val icon: String?,
    @JvmField val detail: String,
    @JvmField val label: String,
    @JvmField val selected: Boolean,
)
