/*
 * Drives the photo slots of the measurement edit screen through an Orbit container. Each image
 * action either posts side effects (menu, permission check, camera, gallery, crop, errors) or
 * reduces one slot's view state. A photo goes through these steps: a take or select click
 * remembers the slot in selectedType, the camera or gallery returns a source Uri, a fresh empty
 * file becomes the crop target, and the crop result is uploaded through the interactor.
 * selectedType links the first step to the crop result. Failed uploads keep their cropped Uri in
 * uploadedUris, keyed by slot, so a click on the error mark can upload the same file again.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.net.Uri
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.file.FileHelper
import kotlinx.coroutines.Job
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import timber.log.Timber
import java.util.UUID

/**
 * Обработчик действий в блоке с изображениями.
 */
class EditMeasurementImageActionHandler(
    private val container: ContainerHost<ViewState, SideEffect>,
    private val interactor: EditMeasurementInteractor
) {

    // Изображения, которые не удалось загрузить, для повторной попытки
    private val uploadedUris = mutableMapOf<MeasurementImageType, Uri?>()

    // Тип изображения, для которого выбирается или снимается фото
    private var selectedType: MeasurementImageType? = null

    /**
     * Returns the Job of the outer intent; most branches do their work in a nested subIntent of
     * the same container.
     */
    fun handle(action: Action.ImageAction): Job = container.intent {
        when (action) {
            is Action.ImageAction.OnClick -> {
                val type = action.type
                container.subIntent {
                    // A slot with no entry in imagesState counts as having no image.
                    val hasImage = state.imagesState[type]?.hasImageUrl ?: false
                    postSideEffect(ViewEffect.ShowImageMenu(type, hasImage))
                }
            }
            is Action.ImageAction.OnTakeClick -> {
                val type = action.type
                container.subIntent {
                    // The slot is stored before the permission check, because the crop result
                    // later reads it to know which slot to fill.
                    selectedType = type
                    postSideEffect(ViewEffect.CheckCameraPermissions)
                }
            }
            is Action.ImageAction.OnSelectClick -> {
                val type = action.type
                container.subIntent {
                    selectedType = type
                    postSideEffect(Navigation.SelectPhoto)
                }
            }
            is Action.ImageAction.OnDeleteClick -> {
                val type = action.type
                container.subIntent {
                    // Clears the slot's url, asset and error mark; any retry Uri for this slot
                    // stays in uploadedUris.
                    reduce { updateImageUri(type, null) }
                }
            }

            Action.ImageAction.PermissionCameraGranted ->
                postSideEffect(Navigation.TakePhoto)
            Action.ImageAction.PermissionCameraDenied ->
                postSideEffect(ViewEffect.ShowCameraPermissionsDenied)

            is Action.ImageAction.OnTakeSuccess -> {
                val sourceUri = action.uri
                container.subIntent {
                    // A null Uri (nothing taken) ends the branch without any effect.
                    if (sourceUri == null) return@subIntent
                    val resultUriResult = coRunCatching {
                        // A random name gives each crop its own target file; createNewFile
                        // returning false (for example, the file already exists) becomes an
                        // exception, so the onFailure path logs it and shows the error.
                        val name = UUID.randomUUID().toString()
                        val newImageFile = FileHelper.getNewImageFile(name)
                        if (!newImageFile.createNewFile()) {
                            throw IllegalArgumentException("Error to create temp file with name $name")
                        }
                        Uri.fromFile(newImageFile)
                    }
                    // The crop screen gets both the source photo and the empty file it should
                    // write into.
                    resultUriResult
                        .onSuccess { resultUri ->
                            postSideEffect(Navigation.CropImage(sourceUri, resultUri))
                        }
                        .onFailure {
                            Timber.e(it, "Error to create temp file")
                            postSideEffect(ViewEffect.ShowError(it))
                        }
                }
            }
            is Action.ImageAction.OnSelectSuccess -> {
                val sourceUri = action.uri
                container.subIntent {
                    if (sourceUri == null) return@subIntent
                    // Same steps as OnTakeSuccess, for an image picked from the gallery.
                    val resultUriResult = coRunCatching {
                        val name = UUID.randomUUID().toString()
                        val newImageFile = FileHelper.getNewImageFile(name)
                        if (!newImageFile.createNewFile()) {
                            throw IllegalArgumentException("Error to create temp file with name $name")
                        }
                        Uri.fromFile(newImageFile)
                    }
                    resultUriResult
                        .onSuccess { resultUri ->
                            postSideEffect(Navigation.CropImage(sourceUri, resultUri))
                        }
                        .onFailure {
                            Timber.e(it, "Error to create temp file")
                            postSideEffect(ViewEffect.ShowError(it))
                        }
                }
            }

            is Action.ImageAction.OnCropSuccess -> {
                val resultUri = action.uri
                container.subIntent {
                    // A crop result with no pending slot is ignored.
                    val type = selectedType ?: return@subIntent
                    // The slot is captured in a local before selectedType is cleared below, so the
                    // upload callbacks still update the right slot.
                    container.subIntent {
                        postSideEffect(ViewEffect.ShowImageProgress(true))
                        // The local cropped file is shown in the slot at once, while the upload
                        // runs.
                        reduce { updateImageUri(type, resultUri) }
                        interactor.uploadMeasurementImage(resultUri)
                            .onSuccess {
                                postSideEffect(ViewEffect.ShowImageProgress(false))
                                // On success the retry entry is dropped and the slot switches to
                                // the server asset.
                                uploadedUris.remove(type)
                                reduce { updateImageAsset(type, it) }
                            }
                            .onFailure {
                                postSideEffect(ViewEffect.ShowImageProgress(false))
                                // On failure the cropped Uri is kept for retry. For example, a
                                // failed upload sets uploadedUris[type] and shows the error mark.
                                // A later OnErrorClick finds that Uri and uploads it again, and if
                                // that succeeds the entry is removed.
                                uploadedUris[type] = resultUri
                                reduce { updateImageFailed(type) }
                                Timber.e(it, "Error to upload image to server")
                                postSideEffect(ViewEffect.ShowError(it))
                            }
                    }
                    selectedType = null
                }
            }
            is Action.ImageAction.OnCropFailed -> {
                // A crop failure without a throwable is silent.
                val error = action.throwable ?: return@intent
                postSideEffect(ViewEffect.ShowError(error))
            }
            is Action.ImageAction.OnErrorClick -> {
                val type = action.type
                // An error click retries only if a failed Uri is stored for that slot; otherwise
                // nothing happens.
                val resultUri = uploadedUris[type] ?: return@intent
                container.subIntent {
                    postSideEffect(ViewEffect.ShowImageProgress(true))
                    // Puts the local file back and hides the error mark before the new attempt;
                    // the success and failure handling mirrors OnCropSuccess.
                    reduce { updateImageUri(type, resultUri) }
                    interactor.uploadMeasurementImage(resultUri)
                        .onSuccess {
                            postSideEffect(ViewEffect.ShowImageProgress(false))
                            uploadedUris.remove(type)
                            reduce { updateImageAsset(type, it) }
                        }
                        .onFailure {
                            postSideEffect(ViewEffect.ShowImageProgress(false))
                            uploadedUris[type] = resultUri
                            reduce { updateImageFailed(type) }
                            Timber.e(it, "Error to upload image to server")
                            postSideEffect(ViewEffect.ShowError(it))
                        }
                }
            }
        }
    }

}

/**
 * A photo slot showing [uri] (a local file while it uploads); null empties the slot, dropping its
 * asset too.
 */
private fun IntentContext<ViewState>.updateImageUri(type: MeasurementImageType, uri: Uri?): ViewState =
    state.updateImageViewState(type) {
        // The asset is kept when a new local Uri is shown and dropped only when the slot is
        // emptied.
        it.copy(
            imageUrl = uri?.toString(),
            isErrorVisible = false,
            originalAsset = if (uri == null) null else it.originalAsset
        )
    }

/** The slot now holds the uploaded [asset], which is what is saved with the measurement. */
private fun IntentContext<ViewState>.updateImageAsset(type: MeasurementImageType, asset: AlternativeMediaAsset): ViewState =
    state.updateImageViewState(type) { it.copy(imageUrl = asset.photo, isErrorVisible = false, originalAsset = asset) }

/** The slot's upload failed: its error mark shows (a click on it retries). */
private fun IntentContext<ViewState>.updateImageFailed(type: MeasurementImageType): ViewState =
    state.updateImageViewState(type) { it.copy(isErrorVisible = true) }
