/*
 * Prepares an image crop by creating a new, empty output file for the picked image. It then
 * chooses a crop ratio from the image's size and asks the view to open the cropper with the
 * source, the destination and the ratio.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import fitness.online.app.util.UCropHelper
import fitness.online.app.util.file.FileHelper
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.math.abs

internal suspend fun EditPostViewModel.handlePhotoMediaSelectionSuccess(
    uri: Uri,
    syntax: Syntax<ViewState, ViewEffect>
) {
    val outputFile = FileHelper.getNewImageFile(uri)
    outputFile.createNewFile()
    val destination = Uri.fromFile(outputFile)
    val result = mediaFileRepository.getImageSizeFromUri(uri)
    // Crop ratio follows the image orientation; near-square images get 1:1
    val crop = result?.let {
        // Sides less than 10 apart count as square. For example, 1000x995 gives 1:1, 1200x900
        // gives 5:4 and 900x1200 gives 4:5. An unknown size falls back to 4:5.
        val diff = abs(it.width - it.height)
        when {
            diff < 10 -> UCropHelper.CropType.RATIO_1_1
            it.width > it.height -> UCropHelper.CropType.RATIO_5_4
            it.width < it.height -> UCropHelper.CropType.RATIO_4_5
            else -> UCropHelper.CropType.RATIO_1_1
        }
    } ?: UCropHelper.CropType.RATIO_4_5
    syntax.postSideEffect(
        ViewEffect.ShowCrop(uri, destination, crop)
    )
}
