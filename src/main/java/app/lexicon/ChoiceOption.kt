/*
 * Immutable choice row of six fields whose hashCode folds key, label, subtitle, iconRes, mark and
 * selected together with multiplier 31.
 */
package app.lexicon

data class ChoiceOption(@JvmField val iconRes: Int, @JvmField val key: String, @JvmField val label: String, @JvmField val subtitle: String, @JvmField val mark: String, @JvmField val selected: Boolean) {
    /**
     * The field order here differs from the constructor order, but all six fields are used, so it
     * stays consistent with the generated equals.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + mark.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String =
        "ChoiceOption(key=$key, label=$label, subtitle=$subtitle, iconRes=$iconRes, mark=$mark, selected=$selected)"
}
