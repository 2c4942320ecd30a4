/*
 * Holds one list row's ready-formatted display text, together with the ids, course and invoice
 * statuses and flags behind it; the nested types pair status text with Android color resource ids.
 */
package fitness.online.app.feature.trainer.clients.ui.model

import androidx.annotation.ColorRes
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.training.course.CourseStatus
import java.time.Instant

/**
 * As a data class, equality and copy cover all twenty fields, so flipping isFavoriteSelected alone
 * yields an unequal item.
 */
data class TrainerClientListItemUi(
    val itemId: Long,
    val courseId: Long,
    val invoiceId: Long,
    val clientId: Long,
    val clientName: String,
    val clientAvatarUrl: String?,
    val orderNumberText: String,
    val serviceName: String,
    val serviceTypeText: String,
    val descriptionText: String,
    val payStatus: PayStatus,
    val accessStatus: AccessStatus,
    val finishedExercisesText: String,
    val priceText: String,
    val isFavoriteSelected: Boolean,
    val canOpenTraining: Boolean,
    val courseStatus: CourseStatus,
    val invoiceStatus: ServiceInvoiceStatus,
    val courseActiveTo: Instant?,
    val isCourseFilled: Boolean
) {
    data class PayStatus(
        val text: String,
        @param:ColorRes val textColorRes: Int
    )

    /**
     * disclaimerText and disclaimerColorRes are separately nullable, so nothing here forces them
     * to be set together.
     */
    data class AccessStatus(
        val availabilityTitleText: String,
        val availabilityValueText: String,
        val disclaimerText: String?,
        @param:ColorRes val disclaimerColorRes: Int?,
        val showSendToClient: Boolean,
        val showConfirmPaid: Boolean,
        val payStatusText: String,
        @param:ColorRes val payStatusColorRes: Int
    )
}
