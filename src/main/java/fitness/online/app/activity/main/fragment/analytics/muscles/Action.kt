/*
 * Lists the user intents the muscle analytics screen can send, as a sealed interface. Objects
 * stand for refresh, destroy and click events, and data classes carry a chosen tab, a view type, a
 * model view init state or an on/off flag.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager

sealed interface Action {

    data object ScreenRefreshed: Action

    data object ScreenDestroyed: Action

    data object PieChartClickedWhenLocked: Action

    data object MuscleGroupPercentagesClicked: Action

    data class PeriodTabChanged(val tab: MuscleModelPeriodTab): Action

    data class PieChartTabChanged(val tab: MusclePieChartType): Action

    data class ViewTypeChanged(val viewType: MuscleChartsViewType): Action

    /**
     * Carries the init state reported by MuscleModelViewManager.
     */
    data class MuscleModelViewStateChanged(
        val state: MuscleModelViewManager.InitState
    ): Action

    data class SetMuscleModelWidgetEnabled(val isEnabled: Boolean): Action

    data class SetMuscleMarkersEnabled(val isEnabled: Boolean): Action

    data class SetAllCoursesDataEnabled(val isEnabled: Boolean): Action

    data object ModelSubscribeClicked: Action

    data object MuscleGroupSelectionItemClicked: Action
}
