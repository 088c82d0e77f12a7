// Stands in for the AndroidX ads Topics request: the caller's options.
package topics

class TopicsRequest(val adsSdkName: String = "", val shouldRecordObservation: Boolean = true)
