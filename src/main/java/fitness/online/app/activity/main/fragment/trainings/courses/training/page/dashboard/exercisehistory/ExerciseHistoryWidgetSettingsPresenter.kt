/*
 * Loads the widget's state once, on the first view attach, and then writes each switch change
 * straight to storage. The display choice comes from the widget's prefs on the calling thread. The
 * dashboard flag and the handbook exercise come from an IO block, and the results reach the view
 * through runOnView. Changes of the dashboard flag go through MobileWidgetsHelper on IO. Changes
 * of the display choice are stored synchronously and echoed to the view.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.ResourcesFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the exercise [exerciseId] from the handbook and the widget's settings when the screen
 * first shows, and stores each change at once: the dashboard flag in the user's dashboard widgets
 * (synced to the profile), the workouts shown in [widgetSettings].
 */
class ExerciseHistoryWidgetSettingsPresenter(
    val exerciseId: String,
    private val widgetSettings: ExerciseHistoryChartWidgetPrefsStorage,
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
    private val handbookRepository: HandbookRepository,
    val resourcesFacade: ResourcesFacade,
) : ExerciseHistoryWidgetSettingsContract.Presenter() {

    /**
     * Null until the load finishes, and stays null when the repository has no exercise for the id.
     */
    var handbookExercise: HandbookExercise? = null
        private set

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // exerciseId.toLong() throws NumberFormatException when the id is not a number, here
        // before any coroutine starts.
        val displayOnAll = widgetSettings.getShowAllWorkouts(exerciseId.toLong())
        presenterScope.launch {
            val (enabled, exercise) = withContext(Dispatchers.IO) {
                dashboardWidgetsInteractor.isDashboardWidgetEnabled(WidgetType.WIDGET_EXERCISE_TYPE, exerciseId) to
                    handbookRepository.getExercise(exerciseId.toLong())
            }
            handbookExercise = exercise
            runOnView {
                it.setToolbarTitle(exercise?.title)
                // With no exercise, no description is set and the view keeps what it already
                // shows. The title is still set, to null.
                exercise?.let { found -> it.setDescription(description(found.exerciseType)) }
                it.setWidgetEnabled(enabled)
                it.setDisplayOnAll(displayOnAll)
            }
        }
    }

    /**
     * Cardio, timed functional and repeated functional exercises have their own texts. Every other
     * type falls to the power text.
     */
    private fun description(type: HandbookExerciseType): String = resourcesFacade.getString(
        when (type) {
            HandbookExerciseType.CARDIO -> R.string.exercise_history_cardio_description
            HandbookExerciseType.FUNCTIONAL_SECONDS -> R.string.exercise_history_seconds_description
            HandbookExerciseType.FUNCTIONAL_REPEATS -> R.string.exercise_history_repeats_description
            else -> R.string.exercise_history_power_description
        }
    )

    /**
     * The view is not told again, because the switch already shows the user's choice.
     */
    override fun setWidgetEnabled(enabled: Boolean) {
        presenterScope.launch(Dispatchers.IO) {
            MobileWidgetsHelper.updateWidgetEnabled(Widget(WidgetType.WIDGET_EXERCISE_TYPE, enabled, exerciseId))
        }
    }

    override fun setDisplayOnAll(displayOnAll: Boolean) {
        // Stored on the calling thread, then sent back to the view, which swaps the description
        // text. Putting the same state on the switch again does not call its listener.
        widgetSettings.setShowAllWorkouts(exerciseId.toLong(), displayOnAll)
        runOnView { it.setDisplayOnAll(displayOnAll) }
    }
}
