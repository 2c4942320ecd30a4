package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.mvp.contract.fragment.ExerciseRecommendFragmentContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The recommendation of the exercise at [exerciseIndex] of the day being edited: what is saved
 * goes into the edited day, which is sent when the day is saved.
 */
class ExerciseRecommendFragmentPresenter(
    val exerciseIndex: Int,
) : ExerciseRecommendFragmentContract.Presenter() {

    private val exercise: DayExerciseDto?
        get() = EditDayHelper.getInstance().editTrainingDay?.exercises?.getOrNull(exerciseIndex)

    override fun onFirstViewAttach() {
        val exercise = exercise ?: return
        presenterScope.launch {
            // The values of the exercise's active alternative are looked up in the database.
            val repeats = withContext(Dispatchers.IO) { exercise.getRecommendedRepeats() }
            val weight = withContext(Dispatchers.IO) { exercise.recommendedWeightValue }
            sendViewAction { it.showRecommendation(exercise.recommended_sets, repeats, weight) }
        }
    }

    /** Without repetitions nothing is kept; an empty sets or weight field leaves that value unset. */
    fun onSaveClicked(sets: String, repeats: String, weight: String) {
        val exercise = exercise ?: return
        val repeatsValue = repeats.trim().toIntOrNull()?.takeIf { it > 0 }
        if (repeatsValue == null) {
            sendViewAction { it.showRepeatsTooltip() }
            return
        }
        exercise.recommended_sets = sets.trim().toIntOrNull()
        exercise.setRecommended_repeats(repeatsValue)
        exercise.recommendedWeightValue = weight.trim().replace(',', '.').toDoubleOrNull()
        EditDayHelper.getInstance().hasChanges = true
        sendViewAction { it.onRecommendationSaved() }
    }
}
