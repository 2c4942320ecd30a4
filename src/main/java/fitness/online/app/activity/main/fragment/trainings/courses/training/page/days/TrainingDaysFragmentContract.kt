/*
 * Defines the contract between the training days screen and its presenter. The view extends the
 * base refresh view with callbacks for selecting, opening, locking, highlighting and scrolling to
 * days, showing order info, and replacing or updating list rows. The presenter adds one way to run
 * code against the current training course.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import io.reactivex.functions.Consumer

interface TrainingDaysFragmentContract {

    interface View : BaseRefreshFragmentContract.View {
        /**
         * dayId may be null, but courseId must always be given.
         */
        fun onDaySelected(dayId: Long?, courseId: Long)
        fun openDayDetails(dayId: Long)
        fun setEditMode(isEditMode: Boolean)
        fun showDayLocked(dayId: Long)
        fun openOrderInfo(
            invoice: ServiceInvoice,
            course: TrainingCourse,
            trainer: UserCore
        )

        fun hideProgressBar()
        /**
         * Redeclared here so it is also part of this contract's View, not only the base one.
         */
        override fun showError(error: Throwable)
        fun showMessage(message: TextUi)
        fun showEmptyState()
        fun finishRefresh()
        /**
         * The whole list is replaced; a null scrollToPosition means no position is passed.
         */
        fun dataReplace(items: List<AdapterDelegateItem>, scrollToPosition: Int?)
        fun scrollToDay(selectedDayId: Long)
        /**
         * Takes a single item, in contrast to dataReplace, which takes the full list.
         */
        fun updateItem(item: AdapterDelegateItem)
        fun highlightDay(selectedDayId: Long, appliedCourseId: Long)
    }

    abstract class Presenter :
        BaseRefreshFragmentContract.Presenter<View>() {
        /**
         * The course is handed to an RxJava Consumer rather than returned.
         */
        abstract fun runOnTrainingCourse(consumer: Consumer<TrainingCourse>)
    }
}
