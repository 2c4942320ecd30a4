/*
 * Bundles a list of training courses, an optional single course, and the users, templates,
 * invoices and template groups carried alongside them into one read-only value.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.core.domain.model.user.UserShort

/**
 * As a data class, equality compares all six properties. A changed bundle is made with copy,
 * because every property is a val.
 */
data class TrainingCoursesDetails(
    val courses: List<TrainingCourse>,
    val singleCourse: TrainingCourse?,
    val users: List<UserShort>,
    val templates: List<TrainingTemplate>,
    val invoices: List<ServiceInvoice>,
    val templateGroups: List<TrainingTemplateGroup>,
)
