/*
 * Immutable value holder describing one bonus option's key, label, icon and flags.
 */
package app.lexicon

data class BonusOptionUi(
    val key: String,
    val label: String,
    val iconRes: Int,
    val enabled: Boolean,
    val highlighted: Boolean,
)
