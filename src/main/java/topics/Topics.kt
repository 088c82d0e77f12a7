package topics

import java.util.HashSet
import java.util.Objects

/**
 * Result of a Topics API request: the list of returned topics.
 */
class Topics(val topics: List<TopicInfo>) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other is Topics -> {
                // Sizes are compared first because the set comparison drops duplicates, so [a, a]
                // and [a] would otherwise be equal. Order is ignored.
                if (this.topics.size == other.topics.size) {
                    return HashSet(this.topics) == HashSet(other.topics)
                }
                return false
            }
            else -> return false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(topics)
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
