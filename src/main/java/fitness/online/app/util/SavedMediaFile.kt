package fitness.online.app.util

import android.net.Uri

/**
 * A photo or video saved by the app for upload: where it is ([savedUri], a file Uri made from
 * [uri]) and its upright size in pixels.
 */
class SavedMediaFile(
    uri: Uri,
    val width: Int,
    val height: Int,
    val isVideo: Boolean,
) {
    val savedUri: Uri = uri

    override fun toString(): String =
        "SavedMediaFile(savedUri=$savedUri, width=$width, height=$height, isVideo=$isVideo)"
}
