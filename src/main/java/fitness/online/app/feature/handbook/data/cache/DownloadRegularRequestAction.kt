/*
 * Handles a regular request. While downloads are not allowed, it stores the request in
 * deferredRequests and ends. Otherwise it waits until the priority watcher reports no priorities,
 * rechecks the need, and downloads.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

internal class DownloadRegularRequestAction(
    private val service: HandbookMediaCacheDownloadService,
    private val request: MediaCacheRequest,
) {

    suspend operator fun invoke() = coroutineScope {
        // The mutex makes reading isDownloadAllowed and adding to deferredRequests one step. The
        // lock is released before the priority wait, so that wait never holds it.
        service.mutex.withLock {
            if (!service.isDownloadAllowed) {
                HandbookMediaCacheDownloadLogger.d(
                    "HandbookMediaCacheDownloadService",
                    "Save to pending list. Request: $request",
                )
                service.deferredRequests.add(request)
                // Returning from inside withLock still releases the mutex.
                return@coroutineScope
            }
        }
        HandbookMediaCacheDownloadLogger.d(
            "HandbookMediaCacheDownloadService",
            "Start to handle request: $request.",
        )
        // Regular requests wait until all priority downloads are finished
        service.priorityWatcher.waitToNoPriorities()
        // The check runs after the wait, so it sees any state that priority downloads changed in
        // the meantime.
        if (service.checkIsNeedToDownload(request)) {
            service.downloadMediaToCache(request)
        }
    }
}
