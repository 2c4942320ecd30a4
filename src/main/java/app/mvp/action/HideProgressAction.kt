/*
 * Hides the progress bar identified by entry on whichever view contract mode selects, and in two
 * modes follows that with one more view call. Several modes repeat the same call on the same
 * contract, so they behave identically.
 */
package app.mvp.action

import fitness.online.app.activity.byEmail.fragment.coach.ByEmailCoachFragmentContract
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.pay.PayFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.`BaseEditAvatarFragmentContract$View`
import fitness.online.app.view.progressBar.ProgressBarEntry

class HideProgressAction(
    val entry: ProgressBarEntry,
    val mode: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) = when (mode) {
        // Modes 0 and 1 are identical, as are 3 to 5, 6 to 8, and 9 and 10.
        0 -> (view as `BaseEditAvatarFragmentContract$View`).run { hideProgressBar(entry) }
        1 -> (view as `BaseEditAvatarFragmentContract$View`).run { hideProgressBar(entry) }
        2 -> (view as ByEmailCoachFragmentContract.View).run {
            hideProgressBar(entry)
            // The social error is shown only after the progress bar has been hidden.
            showSocialError()
        }
        3 -> (view as UserPhotosFragmentContract.View).run { hideProgressBar(entry) }
        4 -> (view as UserPhotosFragmentContract.View).run { hideProgressBar(entry) }
        5 -> (view as UserPhotosFragmentContract.View).run { hideProgressBar(entry) }
        6 -> (view as PayFragmentContract.View).run { hideProgressBar(entry) }
        7 -> (view as PayFragmentContract.View).run { hideProgressBar(entry) }
        8 -> (view as PayFragmentContract.View).run { hideProgressBar(entry) }
        9 -> (view as PaymentDataFragmentContract.View).run { hideProgressBar(entry) }
        10 -> (view as PaymentDataFragmentContract.View).run { hideProgressBar(entry) }
        11 -> (view as TrainingDaysFragmentContract.View).run { hideProgressBar(entry) }
        else -> (view as EditUserFragmentContract.View).run {
            // Any mode not listed, including negative values, reaches this branch, which hides the
            // bar and then closes the edit-user screen.
            hideProgressBar(entry)
            close()
        }
    }
}
