package fitness.online.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop

/**
 * Opens the UCrop screen for a photo and reads its result back in onActivityResult.
 */
object UCropHelper {

    /**
     * Shapes a photo can be cut to; a null type leaves the proportions free.
     */
    enum class CropType(val x: Float, val y: Float) {
        RATIO_1_1(1f, 1f),
        RATIO_4_5(4f, 5f),
        RATIO_5_4(5f, 4f),
    }

    interface ResultListener {
        fun success(uri: Uri)

        fun failed(ex: Throwable)
    }

    fun cropImage(source: Uri, destination: Uri, circle: Boolean, cropType: CropType?, fragment: Fragment) {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(circle)
        }
        val crop = UCrop.of(source, destination).withOptions(options)
        if (cropType != null) {
            crop.withAspectRatio(cropType.x, cropType.y)
        }
        crop.start(fragment.requireContext(), fragment)
    }

    /**
     * Only results of the crop request reach the listener; a cancelled crop reaches neither
     * callback.
     */
    fun resultCrop(requestCode: Int, resultCode: Int, data: Intent?, listener: ResultListener) {
        if (requestCode != UCrop.REQUEST_CROP) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                val output = data?.let(UCrop::getOutput)
                if (output != null) {
                    listener.success(output)
                } else {
                    listener.failed(IllegalStateException("Crop result has no output uri"))
                }
            }
            UCrop.RESULT_ERROR -> listener.failed(
                data?.let(UCrop::getError) ?: IllegalStateException("Crop failed")
            )
        }
    }
}
