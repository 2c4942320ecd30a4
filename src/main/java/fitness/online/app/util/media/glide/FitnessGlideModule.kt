/*
 * Sets up Glide for the whole app. applyOptions sizes the disk cache, memory cache, bitmap pool
 * and executor thread counts by the device tier reported by WeakDeviceHelper. registerComponents
 * routes GlideUrl loads through MediaOkHttpClient, so image downloads get its host rewriting and
 * timeouts. In each tier choice high-end is tested first, then mid-range, and everything else
 * falls to the smallest values.
 */
package fitness.online.app.util.media.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import fitness.online.app.App
import fitness.online.app.util.WeakDeviceHelper
import java.io.InputStream

@GlideModule
class FitnessGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Because isHighEnd is checked before isMidRange in every when, a device that reports both
        // gets the high-end values.
        val isHighEnd = WeakDeviceHelper.isHighEnd()
        val isMidRange = WeakDeviceHelper.isMidRange()

        // Disk cache: limit is a hard cap (LRU eviction via the library), not a pre-allocation.
        val diskCacheSize = when {
            isHighEnd -> 300L * 1024 * 1024   // 300 MB
            isMidRange -> 250L * 1024 * 1024   // 250 MB
            else -> 150L * 1024 * 1024         // 150 MB
        }

        // In-memory cache. bitmapPool sized below to match per-device allowance.
        // memoryCacheScreens: how many screens-worth of bitmaps fit in memory cache.
        val memoryCacheScreens: Float
        val bitmapPoolFactor: Float
        val memoryCacheFactor: Float
        // The factors below scale Glide's calculated defaults, so lower tiers keep fewer screens
        // of bitmaps and then shrink those sizes further.
        when {
            isHighEnd -> {
                memoryCacheScreens = 2.5f
                memoryCacheFactor = 1.0f
                bitmapPoolFactor = 1.0f
            }

            isMidRange -> {
                memoryCacheScreens = 2.0f
                memoryCacheFactor = 0.85f
                bitmapPoolFactor = 0.8f
            }

            else -> {
                memoryCacheScreens = 1.5f
                memoryCacheFactor = 0.7f
                bitmapPoolFactor = 0.6f
            }
        }

        // Executor pool sizes.
        val sourceThreads = when {
            isHighEnd -> 4
            isMidRange -> 3
            else -> 2
        }
        val diskCacheThreads = when {
            isHighEnd -> 2
            else -> 1
        }

        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(memoryCacheScreens)
            .build()
        // If the calculator yields 100 MB for the memory cache, a mid-range device gets 85 MB and
        // a low-end device 70 MB; the bitmap pool is scaled the same way with its own factor.
        val memoryCacheSize = (calculator.memoryCacheSize * memoryCacheFactor).toLong()
        val bitmapPoolSize = (calculator.bitmapPoolSize * bitmapPoolFactor).toLong()

        builder.apply {
            setMemoryCache(LruResourceCache(memoryCacheSize))
            setBitmapPool(LruBitmapPool(bitmapPoolSize))
            // ExternalPreferredCacheDiskCacheFactory falls back to internal cacheDir if external
            // storage is unavailable.
            setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, diskCacheSize))
            // Disk cache reads and writes run on a single thread except on high-end devices, which
            // get two.
            setDiskCacheExecutor(
                GlideExecutor.newDiskCacheBuilder()
                    .setThreadCount(diskCacheThreads)
                    .setName(DISK_CACHE_EXECUTOR_NAME)
                    .build()
            )
            setSourceExecutor(
                GlideExecutor.newSourceBuilder()
                    .setThreadCount(sourceThreads)
                    .setName(REMOTE_SOURCE_EXECUTOR_NAME)
                    .build()
            )
            // Only log errors.
            setLogLevel(Log.ERROR)
        }
    }

    override fun registerComponents(
        context: Context,
        glide: com.bumptech.glide.Glide,
        registry: Registry,
    ) {
        // The client comes from the app entry point when Glide registers its components, so that
        // entry point must already be set up by the time Glide first initializes.
        val objectFactory = OkHttpUrlLoader.Factory(
            App.singletonEntryPoint.mediaOkHttpClient().client
        )
        // replace drops Glide's built-in GlideUrl to InputStream loaders, so every such load goes
        // through this OkHttp client instead.
        registry.replace(GlideUrl::class.java, InputStream::class.java, objectFactory)
    }

    companion object {
        /**
         * These names label Glide's worker threads, which makes them easy to find in thread dumps
         * and traces.
         */
        private const val DISK_CACHE_EXECUTOR_NAME = "glide-disk-cache"
        private const val REMOTE_SOURCE_EXECUTOR_NAME = "glide-network-source"
    }
}
