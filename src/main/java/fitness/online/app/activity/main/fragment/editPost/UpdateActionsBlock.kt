package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.util.MediaFileRepository
import fitness.online.app.util.SavedMediaFile
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * The state the screen shows for the post being composed: [newState] (or the current state when
 * null) with its text, dislikes switch and actions taken from the view model's current post, and
 * the post's media while the state holds none (the loaded post's photos and video).
 */
internal fun IntentContext<ViewState>.updateActionsBlock(newState: ViewState?, vm: EditPostViewModel): ViewState {
    val base = newState ?: state
    val post = vm.currentPost ?: return base
    return base.copy(
        postText = post.body.orEmpty(),
        mediaList = if (base.mediaList.isEmpty()) {
            post.mediaAssets.map(vm::toDelegateItem)
        } else {
            base.mediaList
        },
        isDislikesEnabled = post.isAllowedToDislike,
        isAddMediaAllowed = vm.canAddMedia(),
        isConfirmChangesNeeded = vm.hasUnsavedChanges(),
        shouldHandleBackClick = vm.hasUnsavedChanges(),
    )
}

internal fun Post.updateText(text: String): Post = copy(body = text)

/**
 * Dislikes enabled means other users may dislike this post.
 */
internal fun Post.updateDislikesState(isDislikesEnabled: Boolean): Post = copy(isAllowedToDislike = isDislikesEnabled)

/**
 * Copies the chosen file into the app's storage (photos compressed, videos compressed unless the
 * crop screen already made a new file) and fails with the repository's error.
 */
internal suspend fun MediaFileRepository.saveFile(uri: Uri, isVideo: Boolean, wasCropped: Boolean): SavedMediaFile =
    if (isVideo) {
        saveSingleVideo(uri, {}, wasCropped).getOrThrow()
    } else {
        saveSingleImage(uri, true).getOrThrow()
    }
