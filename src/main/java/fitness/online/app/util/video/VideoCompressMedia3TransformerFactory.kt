/*
 * Builds Media3 Transformer instances that re-encode video to H.264, using an encoder factory that
 * requests high-quality targeting. createTransformer keeps the default decoding path except when
 * the manufacturer string equals "Xiaomi", ignoring case. In that case it logs a warning and
 * installs an asset loader whose decoder factory has decoder fallback enabled.
 * createFallbackTransformer installs that fallback decoder on every device. Both methods share
 * createEncoderFactory and attach the caller's listener, so results and errors reach the caller
 * only through that listener.
 */
package fitness.online.app.util.video

import android.content.Context
import android.os.Build
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.transformer.DefaultAssetLoaderFactory
import androidx.media3.transformer.DefaultDecoderFactory
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import timber.log.Timber

class VideoCompressMedia3TransformerFactory {

    companion object {

        /**
         * Builds a new DefaultEncoderFactory on each call, so every Transformer gets its own; only
         * the requested video encoder settings differ from the defaults.
         */
        private fun createEncoderFactory(context: Context): DefaultEncoderFactory {
            return DefaultEncoderFactory.Builder(context)
                .setRequestedVideoEncoderSettings(
                    VideoEncoderSettings.Builder()
                        .experimentalSetEnableHighQualityTargeting(true)
                        .build(),
                )
                .build()
        }

    }

    fun createTransformer(context: Context, transformerListener: Transformer.Listener): Transformer {
        val isXiaomi = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

        if (isXiaomi) {
            Timber.w("Using enhanced transformer for ${Build.MANUFACTURER} ${Build.MODEL} (API ${Build.VERSION.SDK_INT})")
        }

        return Transformer.Builder(context)
            .setEncoderFactory(createEncoderFactory(context))
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .addListener(transformerListener)
            .apply {
                // apply keeps the builder chain intact; on any other manufacturer no asset loader
                // is set here, so the builder's default one is used.
                if (isXiaomi) {
                    setAssetLoaderFactory(
                        DefaultAssetLoaderFactory(
                            context,
                            DefaultDecoderFactory.Builder(context)
                                .setEnableDecoderFallback(true)
                                .build(),
                            Clock.DEFAULT
                        )
                    )
                }
            }
            .build()
    }

    /**
     * Gives the same result as the Xiaomi path of createTransformer, but with no manufacturer
     * check and no log line.
     */
    fun createFallbackTransformer(context: Context, transformerListener: Transformer.Listener): Transformer {
        return Transformer.Builder(context)
            .setAssetLoaderFactory(
                DefaultAssetLoaderFactory(
                    context,
                    DefaultDecoderFactory.Builder(context)
                        .setEnableDecoderFallback(true)
                        .build(),
                    Clock.DEFAULT
                )
            )
            .setEncoderFactory(createEncoderFactory(context))
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .addListener(transformerListener)
            .build()
    }

}
