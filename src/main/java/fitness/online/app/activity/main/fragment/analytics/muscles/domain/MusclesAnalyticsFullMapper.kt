/*
 * Joins raw muscle analytics with a muscle lookup by id and a muscle hierarchy into one combined
 * analytics result.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.core.domain.model.analytics.MusclesAnalytics

class MusclesAnalyticsFullMapper {

    fun map(
        analytics: MusclesAnalytics,
        muscles: Map<Int, Muscle>,
        musclesHierarchy: List<Muscle>,
    ): MuscleAnalyticsFull {
        // Entries whose muscleId has no match in the lookup are dropped, e.g. ids 1 and 7 with
        // only 1 known yield one entry.
        val muscleAnalytics = analytics.muscles.mapNotNull { groupAnalytics ->
            muscles[groupAnalytics.muscleId]?.let {
                MuscleGroupAnalyticsFull(it, groupAnalytics.percentage)
            }
        }
        // The hierarchy list is passed through unchanged.
        val hierarchy = musclesHierarchy
        // associate keeps the last percentage when a muscleId repeats in the pie chart.
        val pieChart = analytics.pieChart.associate {
            it.muscleId to it.percentage
        }
        return MuscleAnalyticsFull(
            modelMuscles = muscleAnalytics,
            pieChartMap = pieChart,
            musclesHierarchy = hierarchy,
        )
    }

}
