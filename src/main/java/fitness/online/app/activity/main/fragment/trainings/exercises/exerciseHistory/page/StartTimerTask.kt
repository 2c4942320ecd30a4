package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import kotlinx.coroutines.launch

internal class StartTimerTask(
    private val presenter: ExerciseHistoryFragmentPresenter
) : Runnable {
    override fun run() {
        // This runs on presenterScope, not on the worker scope the record tasks use.
        presenter.presenterScope.launch{ presenter.startExerciseTimer() }
    }
}
