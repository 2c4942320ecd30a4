/*
 * Pairs a training course with its service invoice and a short client profile, which may be null.
 */
package fitness.online.app.core.domain.model.trainer.clients

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserShort

data class TrainerClient(
    val course: TrainingCourse,
    val invoice: ServiceInvoice,
    val client: UserShort?,
)
