/*
 * Builds the list adapter delegate that draws one training course card from a
 * TrainingCourseDelegateItem. The block part wires the click listeners; each listener reads item
 * when tapped, so it acts on the item bound at that moment. The bind part fills the texts and
 * flags for the current item and reports the course through onViewItem. The price and invoice
 * section is filled only when the item carries invoice data.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course

import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.util.extensions.textColor
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

// Applies visibility, text and optional text color of the model to the view.
private fun TextView.bindTextUiModel(model: TextUiModel) {
    // Visibility is applied even when the text is null, and a null text clears the view.
    isVisible = model.isVisible
    text = model.text?.getString(context)
    // The color changes only when the model gives one, so a recycled view otherwise keeps its
    // previous color.
    model.textColor?.let { textColor(it) }
}

/**
 * Every callback receives the course id, except onLongClick, which gets the whole item, and
 * onPayOrExtendInvoiceClick, which gets the invoice id first and then the course id.
 */
fun trainingCourseDelegate(
    onViewItem: (Long) -> Unit,
    onClick: ((Long, Boolean) -> Unit)?,
    onLongClick: ((TrainingCourseDelegateItem) -> Unit)?,
    onInvoiceInfoClick: (Long) -> Unit,
    onPayOrExtendInvoiceClick: (invoice: Long, course: Long) -> Unit,
    onShareClick: (Long) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<TrainingCourseDelegateItem, ItemTrainingInfoBinding>(
        block = {
            binding.root.setOnClickListener { onClick?.invoke(item.courseId, false) }
            binding.root.setOnLongClickListener {
                onLongClick?.invoke(item)
                // A long press counts as handled only when a handler exists, so without one the
                // system treats the press as not consumed.
                onLongClick != null
            }
            binding.textActiveMarker.setOnClickListener { onClick?.invoke(item.courseId, true) }
            binding.buttonShare.setOnClickListener { onShareClick(item.courseId) }
            binding.imgInvoiceDetails.setOnClickListener {
                // Taps on invoice controls do nothing when the item has no invoice.
                item.invoiceViewData?.let { onInvoiceInfoClick(it.invoiceId) }
            }
            // Green button
            binding.buttonGreen.setOnClickListener {
                item.invoiceViewData?.let { onPayOrExtendInvoiceClick(it.invoiceId, item.courseId) }
            }
        },
        bind = {
            onViewItem(item.courseId)
            with(binding) {
                textCourseTitle.text = item.title
                textCourseAuthor.text = item.authorFormattedName ?: ""
                textExecutedExercises.text = item.executedExercises
                // This uses isInvisible rather than isVisible, so the hidden draft group keeps its
                // layout space.
                draftGroup.isInvisible = !item.isCourseIsDraft
                ivLocked.isVisible = item.isLockedBySubscription
                // Example: with showActiveCourseMarker true but isCourseIsDraft true, the marker
                // stays hidden.
                textActiveMarker.isVisible =
                    item.showActiveCourseMarker && !item.isCourseIsDraft && !item.isLockedBySubscription
                buttonShare.isVisible = item.isShareVisible && !item.isCourseIsDraft && !item.isLockedBySubscription
                // This is set in bind, so it overrides the clickable state that setting the click
                // listener turned on.
                root.isClickable = item.isClickable

                val invoice = item.invoiceViewData
                containerPrice.isVisible = invoice != null
                // Without an invoice, the invoice views keep their old content but stay hidden
                // inside containerPrice.
                if (invoice != null) {
                    textPrice.text = invoice.formattedPrice
                    // Green button
                    buttonGreen.bindTextUiModel(invoice.greenButtonData)
                    // Outline button
                    buttonOutline.bindTextUiModel(invoice.outlineButtonData)
                    // Description of author
                    descriptionAuthor.bindTextUiModel(invoice.descriptionOfAuthorData)
                    // Availability title
                    titleAvailability.bindTextUiModel(invoice.availabilityTitleData)
                    valueAvailability.bindTextUiModel(invoice.availabilityValueData)
                    // This flag is updated only while an invoice exists.
                    containerFinished.isVisible = invoice.isFinishedSectionVisible
                }
            }
        }
    )
