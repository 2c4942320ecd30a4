/*
 * Builds a deferred presenter command that carries one nullable string. When the command is
 * executed against a view, it casts the view to the contract that the type code chooses and hands
 * the string to it. The caller must pair the code with a view that implements that contract,
 * otherwise the cast throws.
 */
package app.mvp.viewaction

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentContract
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.WebViewFragmentContract

class PresenterViewAction(val argument: String?, val type: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) = when (type) {
        0 -> (view as RestorePasswordFragmentContract.View).openCodeFragment(argument)
        1 -> (view as ExerciseHistoryWidgetSettingsContract.View).setToolbarTitle(argument)
        2 -> (view as ExerciseHistoryFragmentContract.View).openHlsVideoPlayer(argument)
        3 -> (view as ExerciseHistoryFragmentContract.View).setActionBarTitle(argument)
        // Code 4 shows the string as the message under the localized error title taken from the
        // app context.
        4 -> (view as ChangePasswordFragmentContract.View)
            .showMessage(App.appContext.getString(R.string.error), argument)

        else -> (view as WebViewFragmentContract.View).loadUrl(argument)
    }
}
