/*
 * Manages a share screen where the user picks an image size, and keeps one saved screenshot per
 * size so it can be previewed and shared. The view sends actions through dispatchAction. The
 * ViewModel answers with ViewEffect.Request side effects that ask the view for a screenshot, saves
 * the returned bitmaps through BitmapRepository, and caches their URIs in screenshotUris. Tab
 * changes, Done clicks and saved screenshots all share screenshotUris and pendingSizeType. Those
 * two fields decide whether Done opens the share image at once or waits for a screenshot.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType
import fitness.online.app.data.repository.media.BitmapRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.extensions.require
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * ViewModel for the standard weak share option.
 */
class ShareOptionStandardWeakViewModel(
    savedStateHandle: SavedStateHandle,
    private val bitmapRepository: BitmapRepository,
    private val analytics: WorkoutResultShareAnalytics
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * The preview URI is left unset here and only filled once a screenshot for the selected size
     * is cached.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(
            selectedSizeType = ShareStandardSizeType.RATIO_3_4
        )
    )

    /** Pending size type waiting for screenshot */
    private var pendingSizeType: ShareStandardSizeType? = null

    /**
     * The EXPANDED image comes in through saved state instead of being captured here, so
     * deleteTemporaryScreenshots never removes it.
     */
    private val extendedScreenshotUri: Uri = savedStateHandle.require(ARG_EXTENDED_SCREENSHOT_URI)

    /**
     * Holds at most one URI per size; handleScreenshotTaken ignores later bitmaps for a size that
     * already has an entry.
     */
    private val screenshotUris = mutableMapOf<ShareStandardSizeType, Uri>()

    /**
     * Every action is logged before it is routed to its handler.
     */
    fun dispatchAction(action: Action) = blockingIntent {
        ActionLogger.logDispatchAction(this@ShareOptionStandardWeakViewModel, action)
        when (action) {
            is Action.TakenScreenshot -> handleScreenshotTaken(action.image, action.sizeType)
            is Action.FinishedMuscleModelInitialization -> handleModelInitialized(action.modelViewType)
            is Action.SelectedTab -> handleSizeTypeChange(action.sizeType)
            Action.ClickedDone -> handleDoneClick()
            is Action.ShareAppChosen -> analytics.standardShareSuccess(state.selectedSizeType, action.appPackage)
            Action.DestroyedScreen -> handleDestroyedScreen()
        }
    }

    /**
     * Selects the size type and shows its cached screenshot, requesting one if missing.
     */
    private suspend fun handleSizeTypeChange(sizeType: ShareStandardSizeType) = subIntent {
        // Changing tabs drops any Done click that was still waiting, so a late screenshot only
        // updates the cache and preview.
        pendingSizeType = null

        val uri = screenshotUris[sizeType]
        reduce {
            state.copy(
                selectedSizeType = sizeType,
                previewImageUri = uri
            )
        }

        // Request screenshot if not cached
        if (uri == null) {
            requestScreenshotWithDelay(sizeType)
        }
    }

    /**
     * Runs as its own intent, so the 150 ms wait does not hold up the caller; the view answers the
     * Request with Action.TakenScreenshot.
     */
    private fun requestScreenshotWithDelay(sizeType: ShareStandardSizeType) = intent {
        delay(150)
        postSideEffect(ViewEffect.Request(sizeType))
    }

    /**
     * Shares the cached URI when one exists; otherwise it remembers the size and requests a
     * capture.
     */
    private suspend fun handleDoneClick() = subIntent {
        val selectedSizeType = state.selectedSizeType

        // Extended type uses direct uri
        if (selectedSizeType == ShareStandardSizeType.EXPANDED) {
            postSideEffect(Navigation.OpenShareImage(extendedScreenshotUri))
            return@subIntent
        }

        // Take screenshot if not cached
        val uri = screenshotUris[selectedSizeType]
        if (uri == null) {
            // handleScreenshotTaken reads this and opens the share screen once the bitmap for this
            // size is saved.
            pendingSizeType = selectedSizeType

            requestScreenshotWithDelay(selectedSizeType)
            return@subIntent
        }

        postSideEffect(Navigation.OpenShareImage(uri))
    }

    /**
     * EXPANDED is cached first, so a screenshot reported for it is ignored. After the wait (800 ms
     * for SCENE, 100 ms otherwise), a screenshot is requested for the current tab if none is
     * cached.
     */
    private fun handleModelInitialized(modelViewType: MuscleModelViewType) = intent {
        // Register the extended screenshot URI
        screenshotUris[ShareStandardSizeType.EXPANDED] = extendedScreenshotUri

        // Scene models get a longer delay than other model types
        delay(if (modelViewType == MuscleModelViewType.SCENE) 800L else 100L)

        // Request screenshot for selected size type
        handleSizeTypeChange(state.selectedSizeType)

        reduce {
            state.copy(isMuscleModelReady = true)
        }
    }

    /**
     * On success, the URI is cached, and the preview or a pending Done is updated only if it still
     * matches this size.
     */
    private suspend fun handleScreenshotTaken(bitmap: Bitmap, sizeType: ShareStandardSizeType) = subIntent {
        // A size that already has a saved screenshot keeps it.
        if (screenshotUris.containsKey(sizeType)) return@subIntent
        bitmapRepository.save(bitmap).onSuccess { uri ->
            // Update cache
            screenshotUris[sizeType] = uri

            // Update preview if still on same size type
            if (state.selectedSizeType == sizeType) {
                reduce {
                    state.copy(previewImageUri = uri)
                }
            }

            // Open result screen if waiting for this size type
            if (pendingSizeType == sizeType) {
                pendingSizeType = null
                postSideEffect(Navigation.OpenShareImage(uri))
            }
        }.onFailure { error ->
            pendingSizeType = null
            // Any failure also clears the pending size, so a later Done click asks for a fresh
            // capture.
            Timber.e(error, "Failed to save screenshot for sizeType: $sizeType")
            postSideEffect(ViewEffect.ShowError(error))
        }
    }

    /**
     * Clears the pending share and temporary files; the cache then holds only EXPANDED, so
     * returning to the screen captures the other sizes again.
     */
    private suspend fun handleDestroyedScreen() = subIntent {
        pendingSizeType = null

        deleteTemporaryScreenshots()

        reduce {
            state.copy(isMuscleModelReady = false)
        }
    }

    /**
     * Each removed entry's file is deleted; delete failures are only logged and do not stop the
     * loop.
     */
    private suspend fun deleteTemporaryScreenshots() {
        // Delete all screenshots except the extended one
        ShareStandardSizeType.entries.filter { it != ShareStandardSizeType.EXPANDED }
            .forEach { sizeType ->
                screenshotUris.remove(sizeType)?.let { uri ->
                    bitmapRepository.delete(uri).onFailure { error ->
                        Timber.e(error, "Failed to delete screenshot for sizeType: $sizeType")
                    }
                }
            }
    }

    companion object {
        const val ARG_EXTENDED_SCREENSHOT_URI = "extended_screenshot_uri"
    }
}
