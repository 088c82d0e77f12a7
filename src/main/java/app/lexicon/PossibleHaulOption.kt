/*
 * Describes one option, with its use, icon, texts and display flags.
 */
package app.lexicon

internal data class PossibleHaulOption(
    @JvmField val use: String?,
    val iconName: String?,
    val label: String,
    val detail: String,
    val highlighted: Boolean,
    val badge: String,
    val emphasizeDetail: Boolean,
    val dimmed: Boolean,
    val iconTint: Int
) {
    /**
     * Short form for plain options: not highlighted, no badge, no emphasis on the detail, and a
     * tint of 0.
     */
    constructor(
        use: String?,
        iconName: String?,
        label: String,
        detail: String,
        dimmed: Boolean
    ) : this(use, iconName, label, detail, false, "", false, dimmed, 0)
}
