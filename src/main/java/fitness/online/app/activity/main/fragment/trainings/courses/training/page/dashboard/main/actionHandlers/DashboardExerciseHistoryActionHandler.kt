/*
 * Turns the dashboard's widget list into a set of exercise ids and keeps one coroutine per id.
 * Each coroutine combines the subscription, show-all, chart-type and history flows for its
 * exercise, builds a chart delegate item and reduces it into the view state. onWidgetsChanged
 * writes the id set. onInit must have been called for any job to start: while subscribed, it
 * compares that set with the running jobs and starts or cancels jobs to match. handle stores a
 * chosen chart type through the interactor or posts a subscription navigation side effect.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.trainings.sync.HistorySyncResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

/**
 * Keeps one observer per exercise-history widget on the dashboard and pushes
 * the built chart items into the view state.
 */
class DashboardExerciseHistoryActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val widgetBuilder: ExerciseHistoryChartWidgetBuilder,
    private val instantFormatterFactory: InstantFormatterFactory,
) {

    /**
     * Latest set of exercise ids with an exercise widget. StateFlow skips a value equal to the
     * current one, so an unchanged widget list causes no job diff.
     */
    private val enabledExerciseIds = MutableStateFlow<Set<Long>>(emptySet())
    /**
     * Observer job per exercise id. It is read and written only inside subIntent blocks in the
     * onInit collector.
     */
    private val jobs = mutableMapOf<Long, Job>()

    /**
     * Bundles the four combined values so that collectLatest receives them as one object.
     */
    private data class ExercisePayload(
        val hasSubscriptionOrTrial: Boolean,
        val showAllWorkouts: Boolean,
        val currentExerciseHistoryType: ExerciseHistoryType,
        val history: HistorySyncResult,
    )

    fun onInit() = containerHost.intent(registerIdling = true) {
        // The id collection runs only while the container has subscribers.
        repeatOnSubscription {
            enabledExerciseIds
                .onEach { incomingIds ->
                    // Cancel observers of exercises no longer shown, start observers for new ones
                    containerHost.subIntent {
                        val current = jobs.keys.toSet()
                        // Any id whose job is missing, finished or cancelled is started again, not
                        // only ids absent from the map.
                        val toAdd = incomingIds.filter { jobs[it]?.isActive != true }
                        // Example: jobs hold {1, 2} and incomingIds is {2, 3}. This gives toRemove
                        // {1} and toAdd {3}, assuming job 2 is still active.
                        val toRemove = current - incomingIds

                        toRemove.forEach { id ->
                            jobs.remove(id)?.cancel()
                            // Without this reduce, the removed exercise's last chart item would
                            // stay in the view state.
                            reduce { state.withoutExerciseHistory(id) }
                        }

                        toAdd.forEach { id ->
                            jobs[id] = launch { observeSingleExercise(id) }
                        }
                    }
                }
                .launchIn(this)
        }
    }

    fun onWidgetsChanged(widgets: List<Widget>) = containerHost.intent(registerIdling = true) {
        // Non-exercise widgets are dropped, as are null or non-numeric ids such as "abc".
        // Duplicate ids collapse into a single job.
        enabledExerciseIds.value = widgets
            .asSequence()
            .filter { it.type == WidgetType.WIDGET_EXERCISE_TYPE }
            .mapNotNull { it.exerciseId?.toLongOrNull() }
            .toSet()
    }

    fun handle(action: Action.ExerciseHistory) = containerHost.intent(registerIdling = true) {
        when (action) {
            is Action.ExerciseHistory.OnTypeSelected -> {
                // No reduce here. The new type reaches the chart through
                // observeExerciseHistoryCurrentType in that exercise's observer.
                dashboardInteractor.setExerciseHistoryCurrentType(action.exerciseId, action.type)
            }

            Action.ExerciseHistory.OnSubscriptionClick -> {
                postSideEffect(
                    Navigation.OpenSubscriptionScreen("S Training As Inap")
                )
            }
        }
    }

    private suspend fun observeSingleExercise(exerciseId: Long) {
        // Loaded once when the observer starts. A null exercise gives an empty title and is passed
        // on to the builder as null.
        val exercise = dashboardInteractor.getHandbookExercise(exerciseId)
        val exerciseTitle = exercise?.title.orEmpty()

        // combine emits nothing until all four flows have emitted at least once. collectLatest
        // then cancels an unfinished build when a newer payload arrives.
        combine(
            dashboardInteractor.observeHasSubscriptionOrTrial(),
            dashboardInteractor.observeExerciseHistoryShowAllWorkouts(exerciseId),
            dashboardInteractor.observeExerciseHistoryCurrentType(exerciseId),
            dashboardInteractor.observeExerciseHistory(exerciseId),
        ) { hasSubscriptionOrTrial, showAllWorkouts, type, history ->
            ExercisePayload(hasSubscriptionOrTrial, showAllWorkouts, type, history)
        }.collectLatest { payload ->
            val newItem: WidgetExerciseHistoryDelegateItem = widgetBuilder.buildDelegateItem(
                exerciseId = exerciseId,
                exerciseHistory = payload.history,
                handbookExercise = exercise,
                instantFormatterFactory = instantFormatterFactory,
                hasSubscriptionOrTrial = payload.hasSubscriptionOrTrial,
                showAllWorkouts = payload.showAllWorkouts,
                currentExerciseHistoryType = payload.currentExerciseHistoryType,
                activeCourseId = dashboardInteractor.getActiveCourseId(),
            )
            // Replaces the state item for this exerciseId on every emission. The active course id
            // is read fresh each time.
            containerHost.subIntent { reduce { state.withExerciseHistory(exerciseId, exerciseTitle, newItem) } }
        }
    }
}
