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
    private val musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val dialogShower: DialogShower
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    private val domainState = MutableStateFlow(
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
            subscriptionHelperFacade.subscriptionHelper.hasSubscription()
        )
    )

    /**
     * With no replay, a request emitted while nothing collects this flow is dropped. The single
     * buffer slot lets triggerLoad hand one request off without waiting for observeAnalyticsData
     * to finish the previous one.
     */
    private val loadRequests = MutableSharedFlow<AnalyticsLoadRequest>(extraBufferCapacity = 1)
    private fun currentState() = domainState.value

    override val container = container<ViewState, SideEffect>(
        initialState = uiMapper.map(currentState()),
        onCreate = {
            intent {
                // collectLatest drops an unfinished map/reduce when a newer domain state arrives,
                // so only the latest state reaches the view.
                domainState.collectLatest {
                    val newState = uiMapper.map(it)
                    reduce { newState }
                }
            }

            intent {
                observeAnalyticsData(loadRequests)
            }

            intent {
                observeSelectedMuscleGroupIds()
            }

            intent {
                observeSubscriptionChanges()
            }

            intent {
                // Runs each time the UI starts observing the container, so a returning screen
                // reloads using the stored period.
                repeatOnSubscription {
                    val lastSelectedPeriod = musclesAnalyticsInteractor.getLastSelectedPeriod()
                    triggerLoad(lastSelectedPeriod)
                }
            }
        }
    )

    fun dispatchAction(action: Action) = intent {
        handleAction(action, musclesAnalyticsInteractor, subscriptionHelperFacade, loadRequests)
    }

    private fun triggerLoad(period: MusclesAnalyticsPeriod) = intent {
        // Loading is flagged before the request is queued, so the view shows it even while the
        // load is waiting in the buffer.
        showLoading()
        loadRequests.emit(AnalyticsLoadRequest(period))
    }

    private suspend fun handleError(error: Throwable) {
        domainState.update {
            it.copy(isLoading = false)
        }
        dialogShower.showError(error)
    }

    private suspend fun loadAnalyticsData(request: AnalyticsLoadRequest): AnalyticsLoadResult {
        val analyticsData = coRunCatching {
            fetchAnalyticsData(request)
        }.getOrElse {
            handleError(it)
            MuscleAnalyticsFull.empty()
        }

        return AnalyticsLoadResult(
            period = request.period,
            analyticsData = analyticsData,
            isMuscleMarkersEnabled = musclesAnalyticsInteractor.isMuscleMarkersEnabled(),
            isMuscleModelWidgetEnabled = MobileWidgetsHelper.getUserMobileWidgets()
                ?.isWidgetEnabled(WidgetType.MUSCLE_MODEL_ANALYTICS) == true,
            isAllCoursesDataEnabled = musclesAnalyticsInteractor.settings.isAllCoursesDataEnabled() ?: false
        )
    }

    private fun showLoading() {
        domainState.update {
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
