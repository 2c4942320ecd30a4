/*
 * Drives the dashboard's muscle-group and exercise-type pie-chart widgets through an Orbit
 * container host. onWidgetsChanged publishes which of these two types are enabled into a state
 * flow. observeUserStatsWidgetState combines that set with the subscription flag to decide whether
 * user statistics are observed at all. It then merges, for each of the two types, stats, legend
 * and background settings into a payload, which applyUserStatsWidgetState turns into a delegate
 * item or clears from the view state. handle reacts to tab selection and subscription clicks
 * coming from these widgets.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.piechart.PieChartWidgetBuilder
import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.emptyString
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*
import org.orbitmvi.orbit.ContainerHost

/**
 * A class that contains all the logic for [WidgetType.MUSCLE_GROUP] and [WidgetType.EXERCISES_TYPE] widgets.
 */
class DashboardUserStatsActionHandler constructor(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val pieChartWidgetBuilder: PieChartWidgetBuilder
) {
    /**
     * Only these two types survive onWidgetsChanged, and each gets its own combined stream in
     * observeUserStatsWidgetState.
     */
    private val enabledWidgetTypes: Set<WidgetType> = setOf(
        WidgetType.MUSCLE_GROUP,
        WidgetType.EXERCISES_TYPE
    )

    /**
     * Enabled subset of enabledWidgetTypes, written by onWidgetsChanged; it starts empty, so no
     * statistics are observed until a widget list with an enabled supported type arrives.
     */
    private val widgetTypesState: MutableStateFlow<Set<WidgetType>> =
        MutableStateFlow(setOf())


    fun observeUserStatsWidgetState() {
        containerHost.intent {
            // The block restarts each time the container gains subscribers; coroutineScope ties
            // every flow launched below to that run, so all of them stop together.
            repeatOnSubscription {
                coroutineScope {

                    // The subscription helper's current value seeds the state flow, so the
                    // combines below have a flag at once instead of waiting for the first upstream
                    // emission.
                    val hasSubscriptionOrTrialState = dashboardInteractor.observeHasSubscriptionOrTrial()
                        .stateIn(
                            scope = this,
                            started = SharingStarted.WhileSubscribed(5_000L),
                            initialValue = dashboardInteractor.subscriptionHelper.state.value.hasSubscriptionOrTrial
                        )

                    // Statistics are observed only while the user has a subscription or trial and
                    // at least one supported widget is enabled. Example: enabled set
                    // {MUSCLE_GROUP} without a subscription gives false, so null is emitted.
                    val userStatsOrNullState = combine(
                        widgetTypesState,
                        hasSubscriptionOrTrialState
                    ) { widgetTypes, hasSubscriptionOrTrial ->
                        hasSubscriptionOrTrial && widgetTypes.isNotEmpty()
                    }
                        .distinctUntilChanged()
                        .transformLatest { canObserve ->
                            if (canObserve) {
                                // transformLatest cancels this collection as soon as canObserve
                                // changes, so stats stop arriving once the condition turns false.
                                emitAll(dashboardInteractor.observeUserStats())
                            } else {
                                // With null stats, applyUserStatsWidgetState builds the chart from
                                // an empty list rather than keeping earlier statistics.
                                emit(null)
                            }
                        }
                        .distinctUntilChanged()
                        .shareIn(
                            this,
                            started = SharingStarted.WhileSubscribed(5_000L),
                            replay = 1
                        )

                    // Both widget streams collect these same shared flows, so the stats are
                    // observed once rather than once per widget type; replay of 1 hands the latest
                    // value to each new collector.
                    val shared = SharedStreams(
                        hasSubscriptionOrTrial = hasSubscriptionOrTrialState,
                        userStatsOrNull = userStatsOrNullState
                    )

                    // One stream per type; distinctUntilChanged on the payload means a rebuild
                    // happens only when a field relevant to that widget actually changes.
                    enabledWidgetTypes.forEach { widgetType ->

                        combine(
                            dashboardInteractor.observePieChartDrawLegend(widgetType).distinctUntilChanged(),
                            dashboardInteractor.observePieChartDrawBackground(widgetType).distinctUntilChanged(),
                            shared.userStatsOrNull,
                            widgetTypesState,
                            shared.hasSubscriptionOrTrial
                        ) { drawLegend, drawBackground, userStats, widgetTypes, hasSubscriptionOrTrial ->
                            UserStatsPayload(
                                widgetType = widgetType,
                                userStats = userStats,
                                drawLegend = drawLegend,
                                drawBackground = drawBackground,
                                enabledTypes = widgetTypes,
                                hasSubscriptionOrTrial = hasSubscriptionOrTrial
                            )
                        }
                            .distinctUntilChanged()
                            .onEach { payload ->
                                applyUserStatsWidgetState(payload)
                            }
                            .launchIn(this)
                    }
                }
            }
        }
    }


    fun handle(action: Action): Job =
        containerHost.intent(registerIdling = true) {
            when (action) {
                is Action.UserStatsWidget.OnStatsTabSelected -> {
                    // The chosen tab is stored before the state update, so later rebuilds in
                    // applyUserStatsWidgetState read it back through getPieChartCurrentType and
                    // keep the selection.
                    dashboardInteractor.setPieChartCurrentType(
                        action.widgetType,
                        action.userStatType
                    )

                    // If the item is missing or not a pie item, updatedPayload is null and null is
                    // what updateWidgetType receives.
                    val currentDelegateItem =
                        state.widgetDelegateItems[action.widgetType] as? WidgetPieDelegateItem
                    val updatedPayload: WidgetPieDelegateItem? = currentDelegateItem?.copy(
                        currentUserStatType = action.userStatType
                    )

                    reduce {
                        state.updateWidgetType(action.widgetType, updatedPayload)
                    }
                }

                is Action.UserStatsWidget.OnSubscriptionClick -> {
                    // Both supported types share one analytics source; any other type falls back
                    // to emptyString().
                    val source = when (action.widgetType) {
                        WidgetType.MUSCLE_GROUP,
                        WidgetType.EXERCISES_TYPE -> "S Dashboard Widget Muscles Chart"

                        else -> emptyString()
                    }

                    postSideEffect(
                        Navigation.OpenSubscriptionScreen(
                            analyticsEvent = source
                        )
                    )
                }

                else -> {}
            }
        }


    /**
     * Disabled widgets and unsupported types are dropped, and duplicates collapse in the set.
     * Example: enabled MUSCLE_GROUP listed twice plus a disabled EXERCISES_TYPE gives
     * {MUSCLE_GROUP}.
     */
    fun onWidgetsChanged(widgets: List<Widget>) {
        val widgetTypes = widgets.asSequence()
            .filter { widget -> widget.isEnabled }
            .map { widget -> widget.type }
            .filter { widgetType ->
                enabledWidgetTypes.contains(widgetType)
            }
            .toSet()

        // MutableStateFlow skips values equal to the current one, so an unchanged set triggers no
        // recombination.
        widgetTypesState.value = widgetTypes
    }


    private suspend fun applyUserStatsWidgetState(payload: UserStatsPayload) {
        containerHost.subIntent {
            val widgetType = payload.widgetType

            // A type outside the enabled set is cleared by passing null to updateWidgetType, and
            // nothing is built for it.
            if (!payload.enabledTypes.contains(widgetType)) {
                reduce {
                    state.updateWidgetType(widgetType, null)
                }
                return@subIntent
            }
            // Picks the statistics matching the widget; null stats become an empty list below, so
            // a chart is still built, for example without a subscription.
            val willBuildUserStats = when (widgetType) {
                WidgetType.EXERCISES_TYPE -> payload.userStats?.exerciseTypeStats
                WidgetType.MUSCLE_GROUP -> payload.userStats?.muscleGroupStats
                else -> error("Unsupported widget type $widgetType ")
            }

            val widgetDelegateItem =
                pieChartWidgetBuilder.buildDelegateItem(
                    pieChartType = widgetType,
                    drawLegend = payload.drawLegend,
                    drawBackground = payload.drawBackground,
                    currentPieChartType = dashboardInteractor.getPieChartCurrentType(widgetType),
                    userStats = willBuildUserStats?.toList() ?: listOf(),
                    hasSubscriptionOrTrial = payload.hasSubscriptionOrTrial
                )

            reduce {
                state.updateWidgetType(widgetType, widgetDelegateItem)
            }
        }
    }


    /**
     * Groups the two flows that every per-type widget stream collects.
     */
    data class SharedStreams(
        val hasSubscriptionOrTrial: StateFlow<Boolean>,
        val userStatsOrNull: Flow<UserWorkoutStatistics?>
    )

    /**
     * Everything needed to rebuild one widget; as a data class it compares by value, which lets
     * distinctUntilChanged drop payloads equal to the previous one.
     */
    data class UserStatsPayload(
        val widgetType: WidgetType,
        val userStats: UserWorkoutStatistics?,
        val drawLegend: Boolean,
        val drawBackground: Boolean,
        val enabledTypes: Set<WidgetType>,
        val hasSubscriptionOrTrial: Boolean
    )
}
