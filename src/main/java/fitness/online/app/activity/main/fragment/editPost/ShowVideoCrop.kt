/*
 * Sends a picked video either straight to saving or to the crop screen. A near-square video is
 * saved without cropping. Any other video gets a fresh output file and a ShowVideoCrop effect
 * holding the source URI, the output URI and a crop ratio chosen from the video's dimensions.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import androidx.core.net.toUri
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.file.FileHelper
import fitness.online.app.videocroper.VideoCropHelper
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber
import kotlin.math.abs

private suspend fun Syntax<ViewState, SideEffect>.showVideoCrop(videoUri: Uri, vm: EditPostViewModel) {

    // Any failure while reading the dimensions gives null, which later selects the 4:5 fallback
    // ratio.
    val size = coRunCatching {
        FileHelper.getVideoWidthHeight(videoUri)
    }.getOrNull()

    // Near-square means width and height differ by less than 10; for example, 1080x1075
    // (difference 5) skips cropping.
    if (size != null && (abs(size.width - size.height) < 10)) {
        Timber.d("showVideoCrop: Video is square (1:1), skipping crop activity, using default crop")
        vm.subIntent {
            saveVideo(videoUri, vm, false)
        }
        return
    }

    // A new empty file is created up front, and its URI is passed to the crop screen as the output
    // target.
    val file = FileHelper.getNewVideoFile()
    file.createNewFile()

    // Определяем тип кадрирования на основе соотношения сторон
    val type = if (size == null) {
        VideoCropHelper.CropType.RATIO_4_5  // fallback для неизвестных размеров
    } else {
        val width = size.width
        val height = size.height
        
        if (abs(width - height) < 10) {
            // Квадрат (1:1)
            VideoCropHelper.CropType.RATIO_1_1
        } else if (width > height) {
            // Видео шире, чем выше
            VideoCropHelper.CropType.RATIO_5_4
        } else {
            // Видео уже чем выше - ограничение 4:5
            VideoCropHelper.CropType.RATIO_4_5
        }
    } ?: VideoCropHelper.CropType.RATIO_4_5

    postSideEffect(
        ViewEffect.ShowVideoCrop(
            videoUri,
            file.toUri(),
            type,
        )
    )
}
