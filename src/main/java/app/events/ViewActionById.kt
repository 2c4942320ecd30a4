/*
 * Maps an integer code to one call on a presenter view. The codes cover training creation,
 * template details, the user profile, avatar editing, endless and refreshable lists, feedback,
 * email coach registration and the training screen. applyToView casts the given view to the
 * contract its code belongs to and invokes one method or a short sequence, using no data beyond
 * the code. Every cast is unchecked, so a code paired with the wrong view type throws
 * ClassCastException.
 */
package app.events

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.coach.ByEmailCoachFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentContract
import fitness.online.app.activity.main.fragment.user.UserFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract
import fitness.online.app.mvp.contract.fragment.CreateTrainingFragmentContract
import fitness.online.app.mvp.contract.fragment.FeedbackFragmentContract
import fitness.online.app.mvp.contract.fragment.TrainingTemplateDetailsFragmentContract
import fitness.online.app.util.IntentHelper
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Applies one of a fixed set of view actions, selected by [action].
 */
class ViewActionById(
    val action: Int
) : BasePresenter.ViewAction {

    /**
     * Whatever the flag, this builds code 15, whose branch performs only the type cast.
     */
    constructor(isLoadingSelect: Boolean) : this(15)

    /**
     * Delegates with the code alone, so the result behaves the same as ViewActionById(action).
     */
    constructor(id: Long, action: Int) : this(action)

    override fun applyToView(view: MvpView) {
        // Codes 0 through 28 are listed. Any other value, negatives included, hides the training
        // screen's loading state.
        when (action) {

            0 -> (view as CreateTrainingFragmentContract.View).onTrainingCreated()
            1 -> (view as TrainingTemplateDetailsFragmentContract.View).setProgressVisible(false)
            2 -> (view as TrainingTemplateDetailsFragmentContract.View).onTemplateApplied()
            3 -> (view as TrainingTemplateDetailsFragmentContract.View).setProgressVisible(true)

            // Passes a newly created SocketTimeoutException with no message, so the user screen
            // receives a timeout-type error.
            4 -> (view as UserFragmentContract.View).showError(SocketTimeoutException())
            5 -> (view as UserFragmentContract.View).onUserLoaded()
            6 -> (view as UserFragmentContract.View).hideParentProgress()
            7 -> (view as UserFragmentContract.View).hideParentProgress()

            8 -> (view as FragmentView).closeScreen()

            9 -> (view as BaseEditAvatarFragmentContract.View).showAvatarDialog()
            10 -> (view as BaseEditAvatarFragmentContract.View).showCropScreen()
            11 -> (view as BaseEditAvatarFragmentContract.View).setAvatarEnabled(false)
            12 -> (view as BaseEditAvatarFragmentContract.View).onAvatarUpdated()
            13 -> (view as BaseEditAvatarFragmentContract.View).setAvatarProgress(false)
            // Turns avatar progress off, then re-enables the avatar control, in that order.
            14 -> (view as BaseEditAvatarFragmentContract.View).run {
                setAvatarProgress(false)
                setAvatarEnabled(true)
            }

            // only checks the view type
            15 -> view as BaseEndlessFragmentContract.View
            16 -> (view as BaseEndlessFragmentContract.View).hideLoadMoreProgress()

            17 -> (view as BaseRefreshFragmentContract.View).setRefreshing(false)

            18 -> (view as FeedbackFragmentContract.View).onFeedbackSent()
            19 -> (view as FeedbackFragmentContract.View).setSendEnabled(true)

            20 -> (view as ByEmailCoachFragmentContract.View).showRegisterError()
            21 -> (view as ByEmailCoachFragmentContract.View).showProgress()
            22 -> (view as ByEmailCoachFragmentContract.View).run {
                // Opens the main activity from the fragment's own getActivity(). No other method
                // on the view is called.
                IntentHelper.openMainActivity(getActivity())
            }
            23 -> (view as ByEmailCoachFragmentContract.View).showRegisterSuccess()
            // As with code 4, a fresh exception instance is passed, here a ConnectException.
            24 -> (view as ByEmailCoachFragmentContract.View).showError(ConnectException())
            25 -> (view as ByEmailCoachFragmentContract.View).showCodeSent()
            26 -> (view as ByEmailCoachFragmentContract.View).hideProgress()

            27 -> (view as TrainingFragmentContract.View).refresh()
            // Both dialog texts are read from the application context's string resources at the
            // moment the action is applied.
            28 -> (view as TrainingFragmentContract.View).showErrorDialog(
                App.appContext.getString(R.string.error),
                App.appContext.getString(R.string.error_paying_try_later)
            )
            else -> (view as TrainingFragmentContract.View).hideLoading()
        }
    }
}
