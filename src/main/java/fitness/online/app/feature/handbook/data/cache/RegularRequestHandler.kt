/*
 * Has the same shape as the priority handler, but runs downloadRegularRequest on
 * service.dispatcher instead of the priority dispatcher.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest

internal class RegularRequestHandler(
    private val service: HandbookMediaCacheDownloadService,
) : suspend (MediaCacheRequest) -> Unit {
    override suspend fun invoke(request: MediaCacheRequest) {
        kotlinx.coroutines.withContext(service.dispatcher) {
            service.downloadRegularRequest(request)
        }
    }
}
