package fitness.online.app.activity.prileTec.result.bottomsheet

/**
 * Which activity tracking figure of the workout result the info sheet explains.
 */
enum class ActivityTrackingInfoType {
    CALORIES,
    STEPS,
    PULSE,
}
