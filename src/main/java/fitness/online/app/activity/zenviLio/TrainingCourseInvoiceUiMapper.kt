/*
 * Maps a training course and its invoice to an invoice card: the text of a primary and a secondary
 * action button, a colored status line, and whether the finished section shows. The choice runs
 * first on invoice status, then on whether the current user is the trainer, then, for paid
 * invoices, on draft course status and on monthly or one-time service type. The mapper keeps no
 * state, so each call builds a new InvoiceUi from its arguments alone. Statuses other than the
 * three handled yield an all-hidden card.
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

class TrainingCourseInvoiceUiMapper {
    companion object

    /**
     * Result of mapToUi; hidden buttons or text use TextUiModel.HIDDEN rather than null, so
     * callers always get all three text models.
     */
    class InvoiceUi(
        val primaryActionButtonText: TextUiModel,
        val secondaryActionButtonText: TextUiModel,
        val descriptionOfAuthorData: TextUiModel,
        val isFinishedSectionVisible: Boolean
    )

    /**
     * price is passed as a format argument into the pay and extend templates, so it must already
     * be display text; a null courseActiveTo means no extend window and not finished in every
     * branch that reads it.
     */
    fun mapToUi(
        course: TrainingCourse,
        invoice: ServiceInvoice,
        courseActiveTo: TrainingCourseHelper.CourseActiveUntilDates?,
        price: String,
        isCurrentUserTrainer: Boolean,
    ): InvoiceUi {
        /**
         * Orange is used for the client_paid_by_client and client_extend_needed lines, rose for
         * client_not_confirmed_status and client_finished_not_sent.
         */
        val descriptionOfAuthorDataTextColorRes = R.color.carrotOrange
        val finishedTextColorRes = R.color.roseDark
        /**
         * Only WaitingClientConfirmation, WaitingTrainerConfirmation and Paid get content; any
         * other status falls to the else branch, which hides both buttons, the status line and the
         * finished section.
         */
        return when (invoice.status) {
            // Trainer and client see the same rose status line here; only the client gets a pay
            // button.
            ServiceInvoiceStatus.WaitingClientConfirmation -> {
                val descriptionOfAuthorData = TextUiModel(
                    text = TextUi.Res(R.string.client_not_confirmed_status),
                    textColor = finishedTextColorRes
                )
                if (isCurrentUserTrainer) {
                    InvoiceUi(
                        primaryActionButtonText = TextUiModel.HIDDEN,
                        secondaryActionButtonText = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false
                    )
                } else {
                    // The pay button goes in the primary slot, with price filled into
                    // pay_template.
                    InvoiceUi(
                        primaryActionButtonText = TextUiModel(
                            text = TextUi.Res(R.string.pay_template, price)
                        ),
                        secondaryActionButtonText = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false
                    )
                }
            }
            ServiceInvoiceStatus.WaitingTrainerConfirmation -> {
                val descriptionOfAuthorData = TextUiModel(
                    text = TextUi.Res(R.string.client_paid_by_client),
                    textColor = descriptionOfAuthorDataTextColorRes
                )
                if (isCurrentUserTrainer) {
                    InvoiceUi(
                        primaryActionButtonText = TextUiModel.HIDDEN,
                        secondaryActionButtonText = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false
                    )
                } else {
                    // Extend is offered only when an active-until date exists and six or fewer
                    // days remain: days = 5 with rawActiveTo set gives extend_template, while days
                    // = 7, a null rawActiveTo or a null courseActiveTo gives pay_template.
                    val isExtendAvailable = courseActiveTo != null
                            && courseActiveTo.days <= 6
                            && courseActiveTo.rawActiveTo != null
                    val extendOrPayRes = if (isExtendAvailable) {
                        R.string.extend_template
                    } else {
                        R.string.pay_template
                    }
                    // Unlike the WaitingClientConfirmation branch, this button uses the secondary
                    // slot and the primary stays hidden.
                    InvoiceUi(
                        primaryActionButtonText = TextUiModel.HIDDEN,
                        secondaryActionButtonText = TextUiModel(
                            text = TextUi.Res(extendOrPayRes, price)
                        ),
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = false
                    )
                }
            }
            // Every Paid branch shows the finished section; which text appears depends on whether
            // the course is still a draft.
            ServiceInvoiceStatus.Paid -> {
                val greenColorRes = R.color.green
                // A draft course gets no buttons, whatever the role or service type.
                if (course.courseStatus == CourseStatus.DRAFT) {
                    // Comparing to true treats a null courseActiveTo as not finished, so it falls
                    // to the green client_paid line.
                    val descriptionOfAuthorData = if (courseActiveTo?.isFinished == true) {
                        TextUiModel(
                            text = TextUi.Res(R.string.client_finished_not_sent),
                            textColor = finishedTextColorRes
                        )
                    } else {
                        TextUiModel(
                            text = TextUi.Res(R.string.client_paid),
                            textColor = greenColorRes
                        )
                    }
                    InvoiceUi(
                        primaryActionButtonText = TextUiModel.HIDDEN,
                        secondaryActionButtonText = TextUiModel.HIDDEN,
                        descriptionOfAuthorData = descriptionOfAuthorData,
                        isFinishedSectionVisible = true
                    )
                } else {
                    when (invoice.serviceType) {
                        TrainerServiceType.MONTHLY -> {

                            // The extend-needed decision comes from TrainingCourseHelper using the
                            // course and invoice, not courseActiveTo, so the orange line can show
                            // even when no extend button does.
                            val descriptionOfAuthorData =
                                if (TrainingCourseHelper.isCoursePaidExtendNeeded(
                                        course, invoice
                                    )
                                ) {
                                    TextUiModel(
                                        text = TextUi.Res(R.string.client_extend_needed),
                                        textColor = descriptionOfAuthorDataTextColorRes
                                    )
                                } else {
                                    TextUiModel(
                                        text = TextUi.Res(R.string.paid_active_monthly),
                                        textColor = greenColorRes
                                    )
                                }

                            // Same six-day window as the WaitingTrainerConfirmation branch, but
                            // limited to the client: with days = 3 and rawActiveTo set, a client
                            // gets an extend button in the primary slot while a trainer gets none.
                            if (courseActiveTo != null
                                && courseActiveTo.days <= 6
                                && courseActiveTo.rawActiveTo != null
                                && !isCurrentUserTrainer
                            ) {
                                InvoiceUi(
                                    primaryActionButtonText = TextUiModel(
                                        text = TextUi.Res(R.string.extend_template, price)
                                    ),
                                    secondaryActionButtonText = TextUiModel.HIDDEN,
                                    descriptionOfAuthorData = descriptionOfAuthorData,
                                    isFinishedSectionVisible = true
                                )
                            } else {
                                InvoiceUi(
                                    primaryActionButtonText = TextUiModel.HIDDEN,
                                    secondaryActionButtonText = TextUiModel.HIDDEN,
                                    descriptionOfAuthorData = descriptionOfAuthorData,
                                    isFinishedSectionVisible = true
                                )
                            }
                        }
                        TrainerServiceType.ONE_TIME -> {
                            // Combines the helper's paid check with not being finished; a null
                            // courseActiveTo counts as not finished, so the result then rests on
                            // isInvoicePaid alone.
                            val isPaidActiveOneTime =
                                TrainingCourseHelper.isInvoicePaid(
                                    invoice.isMonthly,
                                    course.courseStatus,
                                    course.activeTo,
                                    invoice.status
                                )
                                    && courseActiveTo?.isFinished != true
                            val descriptionOfAuthorData = if (isPaidActiveOneTime) {
                                TextUiModel(
                                    text = TextUi.Res(R.string.paid_active_one_time),
                                    textColor = greenColorRes
                                )
                            } else {
                                // This finished line stays green, unlike the rose
                                // client_finished_not_sent used for finished draft courses.
                                TextUiModel(
                                    text = TextUi.Res(R.string.client_finished),
                                    textColor = greenColorRes
                                )
                            }

                            InvoiceUi(
                                primaryActionButtonText = TextUiModel.HIDDEN,
                                secondaryActionButtonText = TextUiModel.HIDDEN,
                                descriptionOfAuthorData = descriptionOfAuthorData,
                                isFinishedSectionVisible = true
                            )
                        }
                    }
                }
            }
            else -> InvoiceUi(
                primaryActionButtonText = TextUiModel.HIDDEN,
                secondaryActionButtonText = TextUiModel.HIDDEN,
                descriptionOfAuthorData = TextUiModel.HIDDEN,
                isFinishedSectionVisible = false
            )
        }
    }
}
