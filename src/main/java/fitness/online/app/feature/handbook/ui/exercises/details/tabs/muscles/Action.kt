/*
 * Defines the events for the exercise muscles tab: a muscle model init state change, two subscribe
 * taps, and screen teardown.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager

sealed interface Action {
    data class MuscleModelViewStateChanged(val state: MuscleModelViewManager.InitState) : Action
    data object SubscribeOnChartClicked : Action
    data object SubscribeOnModelClicked : Action
    data object ScreenDestroyed : Action
}
