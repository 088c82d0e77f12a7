/*
 * Immutable row data with fourteen display fields; as a data class, its equality and copy cover
 * all of them.
 */
package app.lexicon

data class ShopRowUi(
    val title: String,
    val detail: String,
    val imageUrl: String,
    val iconRes: Int,
    val background: Int,
    val textColor: Int,
    val titleColor: Int,
    val badge: String,
    val indent: Int,
    val frameColor: Int,
    val hasBonus: Boolean,
    val specialItem: Boolean,
    val durabilityPercent: Int,
    val key: String
)
