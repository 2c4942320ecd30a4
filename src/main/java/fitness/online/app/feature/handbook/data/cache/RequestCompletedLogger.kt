/*
 * A suspend function value that logs each finished download through
 * HandbookMediaCacheDownloadLogger.d, using the service name as the tag and the request and its
 * result in the message.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult

internal class RequestCompletedLogger : suspend (MediaCacheRequestResult) -> Unit {
    override suspend fun invoke(requestResult: MediaCacheRequestResult) {
        fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadLogger.d(
            "HandbookMediaCacheDownloadService",
            "Request download completed: $${requestResult.request} with result: ${requestResult.result}"
        )
    }
}
