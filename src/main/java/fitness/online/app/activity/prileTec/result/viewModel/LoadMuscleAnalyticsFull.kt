/*
 * Finds the server id of the workout result for the UUID, fetches full muscle analytics for that
 * id and puts them in the domain state.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Загружает мышечную аналитику и сохраняет её в domain-state.
 */
internal suspend fun loadMuscleAnalyticsFull(
    viewModel: PrileTecViewModel,
    guid: Uuid,
) {
    val workoutResultId = viewModel.interactor.getWorkoutResultByGuid(guid)?.serverId
    // If there is no result, or the result has no server id, the load stops with a warning and the
    // previous analytics stay in place.
    if (workoutResultId == null) {
        Timber.w("workoutResultId with workoutUuid $guid must be not null")
        return
    }
    val analyticsFull = viewModel.musclesAnalyticsInteractor.getWorkoutAnalyticsFull(workoutResultId)

    viewModel.domainStateFlow.update { state ->
        state.copy(musclesAnalytics = analyticsFull)
    }
}
