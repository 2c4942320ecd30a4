package fitness.online.app.videocroper

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import fitness.online.app.util.media.WidthHeight
import fitness.online.app.videocroper.VideoCropHelper.CropType

/**
 * Width / height of the frame a crop type cuts to.
 */
fun getAspectRatio(cropType: CropType): Float = when (cropType) {
    CropType.RATIO_1_1 -> 1f
    CropType.RATIO_4_5 -> 4f / 5f
    CropType.RATIO_5_4 -> 5f / 4f
}

/**
 * Size of the video's frames as shown, i.e. with width and height swapped for a rotation of 90
 * or 270 degrees. Throws when the source cannot be read or reports no size. Reads the file, so
 * call it off the main thread.
 */
fun getVideoWidthHeight(context: Context, uri: Uri): WidthHeight {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(context, uri)
        val width = requireNotNull(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
        ) { "No video width for $uri" }
        val height = requireNotNull(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
        ) { "No video height for $uri" }
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            ?.toIntOrNull() ?: 0
        return if (rotation == 90 || rotation == 270) {
            WidthHeight(height, width)
        } else {
            WidthHeight(width, height)
        }
    } finally {
        retriever.release()
    }
}

/**
 * This value rounded down to a multiple of [multiple], but never below [multiple] itself, so a
 * size stays positive. For example, 1763 with 16 gives 1760, and 10 with 16 gives 16.
 */
fun Int.toMultipleValue(multiple: Int): Int = (this / multiple * multiple).coerceAtLeast(multiple)
