package fitness.online.app.util.media.glide

import android.content.Context
import com.bumptech.glide.Glide
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utility for checking Glide cache state.
 */
object GlideCacheHelper {

    /**
     * Check if an image URL is already loaded into cache.
     * This uses Glide's downloadOnly to check the disk cache without actually downloading.
     *
     * Dispatches to [Dispatchers.IO] to avoid blocking the caller's thread;
     * this operation performs disk I/O and must not run on the main thread.
     *
     * @param context Context
     * @param imageUrl URL to check
     * @return true if image is cached, false otherwise
     */
    suspend fun hasImageCached(
        context: Context,
        imageUrl: String,
    ): Boolean = withContext(Dispatchers.IO) {
        // Any failure, including a cache miss that fails the future, yields false instead of
        // throwing.
        coRunCatching {
            // Look the file up in the cache only, using the app's default request options.
            val future = Glide.with(context)
                .downloadOnly()
                .load(imageUrl)
                .apply(GlideCacheManager.createDefaultRequestOptions().onlyRetrieveFromCache(true))
                .submit()

            // Blocks until the lookup completes or fails; this is only acceptable because the call
            // runs on Dispatchers.IO.
            val file = future.get()
            // A cache entry whose file has been deleted from disk counts as not cached.
            file != null && file.exists()
        }.getOrDefault(false)
    }

}
