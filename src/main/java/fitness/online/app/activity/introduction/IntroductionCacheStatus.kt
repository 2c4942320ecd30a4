/*
 * Walks the urls in order, builds each one's cache key and logs its cached byte count with its
 * playlist index.
 */
package fitness.online.app.activity.introduction

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import fitness.online.app.util.media.ExoPlayerCacheFactory
import timber.log.Timber

/**
 * Logs how much of each playlist video is already in the shared video cache.
 */
@UnstableApi
fun ExoPlayerCacheFactory.logCacheStatusForPlaylist(urls: List<String>) {
    // Nothing is logged when the data source factory has no cache.
    val cache = cacheDataSourceFactory.cache ?: return
    urls.forEachIndexed { index, url ->
        val key = cacheKeyFactory.buildCacheKey(DataSpec(Uri.parse(url)))
        // Length C.LENGTH_UNSET makes the range run from byte 0 to the end of the resource.
        val cachedBytes = cache.getCachedBytes(key, 0, C.LENGTH_UNSET.toLong())
        Timber.d("[Playlist] Video $index cached bytes: $cachedBytes ($url)")
    }
}
