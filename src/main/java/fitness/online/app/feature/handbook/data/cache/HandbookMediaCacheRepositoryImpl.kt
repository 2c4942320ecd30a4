/*
 * Keeps the handbook's images and videos in a local file cache. A full sync waits for Wi-Fi. It
 * then builds download requests for every exercise, category, product, pharmacy, sport food and
 * FAQ, and records the handbook version once all downloads succeed, so that version is skipped
 * later. Only one sync job runs at a time: the job reference is guarded by a mutex and cleared by
 * the job's own completion handler. Single videos can also be fetched on demand, and one
 * exercise's media can be preloaded outside the full sync.
 */
package fitness.online.app.feature.handbook.data.cache

import android.net.Uri
import androidx.core.net.toUri
import dagger.Lazy
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.feature.handbook.data.HandbookLocalDataSourceProvider
import fitness.online.app.feature.handbook.data.cache.model.MediaCacheRequest
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.darkMode.DarkModeController
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Implementation of HandbookMediaCacheRepository
 */
class HandbookMediaCacheRepositoryImpl(
    private val appIoScope: AppIoScope,
    private val handbookRepository: Lazy<HandbookRepository>,
    private val handbookLocalDataSourceProvider: Lazy<HandbookLocalDataSourceProvider>,
    private val cacheStorage: HandbookMediaCacheLocalDataSource,
    private val downloader: HandbookMediaCacheDownloadService,
    private val networkConnectionObserver: NetworkConnectionObserver
) : HandbookMediaCacheRepository {

    /**
     * The currently scheduled sync job. It is read and written only while holding syncMutex, and
     * reset to null when that same job finishes.
     */
    private var syncJob: Job? = null
    /**
     * Serializes the check-and-launch in syncHandbookMedia against the clearing of syncJob done on
     * job completion.
     */
    private val syncMutex = Mutex()

    override suspend fun syncHandbookMedia(handbookVersion: Long) {
        val dataSource = handbookLocalDataSourceProvider.get().requireDataSource()
        val storedVersion = dataSource.getHandbookMediaSyncVersion()
        // The version check runs before the lock, so a matching stored version returns without
        // touching the job state.
        if (storedVersion == handbookVersion) {
            Timber.d("Handbook media already synced for version $handbookVersion, skipping")
            return
        }
        Timber.d("Launching Handbook media sync job")
        syncMutex.withLock {
            val activeJob = syncJob
            // While a job is still running, a new request returns here instead of starting a
            // second job, whatever version it asks for.
            if (activeJob?.isActive == true) {
                Timber.d("Handbook media sync job already active, skip scheduling for version $handbookVersion")
                return
            }

            // launchTracking returns at once, so the mutex is released right after scheduling, not
            // after the sync finishes.
            val job = appIoScope.launchTracking(EmptyCoroutineContext) {
                runMediaSync(version = handbookVersion)
            }
            syncJob = job
            // The completion handler cannot suspend, so it launches a coroutine to take the mutex.
            // The identity check keeps it from clearing a newer job stored after this one.
            job.invokeOnCompletion { throwable ->
                appIoScope.launchTracking(EmptyCoroutineContext) {
                    syncMutex.withLock {
                        if (syncJob == job) {
                            syncJob = null
                        }
                    }
                    if (throwable != null) {
                        Timber.i(throwable, "Media sync job failed for version $handbookVersion")
                    } else {
                        Timber.d("Media sync job completed for version $handbookVersion")
                    }
                }
            }
            Timber.d(
                "Scheduled full media sync for version $handbookVersion (previous=${storedVersion ?: "none"})"
            )
        }
    }

    /**
     * Returns the cached file path as a Uri when present. Otherwise it downloads the video right
     * away and returns its location, or null when the download yields nothing.
     */
    override suspend fun getVideoCachedUri(videoUrl: String): Uri? {
        val fileCacheResponse = cacheStorage.getFileCache(videoUrl)
        if (fileCacheResponse == null) {
            Timber.w("$videoUrl not found in file cache, downloading now")
            val uri = downloader.downloadImmediately(
                MediaCacheRequest(
                    url = videoUrl,
                    type = MediaAssetType.VIDEO
                )
            )
            return uri?.toUri()
        } else {
            return fileCacheResponse?.toUri()
        }
    }

    @Throws(InterruptedException::class)
    override fun getVideoCachedUriBlocking(videoUrl: String): Uri? {
        // Blocks the calling thread until the lookup or download finishes, for callers that cannot
        // suspend.
        return runBlocking {
            getVideoCachedUri(videoUrl)
        }
    }

    /**
     * Runs in the background without waiting. It downloads only the preview video for the current
     * theme plus the exercise images, one request after another, and records no sync version.
     */
    override fun preloadExerciseMedia(exercise: HandbookExercise) {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            val requests = prepareExerciseMediaCachePriorityRequests(
                exercise = exercise,
                darkMode = DarkModeController.isDarkModeEnabled()
            )
            requests.forEach { downloader.downloadImmediately(it) }
        }
    }

    private suspend fun runMediaSync(version: Long) {
        Timber.d("Awaiting Wi-Fi connection to sync handbook media for version $version")
        // Suspends until the Wi-Fi observer emits true; request building and downloads only start
        // after that.
        networkConnectionObserver.observeWiFiConnection().first { it }

        val files = prepareAllHandbookMediaCacheRequests()
        syncMediaRequests(version, files)
    }

    /**
     * Each entity contributes requests only for URLs not already cached, so the list holds just
     * the missing files. URLs are deduplicated per entity by the Set, not across entities.
     */
    private suspend fun prepareAllHandbookMediaCacheRequests(): List<MediaCacheRequest> {
        val repository = handbookRepository.get()
        val requests = mutableListOf<MediaCacheRequest>()

        repository.getExercises().forEach { exercise ->
            requests += exercise.toMediaCacheRequests()
        }
        repository.getAllCategories().forEach { category ->
            requests += HandbookMediaUrlFactory.getCategoryImageUrls(category).toImageCacheRequests()
        }
        repository.getProducts(query = null, categoryId = null, appliedFilters = emptyList()).forEach { product ->
            requests += HandbookMediaUrlFactory.getProductImageUrls(product).toImageCacheRequests()
        }
        repository.getPharmacies(pharmacyCategoryId = null).forEach { pharmacy ->
            requests += HandbookMediaUrlFactory.getPharmacyImageUrls(pharmacy).toImageCacheRequests()
        }
        repository.getSportFoods(sportFoodCategoryId = null).forEach { sportFood ->
            requests += HandbookMediaUrlFactory.getSportFoodImageUrls(sportFood).toImageCacheRequests()
        }
        repository.getFaqs().forEach { faq ->
            requests += HandbookMediaUrlFactory.getFaqImageUrls(faq).toImageCacheRequests()
        }
        return requests
    }

    private suspend fun syncMediaRequests(version: Long, files: List<MediaCacheRequest>) {
        val dataSource = handbookLocalDataSourceProvider.get().requireDataSource()
        // Having nothing missing still counts as synced, so the version is stored and later calls
        // with it skip early.
        if (files.isEmpty()) {
            Timber.d("No media files to sync for version $version")
            dataSource.setHandbookMediaSyncVersion(version)
            return
        }

        Timber.d("Starting sync: ${files.size} media files for handbook version $version")
        // getOrThrow rethrows a failed download result, so the version below is not saved and the
        // next call with this version schedules the sync again. The failure is logged by the job's
        // completion handler.
        downloader.downloadAndAwaitCompletion(files).getOrThrow()

        dataSource.setHandbookMediaSyncVersion(version)
        Timber.d("Successfully completed sync: ${files.size} files for version $version")
    }

    /**
     * Both light and dark preview videos are requested. For example, an exercise with two uncached
     * preview URLs and three uncached image URLs yields five requests.
     */
    private suspend fun HandbookExercise.toMediaCacheRequests(): List<MediaCacheRequest> {
        val videoRequests = listOfNotNull(
            createVideoCacheRequest(previewVideoUrl),
            createVideoCacheRequest(darkPreviewVideoUrl)
        )
        val imageRequests = HandbookMediaUrlFactory.getExerciseImageUrls(this).toImageCacheRequests()
        return videoRequests + imageRequests
    }

    private suspend fun prepareExerciseMediaCachePriorityRequests(
        exercise: HandbookExercise,
        darkMode: Boolean
    ): List<MediaCacheRequest> {
        // Only the preview for the active theme is fetched here, whereas the full sync takes both.
        val currentPreview = if (darkMode) {
            exercise.darkPreviewVideoUrl
        } else {
            exercise.previewVideoUrl
        }
        val videoRequests = listOfNotNull(createVideoCacheRequest(currentPreview))
        val imageRequests = HandbookMediaUrlFactory.getExerciseImageUrls(exercise).toImageCacheRequests()
        return videoRequests + imageRequests
    }

    private suspend fun Set<String>.toImageCacheRequests(): List<MediaCacheRequest> {
        return mapNotNull { createImageCacheRequest(it) }
    }

    private suspend fun createVideoCacheRequest(url: String?): MediaCacheRequest? {
        // blank URLs and URL templates with an unfilled size part are skipped
        if (url.isNullOrBlank() || url.contains("{size}")) return null

        // An already cached video also yields null, so callers only receive requests for missing
        // files.
        return if (cacheStorage.hasCache(url, MediaAssetType.VIDEO)) {
            null
        } else {
            MediaCacheRequest(
                url = url,
                type = MediaAssetType.VIDEO
            )
        }
    }

    private suspend fun createImageCacheRequest(url: String?): MediaCacheRequest? {
        // blank URLs and URL templates with an unfilled size part are skipped
        if (url.isNullOrBlank() || url.contains("{size}")) return null

        // Same filtering as for videos, but the cache lookup uses the image asset type.
        return if (cacheStorage.hasCache(url, MediaAssetType.IMAGE)) {
            null
        } else {
            MediaCacheRequest(
                url = url,
                type = MediaAssetType.IMAGE
            )
        }
    }

}
