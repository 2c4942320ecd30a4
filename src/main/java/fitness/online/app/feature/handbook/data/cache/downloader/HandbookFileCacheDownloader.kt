/*
 * Downloads a media URL through the handbook API and stores the bytes as a cache file. The network
 * call runs first. The body stream is then copied on the IO dispatcher into a temporary cache
 * file, which is renamed onto the final cache file that the local data source creates for the same
 * URL. The result is null when either file cannot be created or the rename fails.
 */
package fitness.online.app.feature.handbook.data.cache.downloader

import fitness.online.app.core.network.legacy.handbook.HandbookMediaApi
import fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheDownloadLogger
import fitness.online.app.feature.handbook.data.cache.HandbookMediaCacheLocalDataSource
import fitness.online.app.util.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class HandbookFileCacheDownloader(
    private val cacheLocalDataSource: HandbookMediaCacheLocalDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val handbookApi: HandbookMediaApi
) : HandbookMediaCacheDownloader {

    companion object {
        private const val TAG = "HandbookFileCacheDownloader"
        private const val CACHE_FILE_TEMP = "handbook_temp_file"
    }

    override suspend fun download(mediaUrl: String): File? {
        // This request runs on the caller's coroutine context; only the file work below is moved
        // to the IO dispatcher.
        val body = handbookApi.downloadFile(mediaUrl)
        // The stream is closed when this block ends, including on the early null returns.
        return body.byteStream().use { byteStram ->
            withContext(dispatcherProvider.io) {
                // Write into a temp file first, then rename it to the final cache file
                val tempFile = cacheLocalDataSource.createEmptyCacheFile(CACHE_FILE_TEMP, mediaUrl) ?: return@withContext null
                FileOutputStream(tempFile).use { inputStream ->
                    byteStram.copyTo(inputStream)
                }
                // The final file is requested only after the copy has finished, so the rename is
                // the last step.
                val resultFile = cacheLocalDataSource.createEmptyCacheFile("", mediaUrl) ?: return@withContext null
                // renameTo reports failure by returning false rather than throwing, so that case
                // is handled here.
                if (tempFile.renameTo(resultFile)) {
                    HandbookMediaCacheDownloadLogger.d(TAG, "Success to cache request: $mediaUrl => ${resultFile.path}")
                    resultFile
                } else {
                    Timber.w("Error to rename temp tile to result: $mediaUrl => ${resultFile.path}")
                    null
                }
            }
        }
    }
}
