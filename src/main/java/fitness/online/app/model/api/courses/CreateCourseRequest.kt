/*
 * Request body that nests the new course's fields under a "course" key.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

class CreateCourseRequest(
    @SerializedName("course")
    val course: CreateCourseDto
) {

    /**
     * Every field defaults to null, so callers set only what they need, such as a template id or a
     * shared link id with its visit kind.
     */
    class CreateCourseDto(
        @SerializedName("template_id")
        val templateId: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("fo_link_id")
        val sharedLinkId: String? = null,
        @SerializedName("visit_kind")
        val visitKind: ReferralVisitKindDto? = null
    ) {
    }
}
