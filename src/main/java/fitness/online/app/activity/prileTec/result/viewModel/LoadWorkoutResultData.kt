/*
 * Fetches the selected workout result, starts the muscle-analytics load in its own intent, builds
 * the screen data and restarts the change observer.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData

/**
 * Загружает данные результата тренировки, запускает загрузку аналитики мышц и подписывается на изменения результата.
 */
internal suspend fun loadWorkoutResultData(
    viewModel: PrileTecViewModel,
): PrileTecWithTimerData {
    // A missing result throws here, before the analytics load or the observer starts.
    val saveResult = viewModel.interactor.getWorkoutResultByGuid(getSelectedWorkoutUuid(viewModel))
        ?: throw IllegalArgumentException("WorkoutResult not found for guid=${getSelectedWorkoutUuid(viewModel)}")

    viewModel.intent {
        loadMuscleAnalytics(viewModel)
    }

    val data = buildWorkoutResultData(viewModel, saveResult)
    // The previous observer is cancelled first, so repeated calls leave only one running.
    viewModel.observeJob?.cancel()
    viewModel.observeJob = viewModel.intent {
        observeWorkoutResultChanges(viewModel, saveResult.guid)
    }

    return data
}
