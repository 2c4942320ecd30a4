/*
 * Groups per-muscle percentages into a pie-chart list and a muscles list; empty() gives both as
 * empty lists.
 */
package fitness.online.app.core.domain.model.analytics

data class MusclesAnalytics(
        val pieChart: List<MuscleGroupAnalytics>,
        val muscles: List<MuscleGroupAnalytics>
) {
    companion object {
        fun empty() =
                MusclesAnalytics(emptyList(), emptyList())
    }
}
