/*
 * Holds the display data for one course card, and its nested invoice data holds the pricing
 * section. A null invoiceViewData means the card shows no price or invoice buttons.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course

import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TrainingCourseDelegateItem(
    val courseId: Long,
    val title: String,
    val courseBackgroundImage: ImageUi,
    val authorFormattedName: String?,
    val executedExercises: String,
    val invoiceViewData: InvoiceViewData?,
    val template: TrainingTemplate?,
    val isCourseIsDraft: Boolean,
    val isTrainerProgram: Boolean,
    val showActiveCourseMarker: Boolean,
    val isClickable: Boolean,
    val isDeleteAvailable: Boolean,
    val isLockedBySubscription: Boolean,
    val isShareVisible: Boolean,
) : AdapterDelegateItem {
    /**
     * The id is declared in the body, so it is left out of equals and copy arguments. It always
     * mirrors courseId, so items for the same course share an id even when their other fields
     * differ.
     */
    override val id: Long = courseId

    /**
     * Each TextUiModel controls the visibility, text and optional color of one view in the pricing
     * section.
     */
    data class InvoiceViewData(
        val invoiceId: Long,
        val formattedPrice: String,
        val greenButtonData: TextUiModel,
        val outlineButtonData: TextUiModel,
        val descriptionOfAuthorData: TextUiModel,
        val availabilityTitleData: TextUiModel,
        val availabilityValueData: TextUiModel,
        val isFinishedSectionVisible: Boolean
    )
}
