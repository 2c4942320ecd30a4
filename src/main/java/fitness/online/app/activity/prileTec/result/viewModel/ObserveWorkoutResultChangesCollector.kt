/*
 * Reloads the workout result whenever a non-null result is observed; null values are ignored, and
 * the passed result itself is not used.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.core.domain.model.training.result.WorkoutResult

class ObserveWorkoutResultChangesCollector(private val viewModel: PrileTecViewModel) {

    suspend operator fun invoke(result: WorkoutResult?) {
        if (result != null) {
            viewModel.loadWorkoutResult()
        }
    }
}
