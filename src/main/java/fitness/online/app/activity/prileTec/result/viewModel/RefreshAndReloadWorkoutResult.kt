/*
 * Reloads the selected workout result, refreshes its training data remotely, rebuilds its report
 * data and writes that into the domain state.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun PrileTecViewModel.refreshAndReloadWorkoutResult() {
    // Any exception thrown by these steps is logged. A missing result ends the block without an
    // error and leaves the state unchanged.
    coRunCatching {
        // load workout result
        val workoutResult = interactor.getWorkoutResultByGuid(getSelectedWorkoutUuid(this))
            ?: return@coRunCatching
        // remotely refresh workout training data
        interactor.refreshWorkoutTrainingData(workoutResult.courseId, workoutResult.trainingDayId)
        // get reports data
        val workoutResultData = buildWorkoutResultData(this, workoutResult)
        // update UI state
        domainStateFlow.update { state ->
            state.copy(workoutResult = workoutResultData)
        }
    }.onFailure {
        Timber.e(it, "Failed to remotely load and refresh workout result data from read arg")
    }
}
