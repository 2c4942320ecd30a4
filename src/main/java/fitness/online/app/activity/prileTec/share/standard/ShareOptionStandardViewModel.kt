/*
 * Keeps the standard share screen's state in an Orbit container and turns each dispatched Action
 * into a state change, an analytics event or a side effect. dispatchAction runs as a
 * blockingIntent and passes most work to helpers that run as subIntents inside it. Model
 * initialization instead starts its own intent, so its flag is set later. Done either navigates to
 * the saved screenshot Uri or asks the view to share a screenshot, depending on the selected size
 * type.
 */
package fitness.online.app.activity.prileTec.share.standard

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.extensions.require
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class ShareOptionStandardViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: WorkoutResultShareAnalytics,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {
    /**
     * Read from saved state at construction and used only as the target of the EXPANDED done
     * navigation.
     */
    val screenshotUri: Uri = savedStateHandle.require(ARG_EXTENDED_SCREENSHOT_URI)

    override val container: Container<ViewState, SideEffect> =
        container(initialState = ViewState(ShareStandardSizeType.RATIO_3_4))

    fun dispatchAction(action: Action) = blockingIntent {
        ActionLogger.logDispatchAction(this@ShareOptionStandardViewModel, action)
        when (action) {
            Action.FinishedMuscleModelInitialization -> {
                handleModelInitialized()
            }
            is Action.SelectedTab -> {
                handleSizeTypeChange(action.sizeType)
            }
            Action.ClickedDone -> {
                handleDoneClick()
            }
            is Action.ShareAppChosen -> {
                // Reports the size type selected at the moment an app is chosen; appPackage may be
                // null and is passed on unchanged.
                analytics.standardShareSuccess(
                    state.selectedSizeType,
                    action.appPackage,
                )
            }
            Action.DestroyedScreen -> {
                handleDestroyedScreen()
            }
        }
    }

    // Runs as a separate intent so the delay does not block the dispatching call
    private fun handleModelInitialized() {
        intent {
            delay(100)
            reduce { state.copy(isBodyReady = true) }
        }
    }

    private suspend fun handleSizeTypeChange(sizeType: ShareStandardSizeType) {
        subIntent {
            reduce {
                state.copy(selectedSizeType = sizeType)
            }
        }
    }

    private suspend fun handleDoneClick() {
        subIntent {
            // Only EXPANDED navigates with the stored Uri; RATIO_3_4 and RATIO_9_16 post
            // ViewEffect.ShareScreenshot for the view to handle.
            if (state.selectedSizeType == ShareStandardSizeType.EXPANDED) {
                postSideEffect(NavigationEffect.OpenShareImage(screenshotUri))
            } else {
                postSideEffect(ViewEffect.ShareScreenshot)
            }
        }
    }

    private suspend fun handleDestroyedScreen() {
        subIntent {
            reduce { state.copy(isDestroyed = true) }
        }
    }

    companion object {
        const val ARG_EXTENDED_SCREENSHOT_URI = "extended_screenshot_uri"
    }
}
