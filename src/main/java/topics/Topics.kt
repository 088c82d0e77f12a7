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
                // Sizes are compared first, then each topic's count, so [a, a] and [a] differ
                // and duplicates matter. Order is ignored.
                if (this.topics.size == other.topics.size) {
                    return this.topics.groupingBy { it }.eachCount() ==
                        other.topics.groupingBy { it }.eachCount()
                }
                return false
            }
            else -> return false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
