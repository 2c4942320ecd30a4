/*
 * Converts an entered value to kilograms for weight-based exercise types, then passes it with its
 * index, note, completion flag and uuid to the presenter's newRecord. The conversion runs on the
 * thread that runs this Runnable, and the save runs in a coroutine on presenterWorkerScope.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import fitness.online.app.App
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch

internal class NewRecordTask(
    private val presenter: ExerciseHistoryFragmentPresenter,
    private val value: String,
    private val index: Int,
    private val note: String?,
    private val uuid: Uuid,
    private val completed: Boolean
) : Runnable {
    override fun run() {
        val exerciseType = HandbookExerciseType.fromValue(
            presenter.requireTrainingDayExercise().handbookExerciseType
        )
        // Only POWER and FUNCTIONAL_REPEATS values are treated as weights; every other type,
        // including an unknown one, keeps the entered string unchanged.
        val valueKg = if ((exerciseType == HandbookExerciseType.POWER) ||
            (exerciseType == HandbookExerciseType.FUNCTIONAL_REPEATS)
        ) {
            App.singletonEntryPoint.measurementFormatter().formatWeightValueToKg(value)
        } else {
            value
        }

        presenter.presenterWorkerScope.launch{ presenter.newRecord(
            index = index,
            value = valueKg,
            note = note,
            isCompleted = completed,
            updateUuid = uuid,
        ) }
    }
}
