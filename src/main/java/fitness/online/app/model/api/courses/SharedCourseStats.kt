/*
 * Immutable value holding a user id and that user's results count.
 */
package fitness.online.app.model.api.courses

data class SharedCourseStats(
    val userId: Long,
    val resultsCount: Int
)
