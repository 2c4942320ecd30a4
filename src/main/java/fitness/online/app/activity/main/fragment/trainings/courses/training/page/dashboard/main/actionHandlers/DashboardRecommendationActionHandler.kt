/*
 * Keeps the training dashboard's recommendation item in the Orbit state in step with three inputs:
 * whether the advices widget is enabled, guest status and the current training advices.
 * onWidgetsChanged writes the enabled flag into a shared state flow. The subscription started by
 * onInit combines that flag with the interactor's two streams and rebuilds or clears the item on
 * each distinct change.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingRecommendationWidgetBuilder
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.orbitmvi.orbit.ContainerHost

class DashboardRecommendationActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val recommendationWidgetBuilder: TrainingRecommendationWidgetBuilder,
    private val dashboardInteractor: TrainingDashboardInteractor,
) {

    /**
     * Starts false, so the recommendation item stays cleared until onWidgetsChanged reports an
     * enabled advices widget.
     */
    private val enabledFlow = MutableStateFlow(false)

    fun onInit() = containerHost.intent(true) {
        // The combined collection runs only while the container has subscribers and restarts on
        // resubscription.
        repeatOnSubscription {
            // Emits nothing until all three flows have each produced a value, then emits again
            // whenever any one of them changes.
            combine(
                enabledFlow,
                dashboardInteractor.observeGuestAccount(),
                dashboardInteractor.observeTrainingAdvices()
            ) { isEnabled, isGuest, advices ->
                RecommendationPayload(
                    isEnabled = isEnabled,
                    advices = advices,
                    isGuest = isGuest,
                )
            }
                .distinctUntilChanged()
                .collectLatest { payload ->
                    containerHost.subIntent {
                        // When the widget is disabled, the item is removed and the builder is not
                        // called.
                        if (!payload.isEnabled) {
                            reduce { state.replaceDashboardRecommendationItem(null) }
                            return@subIntent
                        }

                        val item = recommendationWidgetBuilder.buildDelegateItem(
                            advices = payload.advices,
                            isGuest = payload.isGuest,
                        )

                        reduce { state.replaceDashboardRecommendationItem(item) }
                    }
                }
        }
    }

    fun onWidgetsChanged(widgets: List<Widget>) = containerHost.intent(true) {
        // This is false when no ADVICES widget is present or its isEnabled is not true.
        val isEnabled = widgets
            .firstOrNull { it.type == WidgetType.ADVICES }
            ?.isEnabled == true

        enabledFlow.value = isEnabled
    }

    /**
     * Data-class equality lets distinctUntilChanged skip rebuilding when an identical combination
     * arrives again.
     */
    data class RecommendationPayload(
        val isEnabled: Boolean,
        val isGuest: Boolean,
        val advices: List<TrainingAdvice>,
    )

}
