/*
 * Wraps the service's priority download as a suspend function value. Each call moves to
 * service.priorityDispatcher and suspends until downloadPriorityRequest returns.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest

internal class PriorityRequestHandler(
    private val service: HandbookMediaCacheDownloadService,
) : suspend (MediaCacheRequest) -> Unit {
    override suspend fun invoke(request: MediaCacheRequest) {
        kotlinx.coroutines.withContext(service.priorityDispatcher) {
            service.downloadPriorityRequest(request)
        }
    }
}
