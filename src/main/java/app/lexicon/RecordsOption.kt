/*
 * Value holder whose equals and hashCode both use id, label and personal, so equal options hash
 * alike; name returns label.
 */
package app.lexicon

data class RecordsOption(val label: String, val id: Int, val personal: Boolean) {
    override fun toString(): String = "RecordsOption(id=$id, label=$label, personal=$personal)"
    override fun equals(other: Any?): Boolean = other is RecordsOption && other.id == id && other.label == label && other.personal == personal
    override fun hashCode(): Int = (id * 31 + label.hashCode()) * 31 + personal.hashCode()

    val name: String get() = label
}
