/*
 * Keeps the dashboard's workout chart widgets in step with domain data and user settings through
 * an Orbit container. startObserving starts two subscription-scoped intents. The first copies the
 * active course id and workout results from the domain observer into prileTecState. The second
 * combines that state with the enabled widget types, subscription status and per-type show-all
 * flags, then rebuilds the chart items in the view state. onWidgetsChanged feeds
 * enabledWidgetTypes, and handle turns user actions into navigation side effects.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutChartWidgetBuilder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart.WorkoutDataPack
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.formatter.InstantFormatterFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitExperimental

@OptIn(ExperimentalCoroutinesApi::class, OrbitExperimental::class)
class DashboardWorkoutsActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val domainStateObserver: TrainingDashboardDomainStateObserver,
    private val workoutChartWidgetBuilder: WorkoutChartWidgetBuilder,
    private val instantFormatterFactory: InstantFormatterFactory,
) {
    /**
     * Holds only the work-result widget types present on the dashboard; it starts empty, so every
     * pass removes the workout widgets until onWidgetsChanged supplies a type.
     */
    private val enabledWidgetTypes = MutableStateFlow<Set<WidgetType>>(emptySet())
    /**
     * Its default has a null course id, so before the domain observer emits, the rebuild below
     * treats the course as absent.
     */
    private val prileTecState = MutableStateFlow(PrileTecDomainState())

    fun startObserving() {
        containerHost.intent {
            // Collection runs only while the container has subscribers and starts again on each
            // resubscription.
            repeatOnSubscription {
                domainStateObserver.stateFlow()
                    .map {
                        // Only the two fields used here are kept, so with data class equality and
                        // distinctUntilChanged, other domain changes cause no rebuild.
                        PrileTecDomainState(
                            courseId = it.activeCourseId,
                            allPrileTec = it.allPrileTec,
                        )
                    }
                    .distinctUntilChanged()
                    .collectLatest { prileTecState.value = it }
            }
        }

        containerHost.intent {
            repeatOnSubscription {
                // Starts with the currently known subscription state before further updates arrive
                val hasSubscriptionFlow = dashboardInteractor.observeHasSubscriptionOrTrial()
                    .onStart {
                        emit(dashboardInteractor.subscriptionHelper.state.value.hasSubscriptionOrTrial)
                    }

                // flatMapLatest cancels the old per-type subscriptions whenever the type set
                // changes; for {A, B} it emits a map such as {A=true, B=false}.
                val showAllWorkoutsByTypeFlow = enabledWidgetTypes
                    .flatMapLatest { widgetTypes ->
                        if (widgetTypes.isEmpty()) {
                            // An empty set still yields one empty map, so the outer combine is not
                            // left waiting on this source.
                            flowOf(emptyMap<WidgetType, Boolean>())
                        } else {
                            combine(
                                widgetTypes
                                    .map { type ->
                                        dashboardInteractor.observeWorkoutChartShowAllWorkouts(type)
                                            .map { type to it }
                                    }
                            ) { it.toMap() }
                        }
                    }
                    .distinctUntilChanged()

                // combine emits once all four sources have a value and again on any change;
                // collectLatest cancels a rebuild still running when a newer payload arrives.
                combine(
                    prileTecState,
                    enabledWidgetTypes,
                    hasSubscriptionFlow,
                    showAllWorkoutsByTypeFlow,
                ) { prileTecState, enabledWidgetTypes, hasSubscriptionOrTrial, showAllWorkoutsByType ->
                    WorkoutsPayload(
                        activeCourseId = prileTecState.courseId,
                        enabledWorkoutWidgetTypes = enabledWidgetTypes,
                        hasSubscriptionOrTrial = hasSubscriptionOrTrial,
                        showAllWorkoutsByType = showAllWorkoutsByType,
                        prileTecRecordsAll = prileTecState.allPrileTec.orEmpty(),
                    )
                }
                    .collectLatest { (activeCourseId, enabledWorkoutWidgetTypes, hasSubscriptionOrTrial, showAllWorkoutsByType, allPrileTec) ->
                        containerHost.subIntent {
                            // Every workout type is removed before new items are added, so types
                            // disabled since the last pass disappear.
                            val allWorkouts = MobileWidgets.workResultsWidgets

                            // With no active course or no enabled type, the only change is
                            // removing all workout widgets.
                            val payload = if (activeCourseId == null || enabledWorkoutWidgetTypes.isEmpty()) {
                                null
                            } else {
                                // The pack carries both the full result list and the subset for
                                // the active course.
                                val courseWorkoutRecords = allPrileTec.filter { it.courseId == activeCourseId }
                                WorkoutDataPack(
                                    allPrileTec,
                                    courseWorkoutRecords,
                                )
                            }

                            if (payload == null) {
                                reduce { state.removeWidgetTypes(allWorkouts) }
                            } else {
                                // One item is built per enabled type. A type missing from the
                                // observed map falls back to the synchronous getter; with enabled
                                // {A, B} and map {A=true}, B uses the getter.
                                val widgetItems = enabledWorkoutWidgetTypes.associateWith { widgetType ->
                                    workoutChartWidgetBuilder.buildDelegateItem(
                                        widgetType,
                                        instantFormatterFactory,
                                        payload,
                                        hasSubscriptionOrTrial,
                                        showAllWorkoutsByType[widgetType]
                                            ?: dashboardInteractor.getWorkoutChartShowAllWorkouts(widgetType),
                                    )
                                }
                                reduce {
                                    // Removal and insertion happen in one reduce, so the state
                                    // changes in a single step.
                                    state.removeWidgetTypes(allWorkouts).updateWidgetTypes(widgetItems)
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Each action runs as its own intent; the returned Job lets the caller wait for or cancel it.
     */
    fun handle(action: Action.Workouts): Job = containerHost.intent {
        when (action) {
            is Action.Workouts.OnWorkoutMarkerClicked -> {
                // The marker's workout guid is sent as a one-element list.
                postSideEffect(
                    Navigation.ShowPrileTec(
                        listOf(action.workoutGuid)
                    )
                )
            }

            is Action.Workouts.OnSubscriptionClick -> {
                postSideEffect(
                    Navigation.OpenSubscriptionScreen(
                        "S Training As Inap"
                    )
                )
            }
        }
    }

    /**
     * Duplicate widgets collapse into the set, and an equal set does not re-trigger the StateFlow
     * collectors.
     */
    fun onWidgetsChanged(widgets: List<Widget>): Job = containerHost.intent {
        val workResultsWidgetTypes = MobileWidgets.workResultsWidgets.toSet()
        enabledWidgetTypes.value = widgets
            .asSequence()
            .filter { it.type in workResultsWidgetTypes }
            .map { it.type }
            .toSet()
    }

    /**
     * Fields are read back by position in the destructuring in startObserving, so their order must
     * match it.
     */
    private data class WorkoutsPayload(
        val activeCourseId: Long?,
        val enabledWorkoutWidgetTypes: Set<WidgetType>,
        val hasSubscriptionOrTrial: Boolean,
        val showAllWorkoutsByType: Map<WidgetType, Boolean>,
        val prileTecRecordsAll: List<WorkoutResult>
    )

    /**
     * A null allPrileTec becomes an empty list when the payload is built.
     */
    private data class PrileTecDomainState(
        val courseId: Long? = null,
        val allPrileTec: List<WorkoutResult>? = null,
    )
}
