/*
 * Loads a course row together with its template and invoice through Room relations and turns them
 * into one domain TrainingCourse. Room fills each related entity by matching the course's
 * template_id or invoice_id to that table's id column, and leaves it null when the id is null or
 * no matching row exists.
 */
package fitness.online.app.database.data.training.course

import androidx.room.Embedded
import androidx.room.Relation
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.template.TrainingTemplateEntity

class TrainingCourseFullJoin(
    @Embedded val trainingCourse: TrainingCourseEntity,
    @Relation(
        parentColumn = TrainingCourseEntity.COLUMN_TEMPLATE_ID,
        entityColumn = TrainingTemplateEntity.COLUMN_ID
    )
    val templateEntity: TrainingTemplateEntity?,
    @Relation(
        parentColumn = TrainingCourseEntity.COLUMN_INVOICE_ID,
        entityColumn = ServiceInvoiceEntity.COLUMN_ID
    )
    val invoiceEntity: ServiceInvoiceEntity?,
) {
    fun toDomain(): TrainingCourse {
        val template = templateEntity?.toDomain()
        val invoice = invoiceEntity?.toDomain()
        return trainingCourse.toDomain(template, invoice)
    }
}
