/*
 * A deferred presenter action that binds a stored load state to the about page's view when it
 * runs; both id branches make the same call.
 */
package cynonex

import fitness.online.app.activity.main.fragment.user.page.about.UserAboutFragmentContract
import fitness.online.app.activity.main.fragment.user.page.about.UserAboutLoadState
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class UserAboutViewAction(
    private val state: UserAboutLoadState,
    private val id: Int
) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        // Throws ClassCastException for a view that does not implement this contract.
        val contractView = view as UserAboutFragmentContract.View
        when (id) {
            0 -> contractView.bindViewState(state)
            else -> contractView.bindViewState(state)
        }
    }
}
