/*
 * Sends the service's result stream through a filter that keeps only the requested items, then
 * into the completion collector, which fills results and completes done.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import kotlinx.coroutines.CompletableDeferred

internal class DownloadCompletionJob(
    private val service: HandbookMediaCacheDownloadService,
    private val requests: Set<MediaCacheRequest>,
    private val results: MutableMap<MediaCacheRequest, Result<*>>,
    private val done: CompletableDeferred<Unit>
) {

    /**
     * Completing done does not stop this collection, which runs for as long as service.resultFlow
     * keeps emitting.
     */
    suspend operator fun invoke() {
        RequestedResultFlow(service.resultFlow, requests)
            .collect(DownloadCompletionCollector(results, requests, done))
    }
}
