/*
 * Receives the replace-exercise fragment result and passes the chosen exercise id to the
 * presenter's onAlternativeExerciseSelected in a coroutine on presenterScope.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kotlinx.coroutines.launch

internal class ReplaceExerciseResultListener(
    private val fragment: ExerciseHistoryFragment
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        // The key check matters because Bundle.getLong returns a default of 0 when the key is
        // absent, so a result without the key is ignored.
        if (result.containsKey("replace_exercise_selected_id")) {
            // If the fragment has no presenter at this point, the selection is dropped.
            result.getLong("replace_exercise_selected_id")
                .let { exerciseId ->
                    (fragment.presenter as ExerciseHistoryFragmentPresenter?)?.let { presenter ->
                        presenter.presenterScope.launch {
                            presenter.onAlternativeExerciseSelected(exerciseId = exerciseId)
                        }
                    }
                }
        }
    }
}
