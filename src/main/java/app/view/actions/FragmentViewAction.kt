/*
 * Maps an integer index to one fixed call on a view, grouped by screen. Indexes 0–4 are for the
 * main activity, 5–12 for editing the user, 13–16 for the training pharmacy page, 17–24 for
 * support and 25 and above for sport food. Each branch casts the view to its screen's contract, so
 * an index sent to another screen's view throws ClassCastException.
 */
package app.view.actions

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.data.menu.MenuType

/**
 * Действия контрола [BasePresenter]
 */
class FragmentViewAction(
    val index: Int
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) {
        when (index) {
            // Контрол MainActivity
            0 -> (view as MainActivityContract.View).refreshScreen()
            1 -> (view as MainActivityContract.View).selectBottomNavigation(MenuType.FEED)
            2 -> (view as MainActivityContract.View).updateNavigation()
            3 -> (view as MainActivityContract.View).updateNavigation()
            4 -> (view as MainActivityContract.View).selectBottomNavigation(MenuType.TRAININGS)

            // Контрол EditUserFragment
            5 -> (view as EditUserFragmentContract.View).showUser()
            // Shows an error dialog with R.string.error as the title and R.string.fill_city as the
            // message.
            6 -> (view as EditUserFragmentContract.View).showMessage(
                App.getContext().getString(R.string.error),
                App.getContext().getString(R.string.fill_city)
            )
            // Shows the same error title with R.string.firstly_select_country as the message.
            7 -> (view as EditUserFragmentContract.View).showMessage(
                App.getContext().getString(R.string.error),
                App.getContext().getString(R.string.firstly_select_country)
            )
            8 -> (view as EditUserFragmentContract.View).showProgress()
            9 -> (view as EditUserFragmentContract.View).hideProgress()
            10 -> (view as EditUserFragmentContract.View).closeScreen()
            11 -> (view as EditUserFragmentContract.View).refreshFields()
            12 -> (view as EditUserFragmentContract.View).setSaveEnabled(false)

            // Контрол TrainingPharmacyFragment
            13 -> (view as TrainingPharmacyFragmentContract.View).showEmptyState()
            14 -> (view as TrainingPharmacyFragmentContract.View).setProgressVisible(false)
            15 -> (view as TrainingPharmacyFragmentContract.View).setProgressVisible(false)
            16 -> (view as TrainingPharmacyFragmentContract.View).updateList()

            // Контрол SupportFragment
            17 -> (view as SupportFragmentContract.View).showValidationError()
            18 -> (view as SupportFragmentContract.View).showSendError()
            19 -> (view as SupportFragmentContract.View).showSentMessage()
            20 -> (view as SupportFragmentContract.View).close()
            21 -> (view as SupportFragmentContract.View).showProgress()
            // Hides the progress indicator first, then empties the support form.
            22 -> {
                (view as SupportFragmentContract.View).let {
                    it.hideProgress()
                    it.clearForm()
                }
            }
            // Resets the sending state with both flags false, then hides the progress indicator.
            23 -> {
                (view as SupportFragmentContract.View).let {
                    it.setSendingState(false, false)
                    it.hideProgress()
                }
            }
            24 -> (view as SupportFragmentContract.View).refreshAttachments()

            // Контрол TrainingSportFoodFragment
            25 -> (view as TrainingSportFoodFragmentContract.View).showEmptyState()
            26 -> (view as TrainingSportFoodFragmentContract.View).setProgressVisible(false)
            // Shows the empty state and then refreshes the sport food list.
            27 -> (view as TrainingSportFoodFragmentContract.View).let {
                it.showEmptyState()
                it.updateList()
            }
            // Every index not matched above ends at the else branch below, including any negative
            // number or an index of 29 or more. For example, index 40 still casts to the sport
            // food view and hides its progress.
            28 -> (view as TrainingSportFoodFragmentContract.View).showEmptyState()
            else -> (view as TrainingSportFoodFragmentContract.View).setProgressVisible(false)
        }
    }
}
