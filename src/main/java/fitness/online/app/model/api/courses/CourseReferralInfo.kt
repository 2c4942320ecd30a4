/*
 * Domain pairing of per-user course result counts with those users' short profiles.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.user.UserShort

data class CourseReferralInfo(
    val sharedCourseStats: List<SharedCourseStats>,
    val users: List<UserShort>
)
