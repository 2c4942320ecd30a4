/*
 * Muscle analytics query filter whose init rejects invalid combinations of its three optional
 * fields.
 */
package fitness.online.app.core.domain.model.analytics

data class MusclesAnalyticsRequest(
    val workoutResultId: Long? = null,
    val period: MusclesAnalyticsPeriod? = null,
    val courseId: Long? = null
) {
    init {
        if (workoutResultId != null) {
            // A workout result id excludes both other filters.
            require(period == null && courseId == null) {
                "workoutResultId is exclusive and cannot be combined with other params"
            }
        } else if (courseId == null) {
            // With neither a workout nor a course id, period is required, so
            // MusclesAnalyticsRequest() throws; courseId may combine with period.
            require(period != null) {
                "At least one of filter must be present"
            }
        }
    }
}
