/*
 * A sealed choice among three scopes: a course id, a training day id, or an instant date range; a
 * `when` can cover all three exhaustively.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.types.InstantPeriod

sealed interface PrileTecForArg {

    data class ForCourse(
        val courseId: Long
    ): PrileTecForArg

    data class ForTrainingDay(
        val trainingDayId: Long
    ): PrileTecForArg

    data class ForDateRange(
        val dateRange: InstantPeriod
    ): PrileTecForArg
}
