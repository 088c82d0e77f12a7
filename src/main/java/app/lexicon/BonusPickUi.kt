/*
 * Immutable data holder; iconRes defaults to R.drawable.ic_selected_new, and every other field
 * must be passed by the caller.
 */
package app.lexicon

import com.belrenia.client.R

data class BonusPickUi(
    val key: String,
    val title: String,
    val name: String,
    val imageUrl: String,
    val iconRes: Int = R.drawable.ic_selected_new,
    val frameColor: Int,
    val hasBonus: Boolean,
    val specialItem: Boolean,
    val selected: Boolean,
    val selectLabel: String
)
