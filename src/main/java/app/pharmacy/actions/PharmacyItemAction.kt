/*
 * Turns a chosen item option into a call on the pharmacy view. Index 0 asks to delete the item,
 * and any other index opens it for editing.
 */
package app.pharmacy.actions

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.data.pharmacy.PharmacyData

class PharmacyItemAction(
    val data: PharmacyData,
    val index: Int
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) {
        // The cast throws ClassCastException if the view is not a pharmacy fragment view.
        val _view = view as TrainingPharmacyFragmentContract.View
        when (index) {
            0 -> _view.askToDelete(data)
            else -> _view.editPharmacy(data)
        }
    }
}
