/*
 * Row data: texts, background, image URL, place limit, three flags and an untyped mutable places
 * list.
 */
package app.lexicon

import java.util.ArrayList

data class InstanceRowUi(
    val title: String,
    val hint: String,
    val background: Int,
    val imageUrl: String,
    val maxPlaces: Int,
    val tent: Boolean,
    val spinningAllowed: Boolean,
    val tourAllowed: Boolean,
    val places: ArrayList<Any>
)
