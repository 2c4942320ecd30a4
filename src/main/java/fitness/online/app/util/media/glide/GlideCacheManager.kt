package fitness.online.app.util.media.glide

import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fitness.online.app.util.WeakDeviceHelper

/**
 * Glide cache management and shared request options.
 */
object GlideCacheManager {

    /**
     * Create default request options.
     *
     * - PREFER_RGB_565 decoding for bitmaps and GIFs
     * - Network timeout depends on the device class
     */
    fun createDefaultRequestOptions(): RequestOptions {
        // Weak is checked before low RAM, so a device that is both gets the 30 s timeout. Values
        // are in milliseconds.
        val isWeakDevice = WeakDeviceHelper.isWeakDevice
        val isLowRamDevice = WeakDeviceHelper.isLowRamDevice

        // RGB_565 instead of ARGB_8888: 2 bytes per pixel instead of 4
        return RequestOptions()
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .timeout(
                when {
                    isWeakDevice -> 30000   // 30 seconds for weak devices
                    isLowRamDevice -> 25000 // 25 seconds for low RAM devices
                    else -> 20000           // 20 seconds for normal devices
                }
            )
    }

    /**
     * Create high quality request options for hero images.
     *
     * Decodes as PREFER_RGB_565 when [WeakDeviceHelper.isWeakDevice] is set, otherwise as PREFER_ARGB_8888.
     */
    fun createHighQualityRequestOptions(): RequestOptions {
        val isWeakDevice = WeakDeviceHelper.isWeakDevice
        val requestOptions = createDefaultRequestOptions()

        // Replaces the PREFER_RGB_565 set by createDefaultRequestOptions; a later set() for the
        // same option key overrides the earlier one.
        val decodeFormat = if (isWeakDevice) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }

        return requestOptions
            .set(Downsampler.DECODE_FORMAT, decodeFormat)
            .set(GifOptions.DECODE_FORMAT, decodeFormat)
            .downsample(DownsampleStrategy.AT_LEAST)
            .let { options -> options as RequestOptions }
    }

    /**
     * Shares the default decode format and timeout, and changes only the downsample strategy.
     */
    fun createAvatarRequestOptions(): RequestOptions
        = createDefaultRequestOptions()
            .downsample(DownsampleStrategy.CENTER_INSIDE) as RequestOptions

    fun clearMemoryCache(context: Context) {
        val glide = Glide.get(context)
        // clearMemory() must be called on UI thread
        glide.clearMemory()
    }

    fun clearDiskCache(context: Context) {
        val glide = Glide.get(context)
        // clearDiskCache() must be called on background thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalArgumentException("You must call this method on a background thread")
        }
        glide.clearDiskCache()
    }

    /**
     * Trims Glide memory caches; critical levels are also logged to Crashlytics when collection is enabled.
     */
    fun trimMemory(context: Context, level: Int) {
        val glide = Glide.get(context)
        glide.trimMemory(level)

        // Every level at or above TRIM_MEMORY_RUNNING_CRITICAL passes, including the higher
        // background levels such as TRIM_MEMORY_COMPLETE. The Crashlytics check keeps the runtime
        // probe from running when collection is off.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL &&
            FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled
        ) {
            val runtime = Runtime.getRuntime()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            // Multiply before dividing so Long division keeps precision. Example: used 96 MB, max
            // 128 MB gives 75.
            val usagePercent = (usedMemory * 100) / maxMemory

            FirebaseCrashlytics.getInstance().log(
                "glide_trim_critical level=$level used=$usedMemory max=$maxMemory usage=$usagePercent%"
            )
        }
    }
}
