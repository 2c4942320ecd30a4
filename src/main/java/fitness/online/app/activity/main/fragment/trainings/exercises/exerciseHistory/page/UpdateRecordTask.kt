/*
 * Saves an edit to an existing completed set. It converts the weight to kilograms for weight-based
 * types, copies the set with the new repeats, value and comment, and launches the update. It then
 * schedules a sync for the set's handbook exercise and waits for submitNewEditFieldRecord.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import fitness.online.app.App
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class UpdateRecordTask(
    private val presenter: ExerciseHistoryFragmentPresenter,
    private val completedSet: ExerciseCompletedSet,
    private val order: Int,
    private val weight: String,
    private val comment: String?
) : Runnable {
    override fun run() {
        // This is null when the presenter has no training day exercise, and then the weight is
        // kept exactly as entered.
        val exerciseType = presenter
            .trainingDayExercise
            ?.handbookExerciseType
            ?.let { HandbookExerciseType.fromValue(it) }

        val valueWeight = if (
            (exerciseType == HandbookExerciseType.POWER) ||
            (exerciseType == HandbookExerciseType.FUNCTIONAL_REPEATS)
        ) {
            App.singletonEntryPoint.measurementFormatter().formatWeightValueToKg(weight)
        } else {
            weight
        }

        val localCompletedSet = completedSet.copy(
            completedRepeats = order,
            completedRawValue = valueWeight,
            comment = comment
        )
        val job = presenter.presenterScope.launch{ presenter.updateRecordJob(completedSet = localCompletedSet) }
        // An earlier update still running for the same set uuid is cancelled, and updateJobs keeps
        // only the job for the latest edit of each set.
        presenter.updateJobs[localCompletedSet.completedSetUuid]?.cancel()
        presenter.updateJobs[localCompletedSet.completedSetUuid] = job

        ExerciseHistorySyncManager.scheduleSync(
            completedSet.completedHandbookExerciseId
        )

        runBlocking { presenter.submitNewEditFieldRecord() }
    }
}
