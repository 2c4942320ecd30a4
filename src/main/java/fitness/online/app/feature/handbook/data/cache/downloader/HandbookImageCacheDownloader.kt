/*
 * Prefetches an image into Glide's disk cache and turns Glide's blocking future into a suspend
 * call. The caller resumes once the file is cached, or gets the exception Glide raised.
 */
package fitness.online.app.feature.handbook.data.cache.downloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.io.File

class HandbookImageCacheDownloader(private val context: Context) : HandbookMediaCacheDownloader {

    // The image stays in Glide's own disk cache, so no file is returned
    override suspend fun download(mediaUrl: String): File? {
        prefetchToDisk(mediaUrl)
        return null
    }

    /**
     * This runs on Dispatchers.IO because target.get() blocks the thread until Glide has finished
     * loading.
     */
    suspend fun prefetchToDisk(url: String) = withContext(Dispatchers.IO) {
        // The DATA strategy caches the downloaded source bytes on disk, and skipping the memory
        // cache avoids holding the image in RAM.
        suspendCancellableCoroutine<Unit> { continuation ->
            val target = Glide.with(context)
                .asFile()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .submit()

            // If the coroutine is cancelled, the Glide request is cleared.
            continuation.invokeOnCancellation {
                Glide.with(context).clear(target)
            }

            try {
                target.get()
                continuation.resume(Unit)
            } catch (exception: Exception) {
                // Any load failure from get() is rethrown to the caller of download.
                continuation.resumeWithException(exception)
            }
        }
    }
}
