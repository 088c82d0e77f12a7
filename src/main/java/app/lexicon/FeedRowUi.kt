package app.lexicon

/**
 * Rows compare equal by the eight constructor fields; the icon is not a property, so it never
 * makes two rows differ.
 */
data class FeedRowUi(
    @JvmField val key: String,
    val title: String,
    val owned: String,
    val imageUrl: String,
    val frameColor: Int,
    val hasBonus: Boolean,
    val specialItem: Boolean,
    val maxSteps: Int
) {
    // Every row shows the same icon drawable (2131165457); it still takes part in hashCode and toString.
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + owned.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // Every row adds this same constant, so it shifts all hashes equally and never separates
        // two rows.
        result = 31 * result + 2131165457
        result = 31 * result + frameColor
        result = 31 * result + hasBonus.hashCode()
        result = 31 * result + specialItem.hashCode()
        result = 31 * result + maxSteps
        return result
    }

    override fun toString(): String =
        "FeedRowUi(key=$key, title=$title, owned=$owned, imageUrl=$imageUrl, iconRes=2131165457, frameColor=$frameColor, hasBonus=$hasBonus, specialItem=$specialItem, maxSteps=$maxSteps)"

    // The feed panel's weight row reads a row under these names.
    val subtitle: String get() = owned
    val maxCount: Int get() = maxSteps
    val tint: Int get() = frameColor
    val selected: Boolean get() = hasBonus
    val highlighted: Boolean get() = specialItem
    val badgeText: String get() = if (maxSteps > 0) maxSteps.toString() else ""
}
