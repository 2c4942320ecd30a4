/*
 * Collects one compression attempt into a Gson JsonObject and writes it as a single Timber info
 * line. It records the device, the source file size in megabytes taken from UriSizeResolver, the
 * source dimensions and whether the fallback path was used. It then adds result fields that depend
 * on whether the CompressResult is OnSuccess or OnError. Nothing is returned or stored.
 */
package fitness.online.app.util.video

import android.net.Uri
import android.os.Build
import com.lannera.online.app.common.UriSizeResolver
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import fitness.online.app.util.media.WidthHeight
import fitness.online.app.util.video.VideoCompressor.CompressResult
import fitness.online.app.util.video.VideoCompressor.CompressResult.OnError
import fitness.online.app.util.video.VideoCompressor.CompressResult.OnSuccess
import timber.log.Timber

class VideoCompressorAnalytics(
    private val fileSizeResolver: UriSizeResolver,
) {

    fun handleResult(
        originalUri: Uri,
        originalSize: WidthHeight,
        result: CompressResult,
        withFallback: Boolean,
    ) {
        val data = JsonObject().apply {
            addProperty("device", "${Build.BRAND} ${Build.DEVICE} (${Build.MODEL})")
            // When the resolver returns null the value becomes "-1 MB", so an unknown size is
            // still recorded instead of left out.
            addProperty("original_size", "${fileSizeResolver.getSizeInMegaBytes(originalUri) ?: -1} MB")
            addProperty(
                "original_width_height",
                "${originalSize.width}x${originalSize.height}",
            )
            add("with_fallback", JsonPrimitive(withFallback))

            when (result) {
                is OnSuccess -> {
                    addProperty("result", "success")
                    // The output file is wrapped with Uri.fromFile so the same resolver can
                    // measure it; a null size here also yields "-1 MB".
                    addProperty(
                        "result_size",
                        "${fileSizeResolver.getSizeInMegaBytes(Uri.fromFile(result.resultFile)) ?: -1} MB",
                    )
                    addProperty("result_width_height", "${result.videoWidth}x${result.videoHeight}")
                }
                is OnError -> {
                    addProperty("result", "error")
                    // A throwable with no message gives an empty "error" value rather than leaving
                    // the key out.
                    addProperty("error", result.throwable.message ?: "")
                }
            }
        }

        Timber.i(data.toString())
    }

}
