package fitness.online.app.activity.main.fragment.analytics.muscles

/** How the muscle loads are shown: percentage rows or pie charts. */
enum class MuscleChartsViewType {
    LIST,
    CHART
}
