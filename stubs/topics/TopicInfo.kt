// Stands in for the AndroidX ads Topics result entry.
package topics

data class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
