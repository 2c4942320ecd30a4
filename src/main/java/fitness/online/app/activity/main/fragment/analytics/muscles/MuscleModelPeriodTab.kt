package fitness.online.app.activity.main.fragment.analytics.muscles

/** The muscle-load period tabs, in tab order. */
enum class MuscleModelPeriodTab {
    LAST_WORKOUT,
    WEEK,
    MONTH,
    ALL_TIME
}
