/*
 * Shows a preview image for a video in an ImageView. Remote URIs load straight from their absolute
 * URL. Local URIs use a cached JPEG frame when one exists; otherwise the video URI itself is shown
 * while a coroutine extracts a frame, writes it to the cache's video_thumbnails folder and swaps
 * it in. Every cache path comes from getThumbnailFile, so generation, lookup and both clear
 * methods agree on the same file. The video's width and height go to onContainerSizeUpdate, and
 * the late swap happens only if isValidConditionToUpdate still accepts the URI.
 */
package fitness.online.app.util.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import fitness.online.app.R
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.isLocalFile
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.media.MediaHelper
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.orZero
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VideoThumbnailGenerator(private val context: Context) {
    /**
     * Wraps MediaHelper.getWidthHeight in coRunCatching, so a failure is only logged and the
     * callback is simply not called.
     */
    private suspend fun updateContentSizeFromUri(uri: Uri, onContainerSizeUpdate: (Int, Int) -> Unit) {
        coRunCatching {
            MediaHelper.getWidthHeight(uri)
        }.onSuccess { (width, height) ->
            onContainerSizeUpdate.invoke(width, height)
        }.onFailure { error ->
            Timber.e(error, "PostMediaVideoPagerDelegate.bind: Failed to update container height")
        }
    }

    /**
     * Used both for the cached JPEG and, before one exists, for the video URI itself; either way
     * the failed-load drawable shows on error.
     */
    private fun loadThumbnailInto(imageView: ImageView, uri: Uri) {
        ImageLoader.loadImage(
            view = imageView,
            request = ImageLoadRequest
                .Builder()
                .fromUri(uri = uri)
                .error(R.drawable.ic_load_failed_feed)
                .centerCrop()
                .setHighQuality()
                .build()
        )
    }

    fun getThumbnailFile(videoUri: Uri): File {
        // The name is the hash of the URI path, or of the whole string when the path is null, so
        // URIs that differ only outside the path map to one file; a negative hash gives a name
        // like "-42.jpg".
        val fileName = "${videoUri.path?.hashCode() ?: videoUri.toString().hashCode()}.jpg"
        return File(context.cacheDir, "video_thumbnails/$fileName")
    }

    /**
     * Locates the cache through the context passed in, not the constructor's, and removes every
     * cached thumbnail; any exception is logged, not thrown.
     */
    fun clearThumbnailCache(context: Context) {
        try {
            val thumbnailsDir = File(context.cacheDir, "video_thumbnails")
            if (thumbnailsDir.exists()) {
                thumbnailsDir.deleteRecursively()
                Timber.d("Cleared thumbnail cache")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to clear thumbnail cache")
        }
    }

    /**
     * Removes only the file getThumbnailFile maps this URI to, so a later showVideoPreview
     * regenerates it.
     */
    fun clearThumbnailForVideo(videoUri: Uri) {
        try {
            val thumbnailFile = getThumbnailFile(videoUri)
            if (thumbnailFile.exists()) {
                thumbnailFile.delete()
                Timber.d("Cleared thumbnail for video: $videoUri")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to clear thumbnail for video: $videoUri")
        }
    }

    // Extracts a frame from the video and stores it as a JPEG in the thumbnail cache
    private suspend fun generateThumbnail(videoUri: Uri): Uri? = withContext(Dispatchers.IO) {
        Timber.d("Starting thumbnail generation for: $videoUri")
        // Each path releases the retriever: after the frame attempts on success, or in the outer
        // catch.
        val retriever = MediaMetadataRetriever()
        try {
            Timber.d("Setting data source for: $videoUri")
            retriever.setDataSource(context, videoUri)

            // Width, height and rotation are only logged; a missing or non-numeric value becomes
            // 0.
            val videoWidth = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull()
                .orZero()
            val videoHeight = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull()
                .orZero()
            val rotation = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.toIntOrNull()
                .orZero()

            Timber.d("Video dimensions: ${videoWidth}x$videoHeight, rotation: $rotation")

            // Falls back to earlier frames when a frame can't be taken
            var bitmap: Bitmap? = try {
                Timber.d("Trying to get frame at 1 second")
                // The time is in microseconds, so 1000000 asks for the frame at one second.
                retriever.getFrameAtTime(1000000)
            } catch (e: Exception) {
                Timber.e(e, "Failed to get frame at 1 second")
                null
            }
            if (bitmap == null) {
                bitmap = try {
                    Timber.d("Trying to get frame at 0")
                    retriever.getFrameAtTime(0)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to get frame at 0")
                    null
                }
            }
            if (bitmap == null) {
                bitmap = try {
                    Timber.d("Trying to get frame without time parameter")
                    // With no argument the retriever chooses the frame position itself.
                    retriever.getFrameAtTime()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to get frame without time parameter")
                    null
                }
            }
            retriever.release()

            if (bitmap != null) {
                Timber.d("Successfully got bitmap: ${bitmap.width}x${bitmap.height}")
                val thumbnailFile = getThumbnailFile(videoUri)
                // Creates the video_thumbnails folder on first use.
                thumbnailFile.parentFile?.mkdirs()

                FileOutputStream(thumbnailFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    // Recycled inside use, after the JPEG at quality 90 is written, so the bitmap
                    // must not be touched afterwards.
                    bitmap.recycle()
                }
                Timber.d("Generated thumbnail for video: $videoUri -> ${thumbnailFile.getAbsolutePath()}")

                // Returns a file URI that ImageLoader can load like any other URI.
                Uri.fromFile(thumbnailFile)
            } else {
                Timber.e("Failed to get any frame from video")
                null
            }
        } catch (e: Exception) {
            retriever.release()
            Timber.e(e, "Failed to generate thumbnail for video: $videoUri")
            null
        }
    }

    fun showVideoPreview(
        previewView: ImageView,
        videoUri: Uri,
        coroutineScope: CoroutineScope,
        onContainerSizeUpdate: (Int, Int) -> Unit,
        isValidConditionToUpdate: (Uri) -> Boolean
    ) {
        // Remote videos get no cached frame and no size callback; the load request uses the
        // absolute form of the URI.
        if (!videoUri.isLocalFile()) {
            val absoluteUrl = UrlHelper.toAbsoluteUrl(videoUri.toString())
            ImageLoader.loadImage(
                view = previewView,
                request = ImageLoadRequest
                    .Builder()
                    .fromUrl(url = absoluteUrl)
                    .error(R.drawable.ic_load_failed_feed)
                    .centerCrop()
                    .setHighQuality()
                    .build()
            )
            return
        }
        val thumbnailFile = getThumbnailFile(videoUri)
        val existingThumb = if (thumbnailFile.exists()) Uri.fromFile(thumbnailFile) else null
        if (existingThumb != null) {
            // A cached frame exists, so the size is read and reported at once on the caller's
            // thread, with no coroutine.
            loadThumbnailInto(previewView, existingThumb)
            try {
                val (width, height) = MediaHelper.getWidthHeight(videoUri)
                onContainerSizeUpdate.invoke(width, height)
            } catch (e: Exception) {
                Timber.e(e, "PostMediaVideoPagerDelegate.bind: Failed to update container height")
            }
        } else {
            loadThumbnailInto(previewView, videoUri)
            // On this path the size is reported twice: now, and again after generation at the
            // update step.
            runCatching {
                MediaHelper.getWidthHeight(videoUri)
            }.onSuccess { (width, height) ->
                onContainerSizeUpdate.invoke(width, height)
            }.onFailure { error ->
                Timber.e(error, "PostMediaVideoPagerDelegate.bind: Failed to update container height")
            }
            coroutineScope.launch {
                try {
                    val thumbnailUri = withContext(Dispatchers.IO) {
                        generateThumbnail(videoUri)
                    }
                    // Main.immediate runs the view update on the main thread without
                    // re-dispatching when already there.
                    withContext(Dispatchers.Main.immediate) {
                        if (thumbnailUri != null) {
                            // Checked after generation because the view may now show another
                            // video. A rejected frame still stays on disk, so the next call finds
                            // it.
                            if (isValidConditionToUpdate.invoke(videoUri)) {
                                loadThumbnailInto(previewView, thumbnailUri)
                                updateContentSizeFromUri(videoUri, onContainerSizeUpdate)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "PostMediaVideoPagerDelegate.bind: Error during thumbnail generation")
                }
            }
        }
    }
}
