package fitness.online.app.util

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import java.time.Duration
import java.time.Instant

/**
 * Rules for courses that come with a trainer's invoice: how much access time is left, whether the
 * invoice counts as paid, and whether the course can be opened or needs extending.
 */
object TrainingCourseHelper {

    /** A monthly course this many days (or fewer) before its end is offered an extension. */
    private const val EXTEND_DAYS = 6

    /**
     * The time left until [rawActiveTo], split into whole days, the hours of the last day and the
     * minutes of the last hour; all zero when there is no end date or it has passed.
     */
    class CourseActiveUntilDates(val rawActiveTo: Instant?, now: Instant = Instant.now()) {
        val totalMinutes: Long = rawActiveTo?.let { Duration.between(now, it).toMinutes().coerceAtLeast(0) } ?: 0
        val days: Long = totalMinutes / (24 * 60)
        val hours: Long = totalMinutes / 60 % 24
        val minutes: Long = totalMinutes % 60

        /** The end date has passed (or there is none). */
        val isFinished: Boolean get() = totalMinutes <= 0
        val isExpired: Boolean get() = isFinished
    }

    @JvmStatic
    fun getActiveDate(activeTo: Instant?): CourseActiveUntilDates = CourseActiveUntilDates(activeTo)

    /**
     * The invoice is paid and, for a monthly service, the paid period has not run out yet. A course
     * without an end date counts as not run out. A draft course is paid once its invoice is.
     */
    @JvmStatic
    fun isInvoicePaid(
        isMonthly: Boolean,
        courseStatus: CourseStatus,
        courseActiveTo: Instant?,
        invoiceStatus: ServiceInvoiceStatus,
    ): Boolean {
        if (invoiceStatus != ServiceInvoiceStatus.Paid) return false
        if (!isMonthly || courseStatus == CourseStatus.DRAFT) return true
        return courseActiveTo == null || courseActiveTo.isAfter(Instant.now())
    }

    /** A course from a cancelled or failed invoice can't be opened; any other one can. */
    @JvmStatic
    fun isAvailableForOpening(course: TrainingCourse, invoice: ServiceInvoice): Boolean =
        invoice.status != ServiceInvoiceStatus.Canceled && invoice.status !is ServiceInvoiceStatus.Error

    /** A paid monthly course with an end date at most [EXTEND_DAYS] days away (or passed). */
    @JvmStatic
    fun isCoursePaidExtendNeeded(course: TrainingCourse, invoice: ServiceInvoice): Boolean {
        if (!invoice.isMonthly || !invoice.isPaid || course.activeTo == null) return false
        return getActiveDate(course.activeTo).days <= EXTEND_DAYS
    }
}
