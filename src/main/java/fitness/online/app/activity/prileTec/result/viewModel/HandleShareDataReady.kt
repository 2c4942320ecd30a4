/*
 * Saves the captured screenshot; on success it posts navigation to the share screen with the saved
 * URI, the selected workout UUID and the camera state; on failure it logs the error and posts it
 * to the view.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Сохраняет скриншот и открывает экран share, при ошибке показывает её.
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleShareDataReady(
    viewModel: PrileTecViewModel,
    action: Action.ShareDataReady,
) {
    // The resulting URI is passed on as the share target, so navigation happens only after the
    // save succeeds.
    viewModel.bitmapRepository.save(action.screenshot).onSuccess {
        postSideEffect(
            NavigationEffect.OpenShareScreen(
                resultUri = it,
                workoutUuid = getSelectedWorkoutUuid(viewModel),
                modelCameraState = action.modelCameraState,
            )
        )
    }.onFailure { error ->
        Timber.e(error, "Failed to share workout results")
        postSideEffect(ViewEffect.ShowError(error))
    }
}
