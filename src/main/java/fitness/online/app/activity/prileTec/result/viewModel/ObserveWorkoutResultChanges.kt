/*
 * Feeds change events for one workout result into the view model's collector.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.uuid.Uuid

internal suspend fun observeWorkoutResultChanges(
    viewModel: PrileTecViewModel,
    workoutResultGuid: Uuid
) {
    // Waits for 500 ms of quiet before passing a value, and cancels a still-running collector call
    // when a newer value arrives.
    viewModel.interactor.observeWorkoutResultChanges(workoutGuid = workoutResultGuid)
        .debounce(500)
        .collectLatest(ObserveWorkoutResultChangesCollector(viewModel)::invoke)
}
