/*
 * Value holder for one place: id, label, free flag, slot and key.
 */
package app.lexicon

data class InstancePlaceUi(
    val placeId: Int,
    val label: String,
    val free: Boolean,
    val slot: Int,
    val key: String
)
