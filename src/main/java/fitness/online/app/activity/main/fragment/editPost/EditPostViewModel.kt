/*
 * Drives the screen for composing a new post or editing an existing one with Orbit MVI. The
 * fragment sends Action values into dispatchAction, which routes each to a handler that usually
 * launches an intent, replaces currentPost and reduces ViewState or posts a SideEffect. The
 * container's start-up intent loads the active user's initial post: initialPost stays as the
 * baseline, and currentPost is the working copy that every edit replaces. Media goes out through a
 * selection or crop side effect and comes back as an action, is saved by MediaFileRepository and
 * attached through ComposePostInteractor. Apply creates or updates the post inside withLoading and
 * then closes the screen.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.delegates.UploadMediaDelegateItem
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.getImagesAssets
import fitness.online.app.core.domain.model.post.getVideoAssets
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.MediaFileRepository
import fitness.online.app.util.SavedMediaFile
import fitness.online.app.util.file.FileHelper
import fitness.online.app.videocroper.VideoCropHelper
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import kotlin.math.abs

class EditPostViewModel(
    private val mediaFileRepository: MediaFileRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val composePostInteractor: ComposePostInteractor,
    private val networkConnectionObserver: NetworkConnectionObserver,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Set once by the start-up intent; it stays uninitialized when there is no active user, which
     * hasUnsavedChanges checks before comparing.
     */
    private lateinit var initialPost: Post
    /**
     * Working copy; each edit swaps in a new Post returned by updateText, updateDislikesState or
     * the interactor, so it stays null if loading never happened.
     */
    internal var currentPost: Post? = null

    private val postId: Long? = savedStateHandle[ARG_POST_ID]
    /**
     * An absent ARG_POST_ID gives VIEW, and in that mode ApplyChangesClicked creates a post
     * instead of updating one.
     */
    private val mode: ComposePostMode = if (postId != null) { ComposePostMode.EDIT } else ComposePostMode.VIEW

    /**
     * The block runs as the container's first intent; without an active user it posts Close and
     * returns before touching either post field.
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState()) {
        intent {
            val user = activeUserRepository.getActiveUser() ?: run {
                postSideEffect(Navigation.Close)
                return@intent
            }

            initialPost = composePostInteractor.getInitialPost(postId, user.userId)
            // Starting from a copy means later changes go only into currentPost, while initialPost
            // keeps the loaded values for the equality check in hasUnsavedChanges.
            currentPost = initialPost.copy()
            reduce { updateActionsBlock(state, this@EditPostViewModel) }
        }
    }


    /**
     * Both OnInterruptConfirmClicked and CloseClicked close the screen. CropSuccess is saved as a
     * photo, since photos pass through the crop screen before being stored.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.ApplyChangesClicked -> {
                if (mode == ComposePostMode.EDIT) {
                    updatePost()
                } else {
                    createPost()
                }
            }
            is Action.SelectVideoClicked -> onSelectVideoClicked()
            is Action.SelectPhotoClicked -> onSelectPhotoClicked()
            is Action.MediaSelected -> handleMediaSelection(action.result)
            is Action.RemoveMediaAsset -> onRemoveMediaAsset(action.mediaId, action.mediaAssetPath)
            is Action.DislikesStateChanged -> onDislikesStateChanged(action.isDislikesEnabled)
            is Action.CropSuccess -> handleMediaSelectionSuccess(action.result, false)
            is Action.CropFail -> onCropFailed(action.throwable)
            is Action.VideoCropSuccess -> onVideoCropSucceed(action.result, action.wasCropped)
            is Action.VideoCropFail -> onVideoCropFailed(action.throwable)
            is Action.OnMenuCreated -> updateActions()
            is Action.OnInterruptConfirmClicked -> onCloseClicked()
            is Action.CloseClicked -> onCloseClicked()
            is Action.AddMediaClicked -> onAddMediaClicked()
            is Action.PostTextChanged -> onPostTextChanged(action.postText)
        }
    }

    private fun onDislikesStateChanged(dislikesEnabled: Boolean) = intent {
        currentPost = currentPost?.updateDislikesState(dislikesEnabled)
        updateActions()
    }

    private fun onVideoCropFailed(throwable: Throwable?) {
        Timber.e(throwable, "Unable to crop video")
        intent {
            postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_crop_image)))
        }
    }

    private fun onCropFailed(throwable: Throwable?) = intent {
        Timber.e(throwable)
        postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_crop_image)))
    }

    private fun onVideoCropSucceed(result: Uri, wasCropped: Boolean) = intent {
        // Unlike the direct path in handleMediaSelectionSuccess, which passes false, the third
        // argument here forwards the crop screen's wasCropped flag.
        val savedFile = mediaFileRepository.saveFile(result, true, wasCropped)
        addMediaToPost(savedFile, true)
    }

    private fun handleMediaSelection(result: MediaSelectionResult) {
        when (result) {
            is MediaSelectionResult.PhotoSelectSuccess -> handlePhotoMediaSelectionSuccess(result.uri)
            is MediaSelectionResult.VideoSelectSuccess -> showVideoCrop(result.uri)
            // A failed selection is ignored, with no message and no state change.
            MediaSelectionResult.ResultFailed -> Unit
        }
    }

    // Refreshes the actions first, then stores the file and attaches it to the post
    private fun handleMediaSelectionSuccess(uri: Uri, isVideo: Boolean) {
        updateActions()
        intent {
            val savedFile = mediaFileRepository.saveFile(uri, isVideo, false)
            addMediaToPost(savedFile, isVideo)
        }
    }

    /**
     * Videos go to the crop screen, cut to 5:4 (landscape) or 4:5 (portrait, or a size that can't
     * be read); a square video (sides within 9 px) is saved as it is.
     */
    private fun showVideoCrop(uri: Uri) = intent {
        val size = runCatching { FileHelper.getVideoWidthHeight(uri) }.getOrNull()
        // Example: a 1080×1075 video differs by 5 and is saved at once, while a 1920×1080 video
        // differs by 840 and goes to cropping.
        if (size != null && abs(size.width - size.height) < 10) {
            handleMediaSelectionSuccess(uri, true)
            return@intent
        }
        // An empty target file is created here and its Uri is handed to the crop side effect
        // together with the source.
        val file = FileHelper.getNewVideoFile()
        file.createNewFile()
        val type = if (size != null && size.width > size.height) VideoCropHelper.CropType.RATIO_5_4 else VideoCropHelper.CropType.RATIO_4_5
        postSideEffect(ViewEffect.ShowVideoCrop(uri, file.toUri(), type))
    }

    private fun handlePhotoMediaSelectionSuccess(uri: Uri) = intent {
        postSideEffect(ViewEffect.CropImage(uri))
    }

    private fun addMediaToPost(savedFile: SavedMediaFile, isVideo: Boolean) = intent {
        // The interactor receives a nullable post and returns the post to keep, so attaching goes
        // through it rather than through Post itself.
        currentPost = composePostInteractor.saveMediaAssetWithData(currentPost, savedFile, isVideo)
        // The whole list is rebuilt from the post's assets rather than appended to, so the UI
        // always mirrors currentPost; a null post gives an empty list.
        val mediaList = (currentPost?.mediaAssets ?: emptyList()).map { toDelegateItem(it) }
        updateActions(state.copy(mediaList = mediaList))
    }

    private fun onAddMediaClicked() = intent {
        // Example: with 4 images and no video this opens selection; 5 images or any single video
        // shows the message instead.
        if (canAddMedia()) {
            postSideEffect(Navigation.Navigate(EditPostFragmentDirections.actionEditPostFragmentToSelectVideoFragment()))
        } else {
            postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.post_add_media_is_not_possible)))
        }
    }

    private fun onPostTextChanged(postText: String) = intent {
        // The text goes both into the post, for saving and change detection, and into ViewState,
        // for display.
        currentPost = currentPost?.updateText(postText)
        updateActions(state.copy(postText = postText))
    }

    private fun onSelectVideoClicked() = intent {
        postSideEffect(ViewEffect.SelectVideo)
    }

    private fun onSelectPhotoClicked() = intent {
        postSideEffect(ViewEffect.SelectPhoto)
    }

    private fun onRemoveMediaAsset(mediaId: Long, mediaAssetPath: String) = intent {
        currentPost = composePostInteractor.removeMediaAsset(currentPost, mediaId, mediaAssetPath)
        // As when adding media, the displayed list is derived again from the post the interactor
        // returns.
        updateActions(state.copy(mediaList = currentPost?.mediaAssets.orEmpty().map { toDelegateItem(it) }))
    }

    private fun createPost() = intent {
        withLoading {
            val post = requireNotNull(currentPost) { "Post should not be null!" }
            currentPost = composePostInteractor.createPostFromDraft(post)
            // The connection is checked only after createPostFromDraft has run; going offline adds
            // a message but still closes the screen.
            if (!networkConnectionObserver.isConnected()) {
                postSideEffect(ViewEffect.ShowMessage(TextUi.Res(R.string.error_internet_connection)))
            }
            postSideEffect(Navigation.Close)
        }
    }

    private fun updatePost() = intent {
        withLoading {
            val post = requireNotNull(currentPost) { "Post should not be null!" }
            currentPost = composePostInteractor.updatePost(post)
            postSideEffect(Navigation.Close)
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.withLoading(block: suspend () -> Unit) {
        // A failure is logged and shown; the loading flag is cleared either way.
        reduce { state.copy(loading = true) }
        // Navigation.Close sits inside the block, so a failing create or update leaves the screen
        // open with the error shown.
        coRunCatching { block() }.onFailure { e ->
            Timber.e(e, "Error on saving post: $postId")
            postSideEffect(ViewEffect.ShowError(e))
        }
        reduce { state.copy(loading = false) }
    }

    private fun onCloseClicked() = intent {
        postSideEffect(Navigation.Close)
    }

    // A new post always counts as changed; an edited one only when it differs from the loaded post
    fun hasUnsavedChanges(): Boolean {
        // Until the start-up intent has loaded a post, or when no user was found, nothing counts
        // as unsaved.
        if (!::initialPost.isInitialized) return false
        // Example: in EDIT mode, changing the text and then typing it back makes the posts equal
        // again, so this returns false.
        return !(initialPost == currentPost && mode == ComposePostMode.EDIT)
    }

    internal fun canAddMedia(): Boolean =
        (currentPost?.mediaAssets?.getImagesAssets()?.size ?: 0) < 5
                && (currentPost?.mediaAssets?.getVideoAssets()?.size ?: 0) < 1

    /**
     * A missing url becomes an empty path; the other fields are copied across unchanged.
     */
    internal fun toDelegateItem(
        mediaAsset: MediaAsset
    ): UploadMediaDelegateItem = UploadMediaDelegateItem(
        mediaId = mediaAsset.id,
        path = mediaAsset.url.orEmpty(),
        type = mediaAsset.type,
        width = mediaAsset.width,
        height = mediaAsset.height
    )

    /**
     * With no argument, updateActionsBlock receives null rather than the current state. Callers
     * that changed the state pass the updated copy, and it is applied through a single reduce.
     */
    private fun updateActions(state: ViewState? = null) = blockingIntent {
        reduce { updateActionsBlock(state, this@EditPostViewModel) }
    }

    companion object {
        /**
         * Key read from SavedStateHandle to get the post id; its presence selects EDIT mode.
         */
        const val ARG_POST_ID = "post_id"
    }
}
