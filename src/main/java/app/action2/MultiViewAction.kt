/*
 * Applies a single parameterless update to one of many MVP views, chosen by index, so one class
 * serves exercise history, course editing, password change, community, payment, city and country
 * selection, price editing, training days and the main activity. Each index casts the view to its
 * own contract, so queuing an index against a different view type throws ClassCastException.
 */
package app.action2

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentContract
import fitness.online.app.activity.main.fragment.community.CommunityFragmentContract
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentContract
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract
import fitness.online.app.activity.main.fragment.pay.PayFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragmentContract
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.activity.EditCourseActivityContract

class MultiViewAction(val index: Int) : BasePresenter.ViewAction {
    override fun apply(view: MvpView) {
        // Indices above 28 or below 0 fall through to the last branch and open settings on a
        // MainActivityContract.View.
        when (index) {
            0 -> (view as ExerciseHistoryFragmentContract.View).hideProgress()
            1 -> (view as ExerciseHistoryFragmentContract.View).showError(R.string.error_new_history)
            2 -> (view as ExerciseHistoryFragmentContract.View).redrawViews()
            // Same call as index 0; likewise, index 16 repeats index 14.
            3 -> (view as ExerciseHistoryFragmentContract.View).hideProgress()
            4 -> (view as EditCourseActivityContract.View).close()
            5 -> (view as ChangePasswordFragmentContract.View).hideProgress()
            6 -> (view as ChangePasswordFragmentContract.View).close()
            // Indices 7 and 9 form a pair that disables and re-enables the change-password view.
            7 -> (view as ChangePasswordFragmentContract.View).setEnabled(false)
            8 -> (view as ChangePasswordFragmentContract.View).showPasswordFieldError()
            9 -> (view as ChangePasswordFragmentContract.View).setEnabled(true)
            10 -> (view as CommunityFragmentContract.View).invalidateOptionsMenu()
            11 -> (view as CommunityFragmentContract.View).refreshFromPresenter()
            // Strings come from the application context when the action is applied, not from the
            // view.
            12 -> (view as PayFragmentContract.View).showActionSheet(
                App.getContext().getString(R.string.copied_to_clipboard),
                App.getContext().getString(R.string.okay)
            )
            13 -> (view as CommunityFilterFragmentContract.View).closeForResult(null)
            14 -> (view as CommunityFilterFragmentContract.View).refreshFilterLabels()
            15 -> (view as CommunityFilterFragmentContract.View).setPhotosSelected(null)
            16 -> (view as CommunityFilterFragmentContract.View).refreshFilterLabels()
            // Nothing to do for this action
            17 -> Unit
            18 -> (view as PaymentDataFragmentContract.View).renderFieldsByFlag()
            // Shows a connection error text resource wrapped in TextUi.Res rather than a plain
            // string.
            19 -> (view as TrainingDaysFragmentContract.View)
                .showMessage(TextUi.Res(R.string.error_internet_connection))
            20 -> (view as TrainingDaysFragmentContract.View).renderEnabledState()
            21 -> (view as TrainingDaysFragmentContract.View).setRefreshing(false)
            22 -> (view as SelectCityFragmentContract.View).refreshList()
            23 -> (view as SelectCountryFragmentContract.View).refreshList()
            // Its alert strings are resolved from the application context, as in index 12.
            24 -> (view as EditPricesFragmentContract.View).showAlert(
                App.getContext().getString(R.string.attention),
                App.getContext().getString(R.string.error_only_one_general_enabled)
            )
            25 -> (view as EditPricesFragmentContract.View).close()
            // Indices 26 to 28 switch the main activity between its trainings, community and
            // profile tabs.
            26 -> (view as MainActivityContract.View).selectTrainingsTab()
            27 -> (view as MainActivityContract.View).selectCommunityTab()
            28 -> (view as MainActivityContract.View).selectProfileTab()
            else -> (view as MainActivityContract.View).showSettings()
        }
    }
}
