package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics.MuscleAnalyticsWidgetBuilder
import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Keeps the muscle analytics widget's inputs in MutableStateFlows and keeps a cache of loaded
 * markers per period. Observers, started by startObservers, fill these flows from the domain
 * state, the subscription and the saved period, and they trigger marker loads. One combining
 * observer rebuilds the MUSCLE_MODEL_ANALYTICS widget in ViewState whenever any of its inputs
 * changes.
 */
internal class DashboardMuscleAnalyticsActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val dashboardDomainStateObserver: TrainingDashboardDomainStateObserver,
    internal val musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    private val muscleAnalyticsWidgetBuilder: MuscleAnalyticsWidgetBuilder,
    private val activeUserRepository: ActiveUserRepository,
    internal val musclesModelMarkerMapper: MusclesModelMarkerMapper,
) {

    /**
     * Gathers every input the widget depends on. Each observer copies in only its own field, so
     * updates from different sources do not overwrite each other.
     */
    data class MuscleAnalyticsWidgetState(
        val activeCourseId: Long? = null,
        val allPrileTec: List<WorkoutResult>? = null,
        val isMuscleWidgetEnabled: Boolean = false,
        val hasSubscriptionOrTrial: Boolean = false,
        val isAllCoursesDataEnabled: Boolean = false,
        val selectedPeriod: MusclesAnalyticsPeriod? = null,
        val isMuscleModelInitialized: Boolean = false,
    ) {
        /**
         * Neither isAllCoursesDataEnabled nor isMuscleModelInitialized is checked here. For
         * example, activeCourseId = 5 with an empty results list is not ready, and so is a state
         * whose selectedPeriod is still null.
         */
        val isDataReady: Boolean = activeCourseId != null &&
            allPrileTec?.isNotEmpty() == true &&
            isMuscleWidgetEnabled &&
            hasSubscriptionOrTrial &&
            selectedPeriod != null
    }

    /**
     * A data class, so distinctUntilChanged compares it by value and the widget is rebuilt only
     * when at least one field really differs.
     */
    internal data class InvalidatePayload(
        val isWidgetEnabled: Boolean,
        val hasSubscriptionOrTrial: Boolean,
        val isMuscleMarkersEnabled: Boolean,
        val selectedPeriod: MusclesAnalyticsPeriod,
        val markers: List<MuscleModelMarker>,
        val isMuscleModelInitialized: Boolean,
    )

    /**
     * The source is kept so that reloadMarkersInternal can tell a network load apart from an EMPTY
     * one or one from any other source.
     */
    internal data class MarkersLoadResult(
        val markers: List<MuscleModelMarker>,
        val source: MusclesAnalyticsRepository.DataSource,
    )

    /**
     * Returned by decideMarkersUpdate as two independent flags.
     */
    internal data class MarkersUpdateDecision(
        val shouldClearMarkers: Boolean,
        val shouldReloadMarkers: Boolean,
    )

    // **** СОСТОЯНИЯ ****
    internal val widgetState = MutableStateFlow(emptyState)
    /**
     * Marker cache keyed by period. A successful load replaces the list for its own period only,
     * and entries for other periods stay. The widget reads only the entry for the selected period.
     */
    internal val markersByPeriod = MutableStateFlow<Map<MusclesAnalyticsPeriod, List<MuscleModelMarker>>>(emptyMap())
    /**
     * The value is incremented on each refresh. A StateFlow drops a value equal to the current
     * one, so a new number is what makes each request emit.
     */
    internal val refreshCounter = MutableStateFlow(0L)
    /**
     * Holds the last visibility flag from OnWidgetVisibilityChanged. It is separate from
     * widgetState.isAllCoursesDataEnabled, which comes from the interactor.
     */
    internal val allCoursesDataEnabled = MutableStateFlow(false)

    // **** НАБЛЮДАТЕЛИ ****
    fun startObservers() {
        /**
         * Each call starts its own intent that collects until the container stops. Calling
         * startObservers a second time would add a second collector for every flow.
         */
        invalidateWidgetObserver()
        observeReloadRequests()
        observeDashboardDomainState()
        observeMuscleAnalyticsWidgetState()
        observeSelectedPeriodState()
        observeSubscriptionState()
        observeAllCoursesDataEnabledState()
    }

    // **** ОБРАБОТКА ВХОДЯЩИХ ЗАПРОСОВ ****

    fun handle(action: Action.MuscleAnalytics): Job = containerHost.intent {
        // Runs inside an intent so that handleAction can call reduce and postSideEffect.
        handleAction(action)
    }

    fun onRefreshRequested(): Job = containerHost.intent {
        // observeReloadRequests picks up the new value and reloads the markers only if the data is
        // ready at that moment.
        refreshCounter.update { it + 1 }
    }

    fun onWidgetsChanged(widgets: List<Widget>): Job = containerHost.intent {
        // Updated before the read below, so the decision sees the new flag. The flag is not part
        // of isDataReady, so this alone does not trigger the readiness reload.
        // Only the first muscle analytics widget counts; a list without it leaves the widget
        // disabled. Turning it on makes the data ready, which reloads the markers.
        widgetState.update {
            it.copy(
                isMuscleWidgetEnabled = widgets.firstOrNull { widget -> widget.type == WidgetType.MUSCLE_MODEL_ANALYTICS }?.isEnabled ?: false,
            )
        }
    }

    /**
     * Every branch only writes state or posts a side effect. Any reloads follow from the observers
     * that react to those writes.
     */
    private suspend fun Syntax<ViewState, SideEffect>.handleAction(action: Action.MuscleAnalytics) {
        when (action) {
            Action.MuscleAnalytics.OnMuscleModelInitialized -> {
                widgetState.update { it.copy(isMuscleModelInitialized = true) }
            }

            // The next screen must send OnMuscleModelInitialized again before the widget counts
            // as initialized.
            Action.MuscleAnalytics.OnScreenDestroyed -> {
                widgetState.update { it.copy(isMuscleModelInitialized = false) }
            }

            is Action.MuscleAnalytics.OnWidgetVisibilityChanged -> {
                // Writes to allCoursesDataEnabled, not to widgetState, so this action does not
                // rebuild the widget.
                allCoursesDataEnabled.value = action.isVisible
            }

            // Only the chosen period is saved; observeSelectedPeriodState brings it into the
            // widget state.
            is Action.MuscleAnalytics.OnPeriodSelected -> {
                musclesAnalyticsInteractor.saveLastSelectedPeriod(period = action.period)
            }

            Action.MuscleAnalytics.OnSubscriptionClick -> {
                // The constant label is passed along with the navigation to name this widget as
                // where the subscription screen was opened from.
                postSideEffect(Navigation.OpenSubscriptionScreen("S Dashboard Widget Muscles Model"))
            }
        }
    }

    // **** ПОДПИСЫВАТЕЛИ ****

    private fun observeDashboardDomainState() = containerHost.intent {
        // Maps to a pair and drops repeats, so only a change in the course id or in the results
        // list (compared structurally) reaches widgetState. Other domain fields are ignored.
        dashboardDomainStateObserver.stateFlow()
            .map { it.activeCourseId to it.allPrileTec }
            .distinctUntilChanged()
            .onEach { (activeCourseId, allPrileTec) ->
                widgetState.update { currentState ->
                    currentState.copy(
                        activeCourseId = activeCourseId,
                        allPrileTec = allPrileTec,
                    )
                }
            }
            .collect()
    }

    private fun invalidateWidgetObserver() = containerHost.intent {
        // combine emits only after all three sources have emitted once, then again on every
        // change. A null selectedPeriod shows WEEK with an empty marker list, because the cache is
        // never looked up without a period. The check `== true` turns any value other than true
        // into false.
        combine(
            widgetState,
            markersByPeriod,
            musclesAnalyticsInteractor.observeMuscleMarkersEnabled(),
            transform = { widgetState, markersByPeriod, isMuscleMarkersEnabled ->
                val selectedPeriod = widgetState.selectedPeriod
                InvalidatePayload(
                    isWidgetEnabled = widgetState.isMuscleWidgetEnabled,
                    hasSubscriptionOrTrial = widgetState.hasSubscriptionOrTrial,
                    isMuscleMarkersEnabled = isMuscleMarkersEnabled == true,
                    selectedPeriod = selectedPeriod ?: MusclesAnalyticsPeriod.WEEK,
                    markers = selectedPeriod?.let(markersByPeriod::get) ?: emptyList(),
                    isMuscleModelInitialized = widgetState.isMuscleModelInitialized,
                )
            },
        )
            .distinctUntilChanged()
            .onEach { payload ->
                val widget = muscleAnalyticsWidgetBuilder.execute(
                    isWidgetEnabled = payload.isWidgetEnabled,
                    hasSubscriptionOrTrial = payload.hasSubscriptionOrTrial,
                    isMuscleMarkersEnabled = payload.isMuscleMarkersEnabled,
                    selectedPeriod = payload.selectedPeriod,
                    markers = payload.markers,
                    isMuscleModelInitialized = payload.isMuscleModelInitialized,
                )
                // Replaces only the widget of type MUSCLE_MODEL_ANALYTICS in the view state and
                // leaves the other widgets alone.
                reduce { state.updateWidgetType(WidgetType.MUSCLE_MODEL_ANALYTICS, widget) }
            }
            .collect()
    }

    private fun observeReloadRequests() = containerHost.intent {
        // Readiness is read at the moment each value arrives. A refresh made while the data is not
        // ready is dropped, not queued. The initial 0, received on subscription, goes through the
        // same filter.
        refreshCounter
            .filter { widgetState.value.isDataReady }
            .onEach {
                reloadMarkersInternal()
            }
            .collect()
    }

    private fun observeMuscleAnalyticsWidgetState() = containerHost.intent {
        // Reloads only when readiness changes from false to true. For example, if the subscription
        // arrives last, the readiness flips and one load runs. Later period changes keep it true,
        // so observeSelectedPeriodState handles those loads.
        widgetState
            .map { it.isDataReady }
            .distinctUntilChanged()
            .onEach { isDataReady ->
                if (isDataReady) {
                    reloadMarkersInternal()
                }
            }
            .collect()
    }

    private fun observeSelectedPeriodState() = containerHost.intent {
        // The period saved by OnPeriodSelected comes back here into the widget state.
        musclesAnalyticsInteractor.observeLastSelectedPeriod()
            .distinctUntilChanged()
            .onEach { period ->
                widgetState.update { it.copy(selectedPeriod = period) }
                // Skips the network when the data is not ready or the period is already cached.
                // For example, going WEEK, then MONTH, then back to WEEK loads WEEK only once;
                // after that only a refresh reloads it.
                if (!widgetState.value.isDataReady || markersByPeriod.value.containsKey(period)) {
                    return@onEach
                }
                reloadMarkersInternal()
            }
            .collect()
    }

    private fun observeSubscriptionState() = containerHost.intent {
        // Repeated equal values are dropped; the widget shows locked without a subscription or trial.
        dashboardInteractor.observeHasSubscriptionOrTrial()
            .distinctUntilChanged()
            .onEach { hasSubscriptionOrTrial ->
                widgetState.update { it.copy(hasSubscriptionOrTrial = hasSubscriptionOrTrial) }
            }
            .collect()
    }

    private fun observeAllCoursesDataEnabledState() = containerHost.intent {
        // There is no distinctUntilChanged here. An emission that leaves the state equal is still
        // dropped, because MutableStateFlow ignores a value equal to the current one.
        musclesAnalyticsInteractor
            .observeAllCoursesDataEnabled()
            .onEach { isAllCoursesDataEnabled ->
                widgetState.update { it.copy(isAllCoursesDataEnabled = isAllCoursesDataEnabled) }
            }
            .collect()
    }

    // **** ЛОГИКА ****

    // true when there is nothing to load or the markers came from the network
    internal suspend fun reloadMarkersInternal(): Boolean {
        // Takes one snapshot, so the period and readiness are checked against the same state even
        // if other observers update widgetState during the load.
        val widgetStateValue = widgetState.value
        val period = widgetStateValue.selectedPeriod ?: return true
        if (!widgetStateValue.isDataReady) return true

        // A failure is logged and swallowed, and the cache keeps the earlier list for that period.
        // On success, only this period's entry is replaced.
        val loadResult = loadSelectedPeriodMarkers(period)
            .onFailure { Timber.w(it, "Failed to load dashboard muscle analytics markers") }
            .onSuccess { result ->
                markersByPeriod.update { it + (period to result.markers) }
            }
        // Gives false for a failed load and for any source other than NETWORK, EMPTY included.
        // Gives true early when there is no period or the data is not ready.
        return loadResult.getOrNull()?.source == MusclesAnalyticsRepository.DataSource.NETWORK
    }

    private suspend fun loadSelectedPeriodMarkers(
        period: MusclesAnalyticsPeriod,
    ): Result<MarkersLoadResult> {
        // Exceptions from fetchMarkers come back as a failed Result, which the caller logs.
        return coRunCatching {
            fetchMarkers(period)
        }
    }

    private suspend fun fetchMarkers(period: MusclesAnalyticsPeriod): MarkersLoadResult {
        val widgetStateValue = widgetState.value
        // Checks again on the snapshot, because the state may have changed since the caller's
        // check. The values found are not passed to the interactor.
        val workouts = widgetStateValue.allPrileTec?.takeIf { it.isNotEmpty() } ?: return MarkersLoadResult(
            markers = emptyList(),
            source = MusclesAnalyticsRepository.DataSource.EMPTY,
        )
        val activeCourseId = widgetStateValue.activeCourseId ?: return MarkersLoadResult(
            markers = emptyList(),
            source = MusclesAnalyticsRepository.DataSource.EMPTY,
        )

        // The interactor reads the active course and its results itself.
        val result = musclesAnalyticsInteractor.getPeriodAnalyticsFullFetchResult(period)

        // Only the model muscles of the fetched data are mapped into markers. The source is passed
        // through unchanged.
        return MarkersLoadResult(
            markers = musclesModelMarkerMapper.map(result.data.modelMuscles),
            source = result.source,
        )
    }

    /**
     * The mode counts as changed only when the model is not initialized and the data is not
     * restricted to own. For example, (true, false, false) gives clear = true and reload = true.
     * With an initialized model, both are false.
     */
    private fun decideMarkersUpdate(
        periodHasMarkers: Boolean,
        isMuscleModelInitialized: Boolean,
        isRestrictedToOwn: Boolean,
    ): MarkersUpdateDecision {
        val hasMarkerModeChanged = !isMuscleModelInitialized && !isRestrictedToOwn
        val shouldClearMarkers = periodHasMarkers && hasMarkerModeChanged
        val shouldReloadMarkers = hasMarkerModeChanged
        return MarkersUpdateDecision(
            shouldClearMarkers = shouldClearMarkers,
            shouldReloadMarkers = shouldReloadMarkers,
        )
    }

    internal companion object {
        /**
         * Every field is at its default of null or false, so isDataReady starts out false and no
         * load runs until the observers fill the state.
         */
        val emptyState = MuscleAnalyticsWidgetState()
    }

}
