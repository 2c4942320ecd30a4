/*
 * Sends one media cache request on the service's priority channel and suspends until the result
 * for an equal request appears on the service's result flow. It returns the downloaded value, or
 * null. The result is read in an async block started before the send.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal class DownloadImmediatelyAction(
    private val service: HandbookMediaCacheDownloadService,
    private val request: MediaCacheRequest,
) {

    suspend operator fun invoke() = coroutineScope {
        HandbookMediaCacheDownloadLogger.d(
            "HandbookMediaCacheDownloadService",
            "Download immediately: $request",
        )
        // Subscribe to results before the request is sent, so the result is not missed
        val waitingResultJob = async {
            // The wait gives up after 15 seconds and yields null. A failed result also becomes
            // null through getOrNull, so callers cannot tell a timeout from a failed download.
            withTimeoutOrNull(15.seconds) {
                service.resultFlow
                    .filter { it.request == request }
                    .first()
                    .result
                    .getOrNull()
            }
        }
        service.priorityRequestChannel.send(request)
        // The value is whatever the first matching result carried.
        waitingResultJob.await()
    }
}
