/*
 * Runs the selfie share screen as an Orbit MVI host: the view sends actions through
 * dispatchAction, and each is handled in a subIntent that either reduces ViewState or posts a view
 * or navigation side effect. Choosing the camera goes through a permission check, then a new file
 * Uri that is stored until the capture result arrives. Both the camera and gallery paths end in
 * OpenEditor, which carries the selected content and size types. Changes to the size type or the
 * result data rebuild itemList through uiMapper.
 */
package fitness.online.app.activity.prileTec.share.selfie

import android.net.Uri
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.file.FileHelper
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

/**
 * ViewModel экрана шейринга на основе селфи.
 */
class ShareOptionSelfieViewModel(
    private val appContextHolder: AppContextHolder,
    private val uiMapper: ShareSelfieUiMapper,
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    fun dispatchAction(action: Action) {
        blockingIntent {
            // Every action is logged before it is routed, and the when covers each Action case.
            ActionLogger.logDispatchAction(this@ShareOptionSelfieViewModel, action)
            when (action) {
                is Action.SelectedSizeTab ->
                    handleSizeTypeChange(sizeType = action.sizeType)

                is Action.SelectedContentPage ->
                    handleContentTypeChange(contentType = action.contentType)

                // The add and next buttons both open the same image source menu.
                Action.ClickedAddButton ->
                    handleAddButtonClick()

                Action.ClickedNextButton ->
                    handleNextButtonClick()

                is Action.SelectedImageSource ->
                    handleImageSourceSelected(source = action.source)

                Action.CameraPermissionGranted ->
                    handleCameraPermissionGranted()

                Action.CameraPermissionDenied ->
                    handleCameraPermissionDenied()

                is Action.SelectedImage ->
                    handleImageSelected(uri = action.uri)

                is Action.CameraCaptureResult ->
                    handleCameraCaptureResult(success = action.success)

                is Action.UpdatedResultData ->
                    handleResultDataUpdate(resultData = action.resultData)
            }
        }
    }

    // Uri файла, в который камера сохраняет снимок
    private var cameraImageUri: Uri? = null

    /**
     * The initial state is 3:4 with TYPE_1, and itemList is not built here. It stays at its
     * default until the size or result data first changes.
     */
    override val container: Container<ViewState, SideEffect> = container(
        ViewState(
            selectedSizeType = ShareSelfieSizeType.RATIO_3_4,
            selectedContentType = ShareSelfieContentType.TYPE_1,
        )
    )

    // <editor-fold desc="Обработчики действий на View">

    private suspend fun handleSizeTypeChange(sizeType: ShareSelfieSizeType) = subIntent {
        reduce { state.copy(selectedSizeType = sizeType) }
        // The list is rebuilt after the reduce, so the mapper sees the new size type.
        updateItemList()
    }

    private suspend fun handleContentTypeChange(contentType: ShareSelfieContentType) = subIntent {
        // The content type is only stored, so the item list is not rebuilt. It is read later, when
        // the editor is opened.
        reduce { state.copy(selectedContentType = contentType) }
    }

    private suspend fun handleAddButtonClick() = subIntent {
        postSideEffect(ViewEffect.ShowImageSourceMenu)
    }

    private suspend fun handleNextButtonClick() = subIntent {
        postSideEffect(ViewEffect.ShowImageSourceMenu)
    }

    private suspend fun handleImageSourceSelected(source: ShareSelfieImageSource) = subIntent {
        when (source) {
            ShareSelfieImageSource.CAMERA ->
                postSideEffect(ViewEffect.CheckCameraPermissions)

            ShareSelfieImageSource.GALLERY ->
                postSideEffect(
                    NavigationEffect.OpenImagePicker
                )
        }
    }

    private suspend fun handleCameraPermissionGranted() = subIntent {
        // Each grant requests a fresh Uri and keeps it, so the later capture result knows which
        // file the camera wrote to.
        val newImageUri = FileHelper.getNewImageUri(appContextHolder.requireContext())
        cameraImageUri = newImageUri
        postSideEffect(
            NavigationEffect.OpenCamera(newImageUri)
        )
    }

    private suspend fun handleCameraPermissionDenied() = subIntent {
        postSideEffect(
            ViewEffect.ShowCameraPermissionsAreDeniedToast
        )
    }

    private suspend fun handleImageSelected(uri: Uri) = subIntent {
        // The editor receives whatever size and content types are selected at the moment the image
        // arrives.
        postSideEffect(
            NavigationEffect.OpenEditor(
                contentType = state.selectedContentType,
                sizeType = state.selectedSizeType,
                imageUri = uri,
            )
        )
    }

    private suspend fun handleCameraCaptureResult(success: Boolean) = subIntent {
        // With no pending Uri, the result is ignored. For example, a second result after one has
        // already been handled finds null and returns.
        val uri = cameraImageUri
            ?: return@subIntent
        // The Uri is cleared before success is checked, so a failed capture discards it too.
        cameraImageUri = null
        if (success) handleImageSelected(uri = uri)
    }

    // </editor-fold>

    // <editor-fold desc="Обработка обновления данных результата">

    private suspend fun handleResultDataUpdate(resultData: ShareResultUiModel?) = subIntent {
        // A null resultData is stored as is and passed on to the mapper.
        reduce { state.copy(resultData = resultData) }
        updateItemList()
    }

    // </editor-fold>

    // <editor-fold desc="Обновление списка элементов">

    private fun updateItemList() = intent {
        // Only resultData and the size type feed the mapper.
        val items = uiMapper.mapToItems(
            resultData = state.resultData,
            selectedSizeType = state.selectedSizeType,
        )
        reduce { state.copy(itemList = items) }
    }

    // </editor-fold>

}
