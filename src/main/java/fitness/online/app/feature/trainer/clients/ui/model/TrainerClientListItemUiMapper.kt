/*
 * Builds the display row for one client in a trainer's client list from a TrainerClient, using its
 * course, its invoice and its optional client profile. A pay-status label and colour are chosen
 * first from the invoice status. An access-status block is then built from that starting point,
 * made of a disclaimer picked by invoice status, a remaining-time text, and overrides that apply
 * once the course's active period has ended. All text comes from string resources through the
 * context in AppContextHolder, so a context must be available whenever map runs.
 */
package fitness.online.app.feature.trainer.clients.ui.model

import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUi.AccessStatus
import fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUi.PayStatus
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.DateUtils
import fitness.online.app.util.OrderHelper
import fitness.online.app.util.StringUtils
import fitness.online.app.util.TrainingCourseHelper
import fitness.online.app.util.emptyString
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.user.UserNameFormatter

class TrainerClientListItemUiMapper(
    private val contextHolder: AppContextHolder,
    private val localeHelper: LocaleHelper,
    private val priceFormatterWithLocale: PriceFormatterWithLocale,
    private val userNameFormatter: UserNameFormatter
) {
    /**
     * Computes every field of the row in a single pass over item, with no state kept between
     * calls.
     */
    fun map(item: TrainerClient): TrainerClientListItemUi {
        val context = contextHolder.requireContext()
        val course = item.course
        val invoice = item.invoice
        // The finished flag, days and hours taken from activeTo drive the pay label, the
        // remaining-time text, the finished overrides and canOpenTraining.
        val activeDate = TrainingCourseHelper.getActiveDate(activeTo = course.activeTo)

        val isFinished = activeDate.isFinished
        val hoursLeft = activeDate.hours
        val daysLeft = activeDate.days

        // This when is used as a value with no else branch, so each invoice status needs its own
        // case; Error is matched with is, unlike the other cases.
        val payStatus = when (invoice.status) {
            ServiceInvoiceStatus.NotPaid -> PayStatus(
                text = context.getString(R.string.not_paid),
                textColorRes = R.color.accent
            )

            ServiceInvoiceStatus.WaitingClientConfirmation -> PayStatus(
                text = context.getString(R.string.client_not_confirmed_status),
                textColorRes = R.color.accentDark
            )

            ServiceInvoiceStatus.WaitingTrainerConfirmation -> PayStatus(
                text = context.getString(R.string.trainer_paid_by_client_status),
                textColorRes = R.color.recommend_3
            )

            // The branch order matters here: a DRAFT course is checked before the monthly rule, so
            // a paid monthly course that is still a draft shows client_paid and never
            // paid_active_monthly.
            ServiceInvoiceStatus.Paid -> when {
                course.courseStatus == CourseStatus.DRAFT -> PayStatus(
                    text = context.getString(R.string.client_paid),
                    textColorRes = R.color.green
                )

                invoice.serviceType == TrainerServiceType.MONTHLY && !isFinished -> PayStatus(
                    text = context.getString(R.string.paid_active_monthly),
                    textColorRes = R.color.green
                )

                else -> PayStatus(
                    text = context.getString(R.string.paid),
                    textColorRes = R.color.green
                )
            }

            is ServiceInvoiceStatus.Error -> PayStatus(
                text = context.getString(R.string.error_transaction),
                textColorRes = R.color.accent
            )

            ServiceInvoiceStatus.Canceled -> PayStatus(
                text = context.getString(R.string.canceled),
                textColorRes = R.color.accent
            )

            ServiceInvoiceStatus.Pending -> PayStatus(
                text = context.getString(R.string.pending),
                textColorRes = R.color.fab
            )
        }

        // Assigned exactly once, after all the mutable values below are settled.
        val accessStatus: AccessStatus

        val accessBtnText = context.getString(R.string.available_for_trainer)
        var accessStatusText: String
        var disclaimer: String? = null
        var disclaimerColorRes: Int? = null
        var isVisibleSendToClient = false
        var showFixAccessBtn = false
        // These copies start from payStatus and may be replaced for finished courses, while the
        // returned row still carries the unmodified payStatus next to them.
        var payStatusText = payStatus.text
        var payStatusTextColorRes = payStatus.textColorRes


        // At most one of these branches applies; for any other status the disclaimer stays null
        // unless the finished block below sets it.
        if (invoice.status == ServiceInvoiceStatus.WaitingClientConfirmation) {
            disclaimer = context.getString(R.string.trainer_not_confirmed_disclaimer)
            disclaimerColorRes = R.color.recommend_3
        } else if (invoice.status == ServiceInvoiceStatus.WaitingTrainerConfirmation) {
            showFixAccessBtn = true
            disclaimer = context.getString(R.string.trainer_paid_by_client_disclaimer)
            disclaimerColorRes = R.color.roseDark
        } else if (invoice.status == ServiceInvoiceStatus.Paid && course.courseStatus == CourseStatus.DRAFT) {
            isVisibleSendToClient = true
            disclaimer = context.getString(R.string.trainer_paid_disclaimer)
            disclaimerColorRes = R.color.textColorPrimary
        }

        if (invoice.serviceType == TrainerServiceType.MONTHLY) {
            // Integer division into 30-day months: 65 days gives 2 months, while 29 days gives 0
            // and falls through to the day text.
            val monthsLeft = daysLeft / 30
            accessStatusText = when {
                monthsLeft > 0 -> DateUtils.getMonthsString(monthsLeft.toInt())
                daysLeft > 0 -> DateUtils.getDaysString(daysLeft.toInt())
                // When neither days nor hours remain, a monthly plan shows zero months instead of
                // zero hours.
                hoursLeft > 0 -> DateUtils.getHoursString(hoursLeft.toInt())
                else -> DateUtils.getMonthsString(0)
            }
        } else {
            accessStatusText = when {
                daysLeft > 0 -> DateUtils.getDaysString(daysLeft.toInt())
                hoursLeft > 0 -> DateUtils.getHoursString(hoursLeft.toInt())
                else -> DateUtils.getDaysString(0)
            }
        }

        // Runs after the status-based disclaimer, so for a finished course it overwrites that
        // disclaimer and colour regardless of the invoice status.
        if (isFinished) {
            disclaimerColorRes = R.color.recommend_3
            if (invoice.serviceType == TrainerServiceType.MONTHLY) {
                disclaimer = context.getString(R.string.lbl_client_blocked)
            } else {
                disclaimer = context.getString(R.string.client_finished_description)
                // A finished one-off course still in DRAFT was never sent, so the send-to-client
                // button set for paid drafts is hidden again and the label warns in accent colour.
                if (course.courseStatus == CourseStatus.DRAFT) {
                    isVisibleSendToClient = false
                    payStatusText = context.getString(R.string.client_finished_not_sent)
                    payStatusTextColorRes = R.color.accent
                } else {
                    payStatusText = context.getString(R.string.client_finished)
                    payStatusTextColorRes = R.color.green
                }
            }
        }

        accessStatus = AccessStatus(
            availabilityTitleText = accessBtnText,
            availabilityValueText = accessStatusText,
            disclaimerText = disclaimer,
            disclaimerColorRes = disclaimerColorRes,
            showSendToClient = isVisibleSendToClient,
            showConfirmPaid = showFixAccessBtn,
            payStatusText = payStatusText,
            payStatusColorRes = payStatusTextColorRes
        )

        // itemId and courseId both take course.id, so rows are keyed by course and not by invoice.
        return TrainerClientListItemUi(
            itemId = course.id,
            courseId = course.id,
            invoiceId = invoice.invoiceId,
            clientId = invoice.targetClientId,
            clientName = userNameFormatter.format(item.client?.core),
            clientAvatarUrl = item.client?.core?.profile?.avatarUrl,
            orderNumberText = context.getString(
                R.string.order_number_and_date,
                invoice.invoiceNumber.toIntOrNull() ?: 0,
                DateUtils.format(true, invoice.createdAt)
            ),
            serviceName = invoice.serviceName,
            serviceTypeText = OrderHelper.getServiceType(context, invoice.serviceType),
            descriptionText = invoice.serviceDescription ?: emptyString(),
            payStatus = payStatus,
            accessStatus = accessStatus,
            finishedExercisesText = StringUtils.getNumberString(course.executedExercisesCount, localeHelper),
            priceText = priceFormatterWithLocale.formatPriceWithDecimal(
                price = invoice.price.price,
                currencyCode = invoice.price.currencyCode
            ),
            isFavoriteSelected = course.isFavourite,
            canOpenTraining = (course.isTrainingDaysAvailable || course.isDietAvailable ||
                course.isPharmacyAvailable || course.isSportFoodAvailable) &&
                (!isFinished || invoice.serviceType == TrainerServiceType.MONTHLY),
            courseStatus = course.courseStatus,
            invoiceStatus = invoice.status,
            courseActiveTo = course.activeTo,
            isCourseFilled = course.length > 0,
        )
    }
}
