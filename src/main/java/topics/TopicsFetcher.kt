package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Topic fetcher which gets the Topics API response and converts it to [Topics].
 */
abstract class TopicsFetcher(val topicsManager: TopicsManager) {
    /**
     * Sets no options, so the request carries the builder defaults and ignores the given request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        val builder = GetTopicsRequest.Builder()
        return builder.build()
    }

    open suspend fun fetchTopics(request: TopicsRequest): Topics {
        val topicsRequest = buildRequest(request)
        // Suspends until the receiver reports back; an error result is thrown from here instead of
        // returning.
        val response = suspendCancellableCoroutine<GetTopicsResponse> {
            // The callback runs on whichever thread delivers the result.
            topicsManager.getTopics(topicsRequest, Executor { command -> command.run() }, it.asOutcomeReceiver())
        }
        // Keeps the response order, copying each topic's taxonomy version, model version and id.
        val topics = ArrayList<TopicInfo>()
        for (topic in response.topics) {
            topics.add(TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return Topics(topics)
    }
}
