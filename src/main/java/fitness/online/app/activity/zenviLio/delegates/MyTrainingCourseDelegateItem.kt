/*
 * Immutable list-item model for one training course card, with optional invoice display data
 * nested in its own value class.
 */
package fitness.online.app.activity.zenviLio.delegates

import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MyTrainingCourseDelegateItem(
    val courseId: Long,
    val title: String,
    val courseBackgroundImage: ImageUi,
    val authorFullName: String?,
    val executedExercises: String,
    val invoiceViewData: InvoiceViewData?,
    val template: TrainingTemplate?,
    val isCourseIsDraft: Boolean,
    val isTrainerProgram: Boolean,
    val isActiveCourse: Boolean,
    val isClickable: Boolean,
    val isLockedBySubscription: Boolean,
): AdapterDelegateItem {
    /**
     * The adapter id comes from courseId alone, and a property declared in the body is left out of
     * the data-class equals, so two items for the same course share an id yet are unequal when any
     * constructor field differs.
     */
    override val id: Long = courseId

    /**
     * Ready-to-display invoice texts and flags; the parent holds this as nullable, so items
     * without an invoice carry null.
     */
    data class InvoiceViewData(
        val invoiceId: Long,
        val price: String,
        val greenButtonData: TextUiModel,
        val outlineButtonData: TextUiModel,
        val descriptionOfAuthorData: TextUiModel,
        val availabilityTitleData: TextUiModel,
        val availabilityValueData: TextUiModel,
        val isFinishedSectionVisible: Boolean
    )
}
