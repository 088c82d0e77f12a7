/*
 * Label–value pair with an optional icon name, which iconRes returns unchanged.
 */
package app.lexicon

data class InkStat @JvmOverloads constructor(
    val label: String,
    val value: String,
    val iconName: String = ""
) {
    val iconRes: String get() = iconName
}
