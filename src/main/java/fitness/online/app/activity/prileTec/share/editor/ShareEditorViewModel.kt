/*
 * Runs the selfie editor's state as a DomainState held in a MutableStateFlow, which is filled from
 * the saved-state arguments and read by the Orbit container. The container starts from reduceState
 * of the first value and runs observeDomainState when it is created. Each action passed to
 * dispatchAction is logged, then either copies a new DomainState in place or goes to a handler
 * function that gets this view model. reduceState turns a DomainState into either a Review or an
 * Editing view state. When the view model is cleared, screenshot cleanup is launched in the app
 * scope.
 */
package fitness.online.app.activity.prileTec.share.editor

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType
import fitness.online.app.data.repository.media.BitmapRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.extensions.require
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

/**
 * The selfie editor: the photo placed under the chosen card (EDITING), then the captured card to
 * share (REVIEW). The arguments are the ones [ShareEditorFragment.newInstance] puts.
 */
class ShareEditorViewModel(
    savedStateHandle: SavedStateHandle,
    val bitmapRepository: BitmapRepository,
    private val analytics: WorkoutResultShareAnalytics,
    private val appScope: AppIoScope,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * reduceState shows REVIEW only once resultImageUri is set; until then the screen stays in
     * Editing.
     */
    enum class ShareEditorMode {
        EDITING,
        REVIEW,
    }

    /**
     * What the screen shows, before it is mapped to a [ViewState]. [closeRequested] is set once
     * the card was shared, so that cancelling the review then closes the share screen.
     */
    data class DomainState(
        val mode: ShareEditorMode = ShareEditorMode.EDITING,
        val contentType: ShareSelfieContentType,
        val sizeType: ShareSelfieSizeType,
        val imageUri: Uri?,
        val resultData: ShareResultUiModel? = null,
        val isMirrorEnabled: Boolean = false,
        val rotationAngle: Float = 0f,
        val isEdited: Boolean = false,
        val isBusy: Boolean = false,
        val progress: Float = 0f,
        val resultImageUri: Uri? = null,
        val closeRequested: Boolean = false,
    )

    /**
     * Public and mutable, so the handler functions outside this class can update it. The content
     * and size arguments are stored as enum names, and an unknown name makes valueOf throw; the
     * image URI may be absent and stays null.
     */
    val domainState = MutableStateFlow(
        DomainState(
            contentType = ShareSelfieContentType.valueOf(savedStateHandle.require(ARG_CONTENT_TYPE)),
            sizeType = ShareSelfieSizeType.valueOf(savedStateHandle.require(ARG_SIZE_TYPE)),
            imageUri = savedStateHandle.get<Uri>(ARG_IMAGE_URI),
        )
    )

    /**
     * Declared after domainState because properties are initialised in declaration order, and the
     * initial state reads domainState.value.
     */
    override val container: Container<ViewState, SideEffect> =
        container(initialState = reduceState(domainState.value)) {
            observeDomainState(this@ShareEditorViewModel)
        }

    /**
     * Every branch that changes what the user sees also sets isEdited, which reduceState shows as
     * the reset button.
     */
    fun dispatchAction(action: Action) = blockingIntent {
        ActionLogger.logDispatchAction(this@ShareEditorViewModel, action)
        when (action) {
            is Action.UpdatedResultData -> domainState.update { it.copy(resultData = action.resultData) }
            Action.ClickedNext -> handleNextClick(this@ShareEditorViewModel)
            Action.ClickedCancel -> handleCancelClick(this@ShareEditorViewModel)
            // Each click flips the flag, so two clicks bring the image back to unmirrored.
            Action.ClickedMirror -> domainState.update { it.copy(isMirrorEnabled = !it.isMirrorEnabled, isEdited = true) }
            is Action.RotatedClicked -> domainState.update {
                // A quarter turn, against the reading direction.
                it.copy(rotationAngle = it.rotationAngle + if (action.isRtl) 90f else -90f, isEdited = true)
            }
            // Only the flag is stored here; the image position itself is not part of DomainState.
            Action.ChangedImagePosition -> domainState.update { it.copy(isEdited = true) }
            is Action.TakenScreenshot -> handleScreenshotTaken(this@ShareEditorViewModel, action)
            is Action.UpdatedRotationAngle -> domainState.update { it.copy(rotationAngle = action.angle, isEdited = true) }
            is Action.ShareAppChosen -> {
                // Analytics reads the content and size types before the close flag is set.
                domainState.value.let { analytics.editorShareSuccess(it.contentType, it.sizeType, action.appPackage) }
                domainState.update { it.copy(closeRequested = true) }
            }
            // Rotation and mirroring are cleared here, but isEdited is left as it is before
            // handleResetClick runs.
            Action.ClickedReset -> {
                domainState.update { it.copy(rotationAngle = 0f, isMirrorEnabled = false) }
                handleResetClick(this@ShareEditorViewModel)
            }
        }
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, so the cleanup runs in appScope
     * instead.
     */
    override fun onCleared() {
        // The captured card outlives the view model only as long as the deletion takes.
        appScope.launch { cleanupScreenshots(this@ShareEditorViewModel) }
    }

    companion object {
        /**
         * These keys are shared with the fragment that builds the arguments and with the
         * domainState initialiser.
         */
        const val ARG_CONTENT_TYPE = "arg_share_editor_content_type"
        const val ARG_SIZE_TYPE = "arg_share_editor_size_type"
        const val ARG_IMAGE_URI = "arg_share_editor_image_uri"

        /**
         * A pure mapping, also callable as a static method from Java.
         */
        @JvmStatic
        fun reduceState(domainState: DomainState): ViewState {
            val resultImageUri = domainState.resultImageUri
            // Both conditions are needed: REVIEW with a null resultImageUri falls through to
            // Editing.
            return if (domainState.mode == ShareEditorMode.REVIEW && resultImageUri != null) {
                ViewState.Review(resultImageUri)
            } else {
                // isBusy, progress and closeRequested are not read here, so they never reach
                // either view state.
                ViewState.Editing(
                    contentType = domainState.contentType,
                    sizeType = domainState.sizeType,
                    imageUri = domainState.imageUri,
                    isMirrorEnabled = domainState.isMirrorEnabled,
                    isResetButtonVisible = domainState.isEdited,
                    resultData = domainState.resultData,
                    rotationAngle = domainState.rotationAngle,
                )
            }
        }
    }
}
