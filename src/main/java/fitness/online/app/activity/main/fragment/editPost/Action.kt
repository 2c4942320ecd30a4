/*
 * Defines the events of the post-editing screen as nested implementations of one interface.
 * Parameterless clicks and menu signals are data objects, while media selection, crop outcomes,
 * text edits, the dislikes toggle and media removal carry their payload as data class properties.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri

interface Action {

    data object AddMediaClicked : Action

    data object SelectPhotoClicked : Action

    data object SelectVideoClicked : Action

    data object OnInterruptConfirmClicked : Action

    data object OnMenuCreated : Action

    data object CloseClicked : Action

    data object ApplyChangesClicked : Action

    data class MediaSelected(val result: MediaSelectionResult) : Action

    data class CropSuccess(val result: Uri) : Action

    /**
     * The throwable is nullable, so a crop failure can arrive without any cause attached.
     */
    data class CropFail(val throwable: Throwable?) : Action

    data class PostTextChanged(val postText: String) : Action

    data class VideoCropSuccess(val result: Uri, val wasCropped: Boolean) : Action

    data class VideoCropFail(val throwable: Throwable?) : Action

    data class DislikesStateChanged(val isDislikesEnabled: Boolean) : Action

    data class RemoveMediaAsset(
        val mediaId: Long,
        val mediaAssetPath: String,
    ) : Action
}
