/*
 * Builds the content view of an invoice info bottom sheet from one course, its invoice, the
 * trainer's name and a ready price string, all fixed at construction. `create` inflates the
 * binding and fills each text field. Label-and-value fields go through `buildLabel`, which puts
 * the value after a label and a space and styles only the value. The remaining active time picks
 * the largest non-zero unit from `getActiveDate`. The status line is handled by `loadStatus`,
 * which hides it and then shows it only for the statuses it knows. Each call to `create` inflates
 * a fresh view, so the factory holds no view state between calls.
 */
package fitness.online.app.activity.zenviLio

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.databinding.ViewOrderInfoBinding
import fitness.online.app.util.DateUtils
import fitness.online.app.util.StringUtils
import fitness.online.app.util.TrainingCourseHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.numberAdopt
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.resources
import fitness.online.app.util.viewbinding.inflate

class InvoiceInfoBottomSheetFactory(
    private val course: TrainingCourse,
    private val invoice: ServiceInvoice,
    private val trainerFullName: String,
    private val price: String,
) : BottomSheetHelper.BottomSheetViewFactory {

    /**
     * Returns an unattached view (`attachToRoot` is false), leaving it to the bottom sheet helper
     * to add it to `parent`.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewOrderInfoBinding::class.inflate(inflater, parent, false)

        // The trainer name and, further down, the price are the only values given a colour; the
        // other labels pass no colour and are only bolded.
        binding.h.text = buildLabel(
            context = binding.context,
            str = trainerFullName,
            labelRes = R.string.trainer_info,
            labelColor = R.color.textColorPrimarySecond,
        )
        // `serviceDescription` may be null, in which case the text is set to null and the view
        // shows nothing.
        binding.c.text = invoice.serviceDescription?.trim()

		// Only MONTHLY reads as monthly here; every other service type, ONE_TIME included, gets
		// the one-time name.
		binding.i.text = buildLabel(
            context = binding.context,
            str = binding.resources.getString(
                when (invoice.serviceType) {
                    TrainerServiceType.MONTHLY -> R.string.service_monthly_type
                    else -> R.string.service_one_time_type
                }
            ),
            labelRes = R.string.service_type_title,
        )
        // This test is the reverse of the one above: only ONE_TIME gets the one-time description,
        // and every other type gets the monthly one.
        binding.j.text = binding.resources.getString(
            if (invoice.serviceType == TrainerServiceType.ONE_TIME) R.string.service_one_time_type_description
            else R.string.service_monthly_type_description
        )

        // The count is turned into a string, then passed through `convertNumbersToArabic`;
        // `orEmpty` turns a null result into an empty value after the label.
        binding.b.text = buildLabel(
            context = binding.context,
            str = StringUtils.convertNumbersToArabic(course.executedExercisesCount.toString()).orEmpty(),
            labelRes = R.string.finished_exercises,
        )

        // The receiver returned by `getActiveDate` exposes days, hours and minutes, and the first
        // non-zero unit wins. For example, a monthly invoice with 0 days, 3 hours and 20 minutes
        // shows the hours label with 3.
        binding.e.text = TrainingCourseHelper.getActiveDate(course.activeTo).run {
            // When every unit is zero, the fallback is "0" through `numberAdopt`, shown with the
            // days label for monthly invoices and the hours label otherwise.
            when (invoice.serviceType) {
                TrainerServiceType.MONTHLY -> {
                    when {
                        days > 0 -> buildLabel(
                            context = binding.context,
                            str = StringUtils.getNumberString(days),
                            labelRes = R.string.available_days,
                        )
						hours > 0 -> buildLabel(
                            context = binding.context,
                            str = StringUtils.getNumberString(hours),
                            labelRes = R.string.available_hours,
                        )
						minutes > 0 -> buildLabel(
                            context = binding.context,
                            str = DateUtils.getMinutesString(minutes.toInt()),
                            labelRes = R.string.available_minutes,
                        )
                        else -> buildLabel(
                            context = binding.context,
                            str = "0".numberAdopt(),
                            labelRes = R.string.available_days,
                        )
                    }
                }
                else -> {
                    // Non-monthly invoices never check days, so hours is the largest unit shown
                    // for them.
                    when {
                        hours > 0 -> buildLabel(
                            context = binding.context,
                            str = DateUtils.getHoursString(hours.toInt()),
                            labelRes = R.string.available_hours,
                        )
						minutes > 0 -> buildLabel(
                            context = binding.context,
                            str = StringUtils.getNumberString(minutes),
                            labelRes = R.string.available_minutes,
                        )
                        else -> buildLabel(
                            context = binding.context,
                            str = "0".numberAdopt(),
                            labelRes = R.string.available_hours,
                        )
                    }
                }
            }
        }

        binding.f.text = buildLabel(
            context = binding.context,
            labelRes = R.string.service_price,
            str = price,
            labelColor = R.color.textColorPrimarySecond,
        )
        // The string resource must take two format arguments: the invoice number as a Long, then
        // `createdAt` formatted by `DateUtils.format`.
        binding.d.text = binding.d.resources.getString(
            R.string.order_number_and_date,
            invoice.invoiceNumber.toLong(),
            DateUtils.format(true, invoice.createdAt)
        )

        // Status is filled last and may leave the view hidden.
        loadStatus(binding.g)

        return binding.root
    }

    private fun loadStatus(textView: TextView) {
        // Hiding first resets visibility for every case, so any branch that does not set it leaves
        // the status hidden.
        textView.isVisible = false

        when (invoice.status) {
            is ServiceInvoiceStatus.Paid -> {
                TrainingCourseHelper.getActiveDate(course.activeTo).run {
                    when {
                        // The draft check comes before the service type checks, so a paid draft
                        // course shows "finished, not sent" when expired, or "paid" otherwise,
                        // whatever its type.
                        course.courseStatus == CourseStatus.DRAFT -> when {
                            isExpired -> {
                                textView.isVisible = true
                                textView.setText(R.string.client_finished_not_sent)
                                textView.setTextColor(textView.context.getColor(R.color.roseDark))
                            }
                            else -> {
                                textView.isVisible = true
                                textView.setText(R.string.client_paid)
                                textView.setTextColor(textView.context.getColor(R.color.green))
                            }
                        }
                        // A paid monthly invoice that is not a draft turns orange when
                        // `isCoursePaidExtendNeeded` holds, and green otherwise.
                        invoice.serviceType == TrainerServiceType.MONTHLY -> {
                            when {
                                TrainingCourseHelper.isCoursePaidExtendNeeded(course, invoice) -> {
                                    textView.isVisible = true
                                    textView.setText(R.string.client_extend_needed)
                                    textView.setTextColor(textView.context.getColor(R.color.carrotOrange))
                                }
                                else -> {
                                    textView.isVisible = true
                                    textView.setText(R.string.paid_active_monthly)
                                    textView.setTextColor(textView.context.getColor(R.color.green))
                                }
                            }
                        }
                        else -> {
                            when {
                                // A one-time invoice counts as active only if the course can be
                                // opened and is not expired; failing either test shows it as
                                // finished.
                                TrainingCourseHelper.isAvailableForOpening(course, invoice) && !isExpired -> {
                                    textView.isVisible = true
                                    textView.setText(R.string.paid_active_one_time)
                                }
                                else -> {
                                    textView.isVisible = true
                                    textView.setText(R.string.client_finished)
                                }
                            }
                            // Green is applied after either text, so both one-time outcomes share
                            // one colour.
                            textView.setTextColor(textView.context.getColor(R.color.green))
                        }
                    }
                }
            }
            is ServiceInvoiceStatus.WaitingClientConfirmation -> {
                textView.isVisible = true
                textView.setText(R.string.client_not_confirmed_status)
                textView.setTextColor(textView.context.getColor(R.color.roseDark))
            }
            is ServiceInvoiceStatus.WaitingTrainerConfirmation -> {
                textView.isVisible = true
                textView.setText(R.string.client_paid_by_client)
                textView.setTextColor(textView.context.getColor(R.color.carrotOrange))
            }
            // The other statuses keep the status hidden.
            else -> Unit
        }
    }

    companion object {

        /**
         * Kept in the companion because it uses only its arguments. A null `labelColor` leaves the
         * value bold with no colour span.
         */
        private fun buildLabel(
            context: Context,
            str: String,
            @StringRes labelRes: Int,
            @ColorRes labelColor: Int? = null,
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(context.getString(labelRes))
                .append(" ")

            // Spans start here so the label and its space stay plain. For example, the label
            // "Price" with str "100" gives "Price 100", startIndex 6, and the spans cover indices
            // 6 to 9.
            val startIndex = builder.length
            builder.append(str)

            if (labelColor != null) {
                builder.setSpan(
                    ForegroundColorSpan(context.getColor(labelColor)),
                    startIndex,
                    builder.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps any text inserted later at either edge of the value
            // unstyled.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                builder.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return builder
        }
    }
}
