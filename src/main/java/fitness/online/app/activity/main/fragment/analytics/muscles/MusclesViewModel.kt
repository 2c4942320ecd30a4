/*
 * Drives a muscle-analytics screen through an Orbit MVI container by keeping a mutable domain
 * state flow and mapping it to view state on every change. Load requests for a period pass through
 * a shared flow to a collector that fetches the analytics data. On creation it starts long-lived
 * intents: state mapping, load collection, selected muscle group and subscription collectors, and
 * a block that reloads the last selected period. Failures clear the loading flag, show an error
 * dialog and yield empty analytics.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MusclesViewModel(
    private val uiMapper: MusclesUiMapper,
    internal val analyticsInteractor: MusclesAnalyticsInteractor,
    internal val subscriptionHelper: SubscriptionHelperFacade,
    private val dialogShower: DialogShower
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Starts in loading mode with the last-workout tab and period, list charts and a standard pie
     * chart. Subscription status is read once, at construction.
     */
    internal val state = MutableStateFlow(
        DomainState(
            true,
            MuscleModelPeriodTab.LAST_WORKOUT,
            false,
            false,
            false,
            null,
            MusclePieChartType.STANDARD,
            MuscleChartsViewType.LIST,
            MusclesAnalyticsPeriod.LAST_WORKOUT,
            null,
            null,
            subscriptionHelper.subscriptionHelper.hasSubscription()
        )
    )

    /**
     * The one extra buffer slot lets a single request wait while the collector is busy, so the
     * emitter does not suspend.
     */
    internal val loadRequests = MutableSharedFlow<AnalyticsLoadRequest>(extraBufferCapacity = 1)
    internal fun currentState() = state.value

    override val container = container<ViewState, SideEffect>(
        initialState = uiMapper.map(currentState()),
        onCreate = {
            intent {
                // collectLatest cancels a mapping still in progress when a newer domain state
                // arrives, so the view state follows the latest one.
                this@MusclesViewModel.state.collectLatest {
                    val newState = uiMapper.map(it)
                    reduce { newState }
                }
            }

            intent {
                collectAnalyticsLoads()
            }

            intent {
                collectSelectedMuscleGroupIds()
            }

            intent {
                collectSubscriptionChanges()
            }

            intent {
                // Each run reads the stored period and starts a load for it.
                repeatOnSubscription {
                    val lastSelectedPeriod = analyticsInteractor.getLastSelectedPeriod()
                    triggerLoad(lastSelectedPeriod)
                }
            }
        }
    )

    fun dispatchAction(action: Action) = intent {
        DispatchActionLambda(action, this@MusclesViewModel)()
    }

    /**
     * Loading is set before the request is emitted, so progress appears before the collector picks
     * the request up.
     */
    internal fun triggerLoad(period: MusclesAnalyticsPeriod) = intent {
        showLoading()
        loadRequests.emit(AnalyticsLoadRequest(period))
    }

    /**
     * Loading is cleared before the dialog is shown, so the screen does not stay stuck in
     * progress.
     */
    internal suspend fun handleError(error: Throwable) {
        state.update {
            it.copy(isLoading = false)
        }
        dialogShower.showError(error)
    }

    /**
     * Errors are handled and replaced by MuscleAnalyticsFull.empty(), so a result is always
     * returned, and the flags are read fresh on each call. For example, a missing widget list
     * makes the widget flag false through the == true check, and a null all-courses setting
     * becomes false.
     */
    internal suspend fun loadAnalyticsData(request: AnalyticsLoadRequest): AnalyticsLoadResult {
        val analyticsData = coRunCatching {
            LoadAnalyticsDataAnalyticsDataLambda(this, request)()
        }.getOrElse {
            handleError(it)
            MuscleAnalyticsFull.empty()
        }

        return AnalyticsLoadResult(
            period = request.period,
            analyticsData = analyticsData,
            isMuscleMarkersEnabled = analyticsInteractor.isMuscleMarkersEnabled(),
            isMuscleModelWidgetEnabled = MobileWidgetsHelper.getUserMobileWidgets()
                ?.isWidgetEnabled(WidgetType.MUSCLE_MODEL_ANALYTICS) == true,
            isAllCoursesDataEnabled = analyticsInteractor.storage.isAllCoursesDataEnabled ?: false
        )
    }

    internal fun showLoading() {
        state.update {
            it.copy(isLoading = true)
        }
    }

    data class AnalyticsLoadRequest(
        val period: MusclesAnalyticsPeriod
    )

    data class AnalyticsLoadResult(
        val period: MusclesAnalyticsPeriod,
        val analyticsData: MuscleAnalyticsFull,
        val isMuscleMarkersEnabled: Boolean,
        val isMuscleModelWidgetEnabled: Boolean,
        val isAllCoursesDataEnabled: Boolean
    )
}
