/*
 * Turns an image at a content Uri into a JPEG file and returns its Uri and saved size, running on
 * the IO dispatcher. The source is opened up to three times: once to read its bounds, once to
 * decode it, and once to read its EXIF orientation. Failures while reading bounds or orientation
 * are logged and tolerated. A failure to open or decode the stream, or to write the file, leaves
 * the block and ends up in the returned Result. After decoding, the bitmap is oriented, optionally
 * cropped into a height/width range of 0.5625 to 1.25, and written at quality 50.
 */
package fitness.online.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import fitness.online.app.util.coroutines.runCatchingWithContext
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.media.ImageHelper
import fitness.online.app.util.media.WidthHeight
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.roundToInt

class ImageCompressor(
    val context: Context,
) {
    /**
     * A null stream from the resolver is turned into an IllegalArgumentException, which the
     * caller's result wrapper receives.
     */
    fun openStream(uri: Uri): InputStream = context.contentResolver.openInputStream(uri)
        ?: throw IllegalArgumentException("Couldn't open stream for uri $uri")

    suspend fun compressImage(
        uri: Uri,
        cropImage: Boolean,
    ): Result<SavedMediaFile> = runCatchingWithContext(Dispatchers.IO) {
        // This stream is kept for the full decode and is closed by the use block below. The bounds
        // probe opens its own stream because decoding consumes the one it reads.
        val stream = openStream(uri)
        val widthHeightResult = runCatching {
            val imageSizeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Because inJustDecodeBounds is set, decoding only fills outWidth and outHeight and
            // allocates no pixels.
            openStream(uri).use { BitmapFactory.decodeStream(it, null, imageSizeOptions) }
            WidthHeight(
                width = imageSizeOptions.outWidth,
                height = imageSizeOptions.outHeight
            )
        }
        widthHeightResult.onFailure {
            Timber.w(it, "Failed to get width and height for image")
        }
        // If the probe failed, the sample size is computed from whatever WidthHeight.default()
        // holds.
        val widthHeight = widthHeightResult.getOrDefault(WidthHeight.default())

        val decodeOptions = BitmapFactory.Options().apply {
            // This uses integer division by the longer side. For example, a 4500x3000 image gives
            // 4500/2000 = 2, so it is decoded at half size. Images under 2000 give 0, which
            // BitmapFactory treats as 1, meaning full size.
            inSampleSize =
                widthHeight.width.coerceAtLeast(widthHeight.height) / 2000
        }
        // A null decode result throws with this message, failing the whole call.
        var bitmap = requireNotNull(stream.use {
            BitmapFactory.decodeStream(it, null, decodeOptions)
        }) {
            "Couldn't decode stream to bitmap for uri $uri"
        }.let { ImageHelper.scaleIfNeeded(it, 2000) }

        runCatching {
            val exif = openStream(uri).use { ExifInterface(it) }
            val matrix = Matrix()
            // A missing tag reads as ORIENTATION_NORMAL. That value, and any orientation not
            // listed here, leaves the bitmap unchanged.
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.preScale(-1f, 1f)
                    // Each branch redraws the bitmap through the matrix with filtering on. For the
                    // 90 and 270 cases the result has its width and height swapped.
                    bitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.preScale(1f, -1f)
                    bitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                    bitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                    bitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                    bitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                }
            }
        }.onFailure {
            Timber.w(it, "Failed to rotate or flip bitmap for $it")
        }

        // crop bitmap into fitting aspect ratio
        if (bitmap.width != 0 && cropImage) {
            val aspectRatio = bitmap.height / bitmap.width.toFloat()
            // Take a 1000x2000 bitmap: its ratio is 2.0, above 1.25, so the target becomes
            // 1000x1250. A 2000x1000 bitmap has a ratio of 0.5, below 0.5625, so its width becomes
            // round(1000/0.5625) = 1778. Ratios between the two limits keep the original size.
            val targetSize = when {
                aspectRatio > 1.25f -> {
                    WidthHeight(
                        width = bitmap.width,
                        height = (bitmap.width * 1.25f).roundToInt()
                    )
                }
                aspectRatio < 0.5625f -> {
                    WidthHeight(
                        width = (bitmap.height / 0.5625f).roundToInt(),
                        height = bitmap.height
                    )
                }
                else -> WidthHeight(bitmap.width, bitmap.height)
            }

            val initialWidthHeight = WidthHeight(bitmap.width, bitmap.height)
            // Cropping happens only when a limit was exceeded.
            if (initialWidthHeight != targetSize) {
                // This is a centered crop. For the 1000x2000 case it starts at y = (2000-1250)/2 =
                // 375, and for the 2000x1000 case at x = (2000-1778)/2 = 111.
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    (bitmap.width - targetSize.width) / 2,
                    (bitmap.height - targetSize.height) / 2,
                    targetSize.width,
                    targetSize.height,
                    null,
                    true
                )
            }
        }
        val newImageFile = FileHelper.getNewImageFile(uri)

        FileOutputStream(newImageFile).use {
            // The bitmap is written as a JPEG at quality 50, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it)
        }
        // Dimensions are read back from the written file, so the reported size matches what was
        // saved. If that read fails, the default is reported.
        val savedWidthHeight = runCatching {
            val imageSizeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(newImageFile.absolutePath, imageSizeOptions)
            WidthHeight(
                width = imageSizeOptions.outWidth,
                height = imageSizeOptions.outHeight
            )
        }.getOrDefault(WidthHeight.default())
        SavedMediaFile(
            uri = Uri.fromFile(newImageFile),
            width = savedWidthHeight.width,
            height = savedWidthHeight.height,
            isVideo = false
        )
    }
}
