/*
 * Compares the previous and current widget states of each pair and emits one decision on whether
 * the stored markers must be cleared and whether they must be reloaded.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import kotlinx.coroutines.flow.FlowCollector

internal class MuscleWidgetStateMapCollector(
    private val downstream: FlowCollector<DashboardMuscleAnalyticsActionHandler.MarkersUpdateDecision>,
    handler: DashboardMuscleAnalyticsActionHandler,
) : FlowCollector<
    Pair<
        DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
        DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
    >,
    > {

    override suspend fun emit(
        value: Pair<
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
            DashboardMuscleAnalyticsActionHandler.MuscleAnalyticsWidgetState,
            >,
    ) {
        val previous = value.first
        val current = value.second
        // A difference in any of these six fields counts as a change; other fields, such as
        // isDataReady, are not compared.
        val stateHasChanged = listOf(
            previous.activeCourseId != current.activeCourseId,
            previous.isAllCoursesDataEnabled != current.isAllCoursesDataEnabled,
            previous.allPrileTec != current.allPrileTec,
            previous.isMuscleWidgetEnabled != current.isMuscleWidgetEnabled,
            previous.hasSubscriptionOrTrial != current.hasSubscriptionOrTrial,
            previous.selectedPeriod != current.selectedPeriod,
        ).any { it }
        // Clearing is needed when the course scope changes or when the current state cannot show
        // markers at all, whether or not anything else changed.
        val shouldClear = listOf(
            previous.activeCourseId != current.activeCourseId,
            previous.isAllCoursesDataEnabled != current.isAllCoursesDataEnabled,
            !current.isMuscleWidgetEnabled,
            !current.hasSubscriptionOrTrial,
            current.allPrileTec.isNullOrEmpty(),
        ).any { it }
        // Example: only selectedPeriod differs, and the widget is enabled, access exists and
        // allPrileTec is non-empty. Then shouldClear is false, and the reload happens only if
        // isDataReady.
        downstream.emit(
            DashboardMuscleAnalyticsActionHandler.MarkersUpdateDecision(
                shouldClearMarkers = shouldClear,
                shouldReloadMarkers = current.isDataReady && stateHasChanged,
            ),
        )
    }
}
