/*
 * Downloads handbook media into a local cache through two queues: a regular queue whose requests
 * run only while Wi‑Fi is connected and the app is in the foreground, and a priority queue that
 * runs regardless and makes regular downloads wait while it is busy. Each request is first checked
 * against the in-flight list and the cache, so it is either skipped, answered from the cache or
 * downloaded. Every outcome is published on one shared result flow. Callers that need completion
 * subscribe to that flow before queuing their requests.
 */
package fitness.online.app.feature.handbook.data.cache

import fitness.online.app.AppForegroundObserver
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.util.collection.ReverseChannel
import fitness.online.app.feature.handbook.data.cache.downloader.HandbookFileCacheDownloader
import fitness.online.app.feature.handbook.data.cache.downloader.HandbookImageCacheDownloader
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequestResult
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Regular requests are held in deferredRequests until handleEnvironmentState allows downloading.
 * The mutex guards isDownloadAllowed, deferredRequests and activeRequests.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HandbookMediaCacheDownloadService(
    private val appIoScope: AppIoScope,
    private val cacheStorage: HandbookMediaCacheLocalDataSource,
    internal val imageCacheDownloader: HandbookImageCacheDownloader,
    internal val fileCacheDownloader: HandbookFileCacheDownloader,
    private val connectionObserver: NetworkConnectionObserver,
    foregroundObserver: AppForegroundObserver
) {
    /**
     * Each channel's collector handles its requests one after another, so these parallelism limits
     * bound the dispatchers rather than the number of queued downloads.
     */
    internal val priorityDispatcher = Dispatchers.IO.limitedParallelism(3, "DownloadCachePriorityContext")
    internal val dispatcher = Dispatchers.IO.limitedParallelism(2, "DownloadCacheContext")
    /**
     * The channel is unlimited, so sending from download or handleEnvironmentState never suspends,
     * even while handleEnvironmentState holds the mutex.
     */
    private val requestChannel = Channel<MediaCacheRequest>(Channel.UNLIMITED)
    internal val priorityRequestChannel = ReverseChannel<MediaCacheRequest>()
    /**
     * These are requests whose download has started and whose result has not yet been emitted;
     * they are used to skip duplicates.
     */
    private val activeRequests = ArrayList<MediaCacheRequest>()
    /**
     * This is a set, so a request deferred twice is re-sent once, in first-seen order.
     */
    internal val deferredRequests = LinkedHashSet<MediaCacheRequest>()
    internal val priorityWatcher = PriorityProcessWatcher()
    /**
     * The flow has no replay and no buffer, so a result emitted with no subscriber is lost. Every
     * awaiting method subscribes before sending.
     */
    internal val resultFlow = MutableSharedFlow<MediaCacheRequestResult>()
    internal val mutex = Mutex()

    internal var isDownloadAllowed = false

    init {
        // For example, Wi‑Fi true with foreground false gives isDownloadAllowed false, and regular
        // requests are deferred.
        combine(
            connectionObserver
                .observeWiFiConnection()
                .distinctUntilChanged(),
            foregroundObserver
                .observeForeground()
                .distinctUntilChanged(),
            transform = ::handleEnvironmentState
        ).launchInTracking(appIoScope)

        requestChannel
            .consumeAsFlow()
            .onEach(::downloadRegularRequest)
            .launchIn(appIoScope)

        priorityRequestChannel
            .consumeAsFlow()
            .onEach(::downloadPriorityRequest)
            .launchIn(appIoScope)

        resultFlow
            .onEach { HandbookMediaCacheDownloadLogger.d(TAG, "Result: $it") }
            .launchIn(appIoScope)
    }

    /**
     * Requests are only queued; results arrive later on resultFlow.
     */
    suspend fun download(requests: List<MediaCacheRequest>) {
        requests
            .forEach { requestChannel.send(it) }
    }

    /**
     * Загружает медиа и ожидает завершения ВСЕХ запросов.
     *
     * @param requests Список MediaCacheRequest для загрузки
     * @return Result<Unit> - success если все загрузки успешны, failure если хотя бы одна упала
     */
    suspend fun downloadAndAwaitCompletion(requests: List<MediaCacheRequest>): Result<Unit> {
        if (requests.isEmpty()) {
            return Result.success(Unit)
        }

        // Duplicate requests collapse here, so one result per distinct request completes the wait.
        val itemsSet = requests.toSet()
        val completedResults = mutableMapOf<MediaCacheRequest, Result<Unit>>()
        val allCompleted = CompletableDeferred<Unit>()
        val subscribed = CompletableDeferred<Unit>()

        // Launch completion tracking job
        val completionJob = appIoScope.launchTracking(EmptyCoroutineContext) {
            resultFlow
                .onSubscription { subscribed.complete(Unit) }
                .filter { it.request in itemsSet }
                .collect { result ->
                    completedResults[result.request] = result.result.map { Unit }

                    // A request already in progress produces no result of its own. This wait is
                    // satisfied by the in-flight download's result, since results match by request
                    // equality.
                    if (completedResults.size == itemsSet.size) {
                        allCompleted.complete(Unit)
                    }
                }
        }

        // Send all requests to channel only once the collector is subscribed
        subscribed.await()
        // Regular requests wait while downloading is not allowed, so this call can suspend until
        // Wi‑Fi and foreground both hold.
        download(requests)

        // Wait for all completions
        allCompleted.await()
        completionJob.cancel()

        // Check results
        val failures = completedResults.values.filter { it.isFailure }
        // For example, 2 failed results out of 5 distinct requests produce "2/5 requests failed".
        return if (failures.isEmpty()) {
            HandbookMediaCacheDownloadLogger.d(TAG, "All ${itemsSet.size} media requests completed successfully")
            Result.success(Unit)
        } else {
            val errorMsg = "Media sync failed: ${failures.size}/${itemsSet.size} requests failed"
            Result.failure(Exception(errorMsg))
        }
    }

    /**
     * This goes through the priority queue, so it ignores the Wi‑Fi and foreground gate. It
     * returns the cached or downloaded file and rethrows the download error on failure.
     */
    suspend fun downloadImmediately(request: MediaCacheRequest): File? = supervisorScope {
        // Subscribe before sending so that the result of this request is not missed
        val pendingResult = async(start = CoroutineStart.UNDISPATCHED) {
            resultFlow.first { it.request == request }
        }
        priorityRequestChannel.send(request)
        pendingResult.await().result.getOrThrow()
    }

    /**
     * When downloading becomes allowed, deferred requests go back through the regular queue and
     * pass the gate and checks again.
     */
    internal suspend fun handleEnvironmentState(
        isWifiConnected: Boolean,
        isForeground: Boolean
    ) {
        mutex.withLock {
            isDownloadAllowed = isWifiConnected && isForeground
            // While downloading is not allowed, deferred requests stay in place.
            if (!isDownloadAllowed) return

            deferredRequests.forEach {
                requestChannel
                    .send(it)
            }
            deferredRequests.clear()
        }
    }

    /**
     * The gate is checked under the mutex so a request cannot slip between
     * handleEnvironmentState's flag update and its re-send of deferred requests.
     */
    internal suspend fun downloadRegularRequest(item: MediaCacheRequest) {
        // Requests received while downloads are not allowed wait for handleEnvironmentState
        mutex.withLock {
            if (!isDownloadAllowed) {
                deferredRequests += item
                return
            }
        }

        // This waits once, before the check. A priority download that starts after this point does
        // not pause the download below.
        priorityWatcher.waitToNoPriorities()
        if (!checkIsNeedToDownload(item)) return

        withContext(dispatcher) {
            downloadMediaToCache(item)
        }
    }

    /**
     * The priority counter is raised for the whole check and download, so regular requests waiting
     * in waitToNoPriorities stay blocked meanwhile.
     */
    internal suspend fun downloadPriorityRequest(item: MediaCacheRequest) {
        priorityWatcher.runInPriority {
            if (checkIsNeedToDownload(item)) {
                withContext(priorityDispatcher) {
                    downloadMediaToCache(item)
                }
            }
        }
    }

    /**
     * Success and failure are both emitted, so waiting callers always get an answer for a download
     * that starts. The request is removed from activeRequests only after its result is emitted.
     */
    internal suspend fun downloadMediaToCache(item: MediaCacheRequest) {
        HandbookMediaCacheDownloadLogger.d(TAG, "Start to download: $item")

        coRunCatching { downloadToCache(item) }
            .onSuccess { result ->
                HandbookMediaCacheDownloadLogger.d(TAG, "Success to download: $item")
                resultFlow.emit(
                    MediaCacheRequestResult(
                        request = item,
                        result = Result.success(result)
                    )
                )
            }
            .onFailure { e ->
                Timber.tag(TAG).e(e, "Error to download: $item")
                resultFlow.emit(
                    MediaCacheRequestResult(
                        request = item,
                        result = Result.failure(e)
                    )
                )
            }

        mutex.withLock {
            activeRequests.remove(item)
        }
    }

    /**
     * Returns true only when the caller must download; the request is then marked active under the
     * same lock, so a second identical request sees it as in progress.
     */
    internal suspend fun checkIsNeedToDownload(item: MediaCacheRequest): Boolean =
        mutex.withLock {
            when {
                item in activeRequests -> {
                    Timber.w("Request already in progress: $item")

                    false
                }

                // A cache hit emits a success result with the cached file, so waiters complete
                // without a download.
                cacheStorage.hasCache(item).not() -> {
                    HandbookMediaCacheDownloadLogger.d(TAG, "Request ready to download: $item")
                    activeRequests += item

                    true
                }

                else -> {
                    Timber.d("Request already in cache: $item")

                    resultFlow.emit(
                        MediaCacheRequestResult(
                            request = item,
                            result = Result.success(cacheStorage.getCache(item))
                        )
                    )

                    false
                }
            }
        }

    /**
     * Images use the image downloader; videos and unknown types both use the file downloader.
     */
    private suspend fun downloadToCache(request: MediaCacheRequest): File? =
        when (request.type) {
            MediaAssetType.IMAGE ->
                imageCacheDownloader.download(request.url)

            MediaAssetType.VIDEO ->
                fileCacheDownloader.download(request.url)

            MediaAssetType.UNKNOWN ->
                fileCacheDownloader.download(request.url)
        }

    /**
     * Counts running priority actions in a state flow so that regular downloads can suspend until
     * the count returns to zero.
     */
    internal class PriorityProcessWatcher {
        private val priorityCount = MutableStateFlow(0)

        suspend fun <T> runInPriority(action: suspend () -> T): T {
            HandbookMediaCacheDownloadLogger.d(TAG, "Run priority. Before: ${priorityCount.value}")
            // The decrement is in finally, so failure or cancellation of the action still releases
            // waiting regular downloads.
            priorityCount.update { it + 1 }

            return try {
                action()
            } finally {
                priorityCount.update { it - 1 }
                HandbookMediaCacheDownloadLogger.d(TAG, "Run priority. After: ${priorityCount.value}")
            }
        }

        /**
         * Returns at once when the count is already zero, because a state flow gives its current
         * value to a new collector.
         */
        suspend fun waitToNoPriorities() {
            priorityCount
                .asStateFlow()
                .filter { it == 0 }
                .first()
        }
    }

    private companion object {
        const val TAG = "HandbookMediaCacheDownloadService"
    }
}
