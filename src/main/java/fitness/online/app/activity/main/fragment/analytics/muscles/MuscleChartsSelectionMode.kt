package fitness.online.app.activity.main.fragment.analytics.muscles

/** How many of the muscle groups are chosen in the group selection. */
enum class MuscleChartsSelectionMode {
    ALL,
    SOME,
    NONE
}
