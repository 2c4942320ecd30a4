package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.api.user.UserShortResponse
import fitness.online.app.model.pojo.legacy.common.order.ServiceInvoiceDto

/**
 * Ответ с курсами
 *
 * @property invoices счет клиента
 * @property templates [TrainingTemplateDto]
 * @property templateGroups [TrainingTemplateGroupDto]
 * @property courses [TrainingCourseDto]
 */
class CoursesResponseDto(
    @SerializedName("users") val users: List<UserShortResponse>?,
    @SerializedName("invoices") val invoices: List<ServiceInvoiceDto>?,
    @SerializedName("templates") val templates: List<TrainingTemplateDto>?,
    @SerializedName("courses") val courses: List<TrainingCourseDto>?,
    @SerializedName("course") val course: TrainingCourseDto?,
    @SerializedName("coursegroups") val templateGroups: List<TrainingTemplateGroupDto>?
)
