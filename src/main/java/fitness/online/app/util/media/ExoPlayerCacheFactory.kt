package fitness.online.app.util.media

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import fitness.online.app.App
import fitness.online.app.R
import java.io.File

/**
 * Shared disk cache for video playback.
 */
@UnstableApi
object ExoPlayerCacheFactory {

    private const val MAX_CACHE_BYTES = 100L * 1024 * 1024

    /**
     * Cache entries are keyed host-independently, see [MediaCacheKey].
     */
    val cacheKeyFactory: CacheKeyFactory = CacheKeyFactory { dataSpec ->
        dataSpec.key ?: MediaCacheKey.fromUri(dataSpec.uri)
    }

    private val cache: SimpleCache by lazy {
        val context = App.singletonEntryPoint.appContextHolder().requireContext()
        // Media3 allows only one SimpleCache per directory, so it is built once per process.
        val file = File(context.cacheDir, "video")
        SimpleCache(file, LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), StandaloneDatabaseProvider(context))
    }

    // Фабрика источников данных для видео с дисковым кэшем
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        val context = App.singletonEntryPoint.appContextHolder().requireContext()
        val cacheSinkFactory = CacheDataSink.Factory().setCache(cache)
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val okHttpFactory = OkHttpDataSource.Factory(App.singletonEntryPoint.mediaOkHttpClient().client)
            .setUserAgent(userAgent)
        // With FLAG_IGNORE_CACHE_ON_ERROR, a failed cache read sends the rest of the request to
        // the network instead of failing playback.
        CacheDataSource.Factory()
            .setCache(cache)
            .setCacheKeyFactory(cacheKeyFactory)
            .setCacheWriteDataSinkFactory(cacheSinkFactory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setUpstreamDataSourceFactory(okHttpFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * True when the first [bytes] of [url] are in the disk cache; a cached file shorter than
     * [bytes] counts as cached when all of it is there.
     */
    fun isCachedFromStart(url: String, bytes: Long): Boolean {
        val key = MediaCacheKey.fromUri(Uri.parse(url))
        val contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(key))
        val length = if (contentLength != C.LENGTH_UNSET.toLong()) minOf(bytes, contentLength) else bytes
        return length > 0 && cache.isCached(key, 0, length)
    }
}
