package fitness.online.app.activity.prileTec.share.analytics

/**
 * Where the user started sharing a workout result from.
 */
enum class WorkoutResultShareEntryPoint {
    TOOLBAR,
    BOTTOM_BUTTON,
    SYSTEM_SCREENSHOT,
}
