/*
 * Launches a coroutine in the presenter's scope that rebuilds the item list with prepareData,
 * stores it in presenter.templates, then pushes that same list to the view.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import kotlinx.coroutines.launch

class BindViewAction(private val presenter: TemplateHomeOrGymPresenter) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        val v = view as TemplateHomeOrGymFragmentContract.View
        presenter.presenterScope.launch {
            presenter.templates = presenter.prepareData()
            v.dataReplace(presenter.templates)
        }
    }
}
