/*
 * Shows one of two fixed messages through the user screen's showName, chosen by kind: 0 for a sent
 * complaint, anything else for a connection error.
 */
package app.user.ui

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.`UserFragmentContract$View`
import fitness.online.app.activity.main.fragment.user.UserFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class UserErrorViewAction(val presenter: UserFragmentPresenter, val kind: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        // Any kind other than 0, including negative numbers, gives the connection error text.
        when (kind) {
            0 -> (view as `UserFragmentContract$View`).showName(presenter.resources.getString(R.string.your_complain_sent))
            else -> (view as `UserFragmentContract$View`).showName(presenter.resources.getString(R.string.error_internet_connection))
        }
    }
}
