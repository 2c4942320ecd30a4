/*
 * Immutable model of a training course holding its status, feature availability flags, scheduling
 * fields and optional links to a template, invoice and author. Derived flags classify the course
 * by which ids are set, and a helper compares instants with the progress reset point.
 */
package fitness.online.app.core.domain.model.training.course

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.user.UserCore
import java.time.Instant

data class TrainingCourse(
    val id: Long,
    val name: String,
    val mission: String?,
    val templateId: Long?,
    val template: TrainingTemplate? = null,
    val courseStatus: CourseStatus,
    val createdAt: Instant,
    val isPharmacyAvailable: Boolean,
    val isSportFoodAvailable: Boolean,
    val isTrainingDaysAvailable: Boolean,
    val isDietAvailable: Boolean,
    val executedExercisesCount: Int,
    val invoiceId: Long?,
    val invoice: ServiceInvoice? = null,
    val trainerAuthor: UserCore? = null,
    val length: Int,
    val progressResetAt: Instant?,
    val schedule: Int,
    val cyclicScheduleStartOn: Instant?,
    val cyclicScheduleWorkoutDays: Int?,
    val cyclicScheduleRestDays: Int?,
    val isFavourite: Boolean,
    val activeTo: Instant?,
    val internalSyncId: Long? = null,
) {
    /**
     * Returns a new instance; the receiver keeps its sync id.
     */
    fun dropInternalSyncId(): TrainingCourse {
        return copy(internalSyncId = null)
    }

    /**
     * True for a null date or when no reset is recorded; otherwise only if the reset came strictly
     * before date, so an equal instant gives false.
     */
    fun isInstantAfterCourseReset(date: Instant?): Boolean {
        if (date == null) return true
        return progressResetAt?.isBefore(date) ?: true
    }

    /**
     * Computed at construction from the ids alone, so templateId set with template null still
     * counts as having a template.
     */
    val hasTemplate = templateId != null
    val hasInvoice = invoiceId != null
    /**
     * Example: templateId=5, invoiceId=null gives isTemplateWithoutInvoice true and isStandalone
     * false.
     */
    val isStandalone = !hasTemplate && !hasInvoice
    val isTemplateWithoutInvoice = hasTemplate && !hasInvoice
}
