/*
 * Holds the muscles tab state as one immutable value, starting with a progress bar, no model
 * state, no subscription and no analytics.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager

data class DomainState(
    val loadingState: LoadingStateType = LoadingStateType.ProgressBar,
    val muscleModelState: MuscleModelViewManager.InitState? = null,
    val hasSubscription: Boolean = false,
    val analyticsData: MuscleAnalyticsFull? = null
)
