package fitness.online.app.database.data.training.course

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import java.time.Instant

/**
 * Indexes cover template_id and invoice_id, which TrainingCourseFullJoin matches against the
 * template and invoice tables, plus internal_sync_id.
 */
@Entity(
    tableName = "training_database_course",
    indices = [
        Index(TrainingCourseEntity.COLUMN_TEMPLATE_ID),
        Index(TrainingCourseEntity.COLUMN_INVOICE_ID),
        Index(TrainingCourseEntity.COLUMN_INTERNAL_SYNC_ID)
    ]
)
/**
 * Columns declared with defaultValue "null" get a NULL default in the generated schema, so an
 * insert that leaves them out stores NULL; the other nullable columns have no declared default.
 */
data class TrainingCourseEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "mission")
    val mission: String?,
    @ColumnInfo(name = COLUMN_TEMPLATE_ID)
    val templateId: Long?,
    @ColumnInfo(name = "course_status")
    val courseStatus: CourseStatus,
    @ColumnInfo(name = "created_at")
    val createdAt: Instant,
    @ColumnInfo(name = "pharmacy_available")
    val isPharmacyAvailable: Boolean,
    @ColumnInfo(name = "sport_food_available")
    val isSportFoodAvailable: Boolean,
    @ColumnInfo(name = "training_days_available")
    val isTrainingDaysAvailable: Boolean,
    @ColumnInfo(name = "diet_available")
    val isDietAvailable: Boolean,
    @ColumnInfo(name = "executed_exercises")
    val executedExercises: Int,
    @ColumnInfo(name = COLUMN_INVOICE_ID)
    val invoiceId: Long?,
    @ColumnInfo(name = "length")
    val length: Int,
    @ColumnInfo(name = "progress_reset_at")
    val progressResetAt: Instant?,
    @ColumnInfo(name = "schedule")
    val schedule: Int,
    @ColumnInfo(name = "favourite")
    val isFavourite: Boolean,
    @ColumnInfo(name = "active_to", defaultValue = "null")
    val activeTo: Instant?,
    @ColumnInfo(name = "cyclic_schedule_start_on", defaultValue = "null")
    val cyclicScheduleStartOn: Instant?,
    @ColumnInfo(name = "cyclic_schedule_workout_days", defaultValue = "null")
    val cyclicScheduleWorkoutDays: Int?,
    @ColumnInfo(name = "cyclic_schedule_rest_days", defaultValue = "null")
    val cyclicScheduleRestDays: Int?,
    @ColumnInfo(name = COLUMN_INTERNAL_SYNC_ID)
    val internalSyncId: Long?,
) {

    companion object {

        /**
         * These are const so they can be used as annotation arguments in Index, ColumnInfo and
         * Relation, which accept only compile-time constants.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_TEMPLATE_ID = "template_id"
        const val COLUMN_INVOICE_ID = "invoice_id"
        const val COLUMN_INTERNAL_SYNC_ID = "internal_sync_id"

        /**
         * Copies field by field with no validation; the domain's executedExercisesCount is stored
         * in the executed_exercises column, and the course's template and invoice objects are
         * dropped, leaving only templateId and invoiceId in the row.
         */
        fun fromDomain(course: TrainingCourse): TrainingCourseEntity {
            return TrainingCourseEntity(
                id = course.id,
                name = course.name,
                mission = course.mission,
                templateId = course.templateId,
                courseStatus = course.courseStatus,
                createdAt = course.createdAt,
                isPharmacyAvailable = course.isPharmacyAvailable,
                isSportFoodAvailable = course.isSportFoodAvailable,
                isTrainingDaysAvailable = course.isTrainingDaysAvailable,
                isDietAvailable = course.isDietAvailable,
                executedExercises = course.executedExercisesCount,
                invoiceId = course.invoiceId,
                length = course.length,
                progressResetAt = course.progressResetAt,
                schedule = course.schedule,
                isFavourite = course.isFavourite,
                activeTo = course.activeTo,
                cyclicScheduleStartOn = course.cyclicScheduleStartOn,
                cyclicScheduleWorkoutDays = course.cyclicScheduleWorkoutDays,
                cyclicScheduleRestDays = course.cyclicScheduleRestDays,
                internalSyncId = course.internalSyncId,
            )
        }
    }

    // Partial-row projection holding just the id and internal_sync_id columns; Room fills it by
    // matching column names, so a query that selects only those two columns can return this type
    // instead of a full course row.
    data class InternalSyncId(
        @ColumnInfo(name = COLUMN_ID)
        val courseId: Long,
        @ColumnInfo(name = COLUMN_INTERNAL_SYNC_ID)
        val internalSyncId: Long?,
    )

    // Passes template and invoice through unchanged and does not check them against templateId or
    // invoiceId, so a null argument gives a course whose id field may be set while the matching
    // object is null.
    fun toDomain(
        template: TrainingTemplate?,
        invoice: ServiceInvoice?,
    ): TrainingCourse {
        return TrainingCourse(
            id = id,
            name = name,
            mission = mission,
            templateId = templateId,
            template = template,
            courseStatus = courseStatus,
            createdAt = createdAt,
            isPharmacyAvailable = isPharmacyAvailable,
            isSportFoodAvailable = isSportFoodAvailable,
            isTrainingDaysAvailable = isTrainingDaysAvailable,
            isDietAvailable = isDietAvailable,
            executedExercisesCount = executedExercises,
            invoiceId = invoiceId,
            invoice = invoice,
            length = length,
            progressResetAt = progressResetAt,
            schedule = schedule,
            isFavourite = isFavourite,
            activeTo = activeTo,
            cyclicScheduleStartOn = cyclicScheduleStartOn,
            cyclicScheduleWorkoutDays = cyclicScheduleWorkoutDays,
            cyclicScheduleRestDays = cyclicScheduleRestDays,
            internalSyncId = internalSyncId,
        )
    }
}
