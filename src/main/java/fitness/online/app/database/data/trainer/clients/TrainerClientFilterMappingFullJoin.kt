/*
 * Loads a filter mapping row together with its course, its invoice and the client's core and
 * client data rows in a single Room query result. Each related entity is found by matching the
 * mapping's own id column against the target entity's id column. Every relation is nullable
 * because a related row may be absent. TrainerClientsEntityMapper then decides which of those gaps
 * are acceptable.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.room.Embedded
import androidx.room.Relation
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

/**
 * Both client relations use client_id as the parent column, so core and client data for the same
 * user arrive together or separately.
 */
class TrainerClientFilterMappingFullJoin(
    @Embedded
    val mapping: TrainerClientFilterMappingEntity,
    @Relation(
        entity = TrainingCourseEntity::class,
        parentColumn = TrainerClientFilterMappingEntity.COLUMN_COURSE_ID,
        entityColumn = TrainingCourseEntity.COLUMN_ID
    )
    val courseEntity: TrainingCourseEntity?,
    @Relation(
        entity = ServiceInvoiceEntity::class,
        parentColumn = TrainerClientFilterMappingEntity.COLUMN_INVOICE_ID,
        entityColumn = ServiceInvoiceEntity.COLUMN_ID
    )
    val invoiceEntity: ServiceInvoiceEntity?,
    @Relation(
        entity = UserCoreEntity::class,
        parentColumn = TrainerClientFilterMappingEntity.COLUMN_CLIENT_ID,
        entityColumn = UserCoreEntity.COLUMN_USER_ID
    )
    val clientCoreEntity: UserCoreEntity?,
    @Relation(
        entity = UserClientDataEntity::class,
        parentColumn = TrainerClientFilterMappingEntity.COLUMN_CLIENT_ID,
        entityColumn = UserClientDataEntity.COLUMN_USER_ID
    )
    val clientDataEntity: UserClientDataEntity?
)
