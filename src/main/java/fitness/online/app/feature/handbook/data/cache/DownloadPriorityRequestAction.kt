/*
 * Handles a request taken from the priority channel. If the service says the media still needs
 * downloading, the download runs inside the priority watcher's runInPriority block.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import kotlinx.coroutines.coroutineScope

internal class DownloadPriorityRequestAction(
    private val service: HandbookMediaCacheDownloadService,
    private val request: MediaCacheRequest,
) {

    suspend operator fun invoke() = coroutineScope {
        HandbookMediaCacheDownloadLogger.d(
            "HandbookMediaCacheDownloadService",
            "Start to handle priority request: $request",
        )
        // When this check is false, nothing is downloaded and the watcher is never touched.
        if (service.checkIsNeedToDownload(request)) {
            // This is the same watcher that regular requests wait on before they start.
            service.priorityWatcher.runInPriority {
                service.downloadMediaToCache(request)
            }
        }
    }
}
