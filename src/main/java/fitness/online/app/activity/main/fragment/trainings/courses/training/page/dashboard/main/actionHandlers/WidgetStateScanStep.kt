/*
 * Defines the accumulator that scan uses to keep a sliding window of two widget states.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

internal fun interface WidgetStateScanStep {

    fun step(
        previousAndCurrent: Pair<
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
            >,
        next: DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
    ): Pair<
        DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
        DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
        >

    companion object {

        // Drops the older state and moves the newer one into first place: (A, B) with next C gives
        // (B, C), so each pair holds consecutive states.
        val instance: WidgetStateScanStep = WidgetStateScanStep { previousAndCurrent, next ->
            previousAndCurrent.second to next
        }
    }
}
