package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

/**
 * Topic fetcher which, in mode 1, passes the request's option to record observation of returned topics.
 */
class ObservingTopicsFetcher(moduleManager: TopicsManager,
                             val mode: Int): TopicsFetcher(moduleManager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // Any mode other than 1 uses the base request, so the observation option is only passed
        // through in mode 1.
        return when (mode) {
            1 -> GetTopicsRequest.Builder()
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            else -> super.buildRequest(request = request)
        }
    }
}
