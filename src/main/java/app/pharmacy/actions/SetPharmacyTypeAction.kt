/*
 * Writes a display type to the presenter without redrawing anything. The new type takes effect the
 * next time PharmacyRefreshAction with index 0 reads presenter.type.
 */
package app.pharmacy.actions

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class SetPharmacyTypeAction(
    val presenter: TrainingPharmacyFragmentPresenter,
    val type: TrainingPharmacyFragmentPresenter.TrainingPharmacyType,
    val index: Int
) : BasePresenter.ViewAction {

    override fun execute(view: MvpView) {
        // The cast throws ClassCastException if the view is not a pharmacy fragment view.
        val _view = view as TrainingPharmacyFragmentContract.View

        when(index) {
            0 -> presenter.type = type
            else -> presenter.type = type
        }
    }
}
