/*
 * Defines the MVP contract for the training course screen. The View is what the presenter drives:
 * showing the course, its loading, error and content states, scrolling to days, and opening
 * messages, order info and payment. The abstract Presenter declares the payment and payment-result
 * entry points that subclasses must implement.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * Тренинг
 */
interface TrainingFragmentContract {

    interface View : FragmentView {

        fun scrollToDay(requestDayId: Long, watchDayId: Long)

        fun setActionBarTitle(title: String)

        /**
         * activeCourse is nullable, so implementations must handle having no course to show.
         */
        fun setTrainingCourse(
            activeCourse: TrainingCourse?,
            isActiveUserTrainer: Boolean,
            canEditCourse: Boolean
        )

        fun showCourseLoading(courseId: Long)

        fun showCourseError()

        fun showContent()

        fun hideContent()

        fun isCourseActive(): Boolean

        fun onCourseUpdated()

        /**
         * Открыть фрагмент приватных сообщений
         *
         * @param userId   тренер, с которым писка
         */
        fun openMessagesFragment(userId: Long, message: String?)

        fun openOrderInfo(
            invoice: ServiceInvoice,
            course: TrainingCourse,
            trainer: UserCore
        )

        /**
         * Called by PaymentConfirmedAction before the presenter refreshes the course.
         */
        fun orderChanged(courseId: Long, invoice: ServiceInvoice)

        /** Opens the pay screen for [invoiceId] of [courseId]. */
        fun openPay(courseId: Long, invoiceId: Long)

        fun clearDaysList()
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {

        abstract fun pay(trainingCourse: TrainingCourse)
        abstract fun onWebViewResultUrl(resultUrl: String)
        /**
         * Receives a course id with its invoice, the same pair passed to orderChanged.
         */
        abstract fun onResult(courseId: Long, invoice: ServiceInvoice)
    }
}
