package fitness.online.app.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.ExifInterface
import android.net.Uri
import android.view.View
import fitness.online.app.util.media.ImageHelper
import java.io.ByteArrayInputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Utility functions for bitmap operations and transformations
 */
object BitmapUtils {

    /**
     * Apply EXIF orientation transformation to bitmap
     *
     * @param bitmap The source bitmap
     * @param orientation EXIF orientation value
     * @return Transformed bitmap or original if transformation fails
     */
    private fun applyExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        // The same instance is returned here, and the caller keeps ownership of it.
        if (orientation == ExifInterface.ORIENTATION_NORMAL ||
            orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return bitmap
        }

        val matrix = ImageHelper.getImageMatrixForOrientation(orientation)

        return runCatching {
            val transformed = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            // createBitmap may return the source itself. Recycling it then would destroy the
            // result.
            if (transformed != bitmap) {
                bitmap.recycleSafely()
            }
            transformed
        }.onFailure {
            // On failure the untransformed source is returned and is not recycled.
            Timber.e(it, "Failed to apply EXIF orientation $orientation to bitmap")
        }.getOrDefault(bitmap)
    }

    /**
     * Create a bitmap from a View with specified scale factor
     *
     * @param view The view to convert to bitmap
     * @param scaleFactor Scale factor for output bitmap (1.0 = original size)
     * @return Bitmap or null if creation fails
     */
    fun createBitmapFromView(view: View, scaleFactor: Float): Bitmap? {
        if (view.width <= 0 || view.height <= 0) {
            Timber.w("View has invalid dimensions: ${view.width}x${view.height}")
            return null
        }

        // toInt truncates, so a tiny scale could give 0, which createBitmap rejects. For example,
        // 300×200 at 0.5 gives 150×100.
        val scaledWidth = (view.width * scaleFactor).toInt().coerceAtLeast(1)
        val scaledHeight = (view.height * scaleFactor).toInt().coerceAtLeast(1)

        Timber.d("Creating bitmap from view: ${view.width}x${view.height}, scale=$scaleFactor, output=${scaledWidth}x${scaledHeight}")

        return runCatching {
            val bitmap = Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            if (scaleFactor != 1.0f) {
                // Scaling the canvas lets the view draw in its own coordinates into the smaller
                // bitmap.
                canvas.scale(scaleFactor, scaleFactor)
            }
            view.draw(canvas)

            bitmap
        }.onFailure {
            Timber.e(it, "Failed to create bitmap from view: ${view.width}x${view.height}")
        }.getOrNull()
    }

    /**
     * Create a composite bitmap from multiple views
     *
     * @param views List of views to draw (in order, bottom to top)
     * @param width Width of output bitmap
     * @param height Height of output bitmap
     * @return Composite bitmap or null if creation fails
     */
    fun createCompositeBitmap(
        views: Array<View>,
        width: Int,
        height: Int
    ): Bitmap? {
        if (width <= 0 || height <= 0) {
            Timber.w("Invalid composite bitmap dimensions: ${width}x$height")
            return null
        }

        if (views.isEmpty()) {
            Timber.w("No views provided for composite bitmap")
            return null
        }

        Timber.d("Creating composite bitmap: ${width}x$height from ${views.size} views")

        return runCatching {
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            // Views are drawn in array order, so later views cover earlier ones. Each is drawn at
            // the canvas origin with no translation.
            views.forEach { view ->
                if (view.width > 0 && view.height > 0) {
                    view.draw(canvas)
                } else {
                    Timber.w("Skipping view with invalid dimensions: ${view.width}x${view.height}")
                }
            }

            bitmap
        }.onFailure {
            Timber.e(it, "Failed to create composite bitmap: ${width}x$height from ${views.size} views")
        }.getOrNull()
    }

    /**
     * Decode a bitmap from URI with automatic downsampling and EXIF orientation correction
     *
     * Uses two-pass approach:
     * 1. First pass: read image bounds without loading pixels (inJustDecodeBounds = true)
     * 2. Calculate appropriate sampleSize based on target max size
     * 3. Second pass: decode with inSampleSize and apply EXIF transformation
     *
     * Automatically corrects orientation based on EXIF data (rotates/mirrors bitmap).
     *
     * @param uri URI of the image to decode
     * @param contentResolver ContentResolver to open input streams
     * @param targetMaxSize Maximum size (width or height) for the decoded bitmap
     * @return Decoded and oriented bitmap with ARGB_8888 config, or null if decoding fails
     */
    suspend fun decodeBitmap(
        uri: Uri,
        contentResolver: ContentResolver,
        targetMaxSize: Int
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Read all bytes once (for InputStream reusability)
        val bytes = runCatching {
            // The whole image is read into memory once so the same bytes can be parsed three
            // times. A null stream gives a null result.
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }.onFailure {
            Timber.e(it, "Failed to read bytes from URI: $uri")
        }.getOrNull() ?: return@withContext null

        // These are cancellation checkpoints between the separate passes over the bytes.
        yield()

        // Read EXIF orientation from bytes
        val orientation = runCatching {
            ByteArrayInputStream(bytes).use { byteInput ->
                ImageHelper.getImageOrientation(byteInput)
            }
        }.onFailure {
            Timber.w(it, "Failed to read EXIF orientation from URI: $uri")
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)

        yield()

        // First pass: read bounds only
        val options = BitmapFactory.Options().apply {
            // This pass only fills outWidth and outHeight and allocates no pixels.
            inJustDecodeBounds = true
        }
        ByteArrayInputStream(bytes).use { byteInput ->
            BitmapFactory.decodeStream(byteInput, null, options)
        }

        // Validate dimensions
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            // Bytes that are not a decodable image leave the bounds non-positive, so decoding
            // stops here.
            Timber.w("Invalid bitmap dimensions: ${options.outWidth}x${options.outHeight} for URI: $uri")
            return@withContext null
        }

        yield()

        // Calculate sample size
        val maxSize = maxOf(options.outWidth, options.outHeight)
        // For example, 4000 px with a target of 1080 gives 3.7, which rounds to 4. BitmapFactory
        // uses powers of two, so 3 would act as 2. Rounding can go down: 1500 with a target of
        // 1080 gives 1, so the output may exceed targetMaxSize.
        val sampleSize = (maxSize.toFloat() / targetMaxSize).roundToInt().coerceAtLeast(1)

        // Second pass: decode with sampling
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        // These are declared outside the try so the catch can release whatever was already
        // created.
        var rawBitmap: Bitmap? = null
        var orientedBitmap: Bitmap? = null

        return@withContext try {
            rawBitmap = runCatching {
                ByteArrayInputStream(bytes).use { byteInput ->
                    BitmapFactory.decodeStream(byteInput, null, decodeOptions)
                }
            }.onFailure {
                Timber.e(it, "Failed to decode bitmap from URI: $uri")
            }.getOrNull()

            if (rawBitmap == null) {
                return@withContext null
            }

            orientedBitmap = applyExifOrientation(rawBitmap, orientation)

            // CancellationException is an Exception, so cancellation here is caught below, both
            // bitmaps are recycled, and the result is null.
            ensureActive()

            orientedBitmap
        } catch (e: Exception) {
            // The raw bitmap and the oriented one may be the same instance. recycleSafely skips a
            // bitmap that is already recycled.
            orientedBitmap?.recycleSafely()
            rawBitmap?.recycleSafely()
            null
        }
    }

    /**
     * Recycle bitmap safely, checking if it's not already recycled
     */
    fun Bitmap.recycleSafely() {
        runCatching {
            if (!isRecycled) {
                recycle()
            }
        }.onFailure {
            Timber.w(it, "Failed to recycle bitmap safely")
        }
    }
}
