/*
 * Gson shape of the referral response, turned into CourseReferralInfo by
 * CoursesApiMapper.mapCourseReferralInfoToDomain.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.api.user.UserShortResponse

class CourseReferralInfoDto(
    @SerializedName("shared_course_stats")
    val sharedCourseStats: List<SharedCourseStatDto>,
    @SerializedName("users")
    val users: List<UserShortResponse>,
)
