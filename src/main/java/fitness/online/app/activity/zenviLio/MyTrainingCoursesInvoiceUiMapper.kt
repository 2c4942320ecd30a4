/*
 * Turns a course's service invoice into the buttons, status text and finished-section flag shown
 * on a course card. The single mapToUi method branches first on invoice status. It then branches
 * on whether the viewer is the trainer, whether the course is a draft, and whether the service is
 * monthly or one-time. Any other status yields an all-hidden result. The caller passes in the
 * already formatted price and the remaining active period, and reads back an InvoiceUi.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.TextUiModel
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.util.TrainingCourseHelper

class MyTrainingCoursesInvoiceUiMapper() {

    /**
     * courseActiveTo may be null, and every branch that reads it treats null as no known end date:
     * no extend offer and, for paid one-time invoices, not finished. price is inserted unchanged
     * into the pay and extend texts.
     */
    fun mapToUi(
        course: TrainingCourse,
        invoice: ServiceInvoice,
        courseActiveTo: TrainingCourseHelper.CourseActiveUntilDates?,
        price: String,
        isCurrentUserTrainer: Boolean,
    ): InvoiceUi {
        return when {
            // Waiting for the client: the description is rose-coloured; only a non-trainer viewer
            // gets a green pay button carrying the price, and the trainer gets no buttons.
            invoice.status == ServiceInvoiceStatus.WaitingClientConfirmation -> {
                val descriptionOfAuthorData = TextUiModel(
                    text = TextUi.Res(resId = R.string.client_not_confirmed_status),
                    textColor = R.color.roseDark,
                )
                if (isCurrentUserTrainer) {
                    InvoiceUi(
                        greenButtonData = TextUiModel.HIDDEN,
                        outlineButtonData = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false,
                    )
                } else {
                    InvoiceUi(
                        greenButtonData = TextUiModel(
                            text = TextUi.Res(R.string.pay_template, price),
                        ),
                        outlineButtonData = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false,
                    )
                }
            }
            invoice.status == ServiceInvoiceStatus.WaitingTrainerConfirmation -> {
                val descriptionOfAuthorData = TextUiModel(
                    text = TextUi.Res(resId = R.string.client_paid_by_client),
                    textColor = R.color.carrotOrange,
                )
                if (isCurrentUserTrainer) {
                    InvoiceUi(
                        greenButtonData = TextUiModel.HIDDEN,
                        outlineButtonData = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false,
                    )
                } else {
                    // The outline button offers extending instead of paying only when an end date
                    // exists and at most 6 days remain; e.g. days = 3 gives extend_template, while
                    // days = 10 or courseActiveTo = null gives pay_template.
                    val isAboutToFinish =
                        courseActiveTo?.let { it.days <= 6 && it.rawActiveTo != null } == true
                    InvoiceUi(
                        greenButtonData = TextUiModel.HIDDEN,
                        outlineButtonData = TextUiModel(
                            text = TextUi.Res(
                                resId = if (isAboutToFinish) R.string.extend_template else R.string.pay_template,
                                price
                            ),
                        ),
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false,
                    )
                }
            }
            invoice.status == ServiceInvoiceStatus.Paid -> {
                // Draft course: no buttons and the finished section is shown; the description
                // switches to the rose not-sent text only when courseActiveTo reports isFinished,
                // so a null courseActiveTo counts as paid.
                if (course.courseStatus == CourseStatus.DRAFT) {
                    val descriptionData =
                        if (courseActiveTo?.isFinished == true)
                            TextUiModel(
                                text = TextUi.Res(R.string.client_finished_not_sent),
                                textColor = R.color.roseDark,
                            )
                        else
                            TextUiModel(
                                text = TextUi.Res(R.string.client_paid),
                                textColor = R.color.green,
                            )

                    InvoiceUi(
                        greenButtonData = TextUiModel.HIDDEN,
                        outlineButtonData = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionData,
                        isFinishedSectionVisible = true,
                    )
                } else {
                    // This when is the branch's value, so it must cover every TrainerServiceType;
                    // a new service type needs its own case here.
                    when (invoice.serviceType) {
                        TrainerServiceType.MONTHLY,
                        -> {
                            val descriptionOfAuthorData: TextUiModel =
                                when {
                                    // The extend-needed text comes from TrainingCourseHelper and
                                    // is computed separately from the button rule below, so the
                                    // two are not tied to each other.
                                    TrainingCourseHelper.isCoursePaidExtendNeeded(course, invoice) ->
                                        TextUiModel(
                                            text = TextUi.Res(R.string.client_extend_needed),
                                            textColor = R.color.carrotOrange,
                                        )
                                    else ->
                                        TextUiModel(
                                            text = TextUi.Res(R.string.paid_active_monthly),
                                            textColor = R.color.green,
                                        )
                                }
                            // Same at-most-6-days rule as the waiting-for-trainer case, but here
                            // the extend button is green and never shown to trainers; e.g. days =
                            // 6 with an end date and a client viewer gives a green extend button
                            // with the price, while days = 7 gives no button.
                            if (courseActiveTo != null && courseActiveTo.days <= 6 && courseActiveTo.rawActiveTo != null && !isCurrentUserTrainer) {
                                InvoiceUi(
                                    greenButtonData = TextUiModel(
                                        text = TextUi.Res(
                                            resId = R.string.extend_template,
                                            price
                                        ),
                                    ),
                                    outlineButtonData = TextUiModel.HIDDEN,
                                    descriptionOfAuthorData = descriptionOfAuthorData,
                                    isFinishedSectionVisible = true,
                                )
                            } else {
                                InvoiceUi(
                                    greenButtonData = TextUiModel.HIDDEN,
                                    outlineButtonData = TextUiModel.HIDDEN,
                                    descriptionOfAuthorData = descriptionOfAuthorData,
                                    isFinishedSectionVisible = true,
                                )
                            }
                        }
                        TrainerServiceType.ONE_TIME,
                        -> {
                            // Active only if TrainingCourseHelper judges the invoice paid from the
                            // raw course data and the computed period is absent or not finished;
                            // otherwise the text becomes client_finished, still in green.
                            val isPaidServiceActive =
                                TrainingCourseHelper.isInvoicePaid(
                                    isMonthly = invoice.isMonthly,
                                    courseStatus = course.courseStatus,
                                    courseActiveTo = course.activeTo,
                                    invoiceStatus = invoice.status,
                                ) && (courseActiveTo == null || !courseActiveTo.isFinished)
                            InvoiceUi(
                                greenButtonData = TextUiModel.HIDDEN,
                                outlineButtonData = TextUiModel.HIDDEN,
                                descriptionOfAuthorData = TextUiModel(
                                    text = TextUi.Res(if (isPaidServiceActive) R.string.paid_active_one_time else R.string.client_finished),
                                    textColor = R.color.green,
                                ),
                                isFinishedSectionVisible = true,
                            )
                        }
                    }
                }
            }
            else ->
                InvoiceUi(
                    greenButtonData = TextUiModel.HIDDEN,
                    outlineButtonData = TextUiModel.HIDDEN,
                    descriptionOfAuthorData = TextUiModel.HIDDEN,
                    isFinishedSectionVisible = false,
                )
        }
    }

    companion object

    /**
     * Result of mapToUi, which the caller copies into the card's invoice view data;
     * TextUiModel.HIDDEN fills any button or text the branch does not show.
     */
    data class InvoiceUi(
        val greenButtonData: TextUiModel,
        val outlineButtonData: TextUiModel,
        val descriptionOfAuthorData: TextUiModel,
        val isFinishedSectionVisible: Boolean,
    )
}
