/*
 * Pairs a referral course with an optional training template, read by Gson from the "course" and
 * "template" keys.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.pojo.legacy.common.trainings.TrainingTemplateDto

class ReferralInfoDto(
    @SerializedName("course")
    val referralCourse: ReferralCourseDto,
    @SerializedName("template")
    val referralTemplate: TrainingTemplateDto?
) {
    /**
     * A null or blank course photo falls back to the template's photo, and the result is null when
     * there is no template.
     */
    fun getBackgroundPhotoUrl(): String? = referralCourse.backgroundPhoto?.takeIf { it.isNotBlank() }
        ?: referralTemplate?.photo
}
