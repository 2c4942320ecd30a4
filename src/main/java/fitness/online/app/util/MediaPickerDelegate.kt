package fitness.online.app.util

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Picks a photo (or videos) from the device's gallery for [fragment]. The launcher is registered when the
 * delegate is made, so it must be made while the fragment is being created (a property
 * initializer). [maxSelectionCount] bounds a multiple choice; a photo slot takes the first one.
 */
class MediaPickerDelegate(
    fragment: Fragment,
    private val maxSelectionCount: Int,
) {

    /** What a pick gave: a photo, or nothing when the user backed out. */
    sealed interface PhotoResult {
        data class Success(val uri: Uri) : PhotoResult
        data object Cancelled : PhotoResult

        fun success(block: (Uri) -> Unit) {
            if (this is Success) block(uri)
        }
    }

    private var photoCallback: ((PhotoResult) -> Unit)? = null

    val imagePickerLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val uri = uris.take(maxSelectionCount).firstOrNull()
        photoCallback?.invoke(if (uri != null) PhotoResult.Success(uri) else PhotoResult.Cancelled)
    }

    private var videoCallback: ((Uri) -> Unit)? = null

    /** Each picked video (at most [maxSelectionCount]) goes to the video callback, one call each. */
    val videoPickerLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.take(maxSelectionCount).forEach { uri -> videoCallback?.invoke(uri) }
    }

    fun onVideoResult(callback: (Uri) -> Unit) {
        videoCallback = callback
    }

    fun pickVideo() {
        videoPickerLauncher.launch("video/*")
    }

    fun onPhotoResult(callback: (PhotoResult) -> Unit) {
        photoCallback = callback
    }

    fun pick() {
        imagePickerLauncher.launch("image/*")
    }
}
