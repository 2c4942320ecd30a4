package app.user.ui

import fitness.online.app.activity.main.fragment.user.`UserFragmentContract$View`
import fitness.online.app.activity.main.fragment.user.UserFragmentPresenter
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * View action redraw user data in user fragment via short user data.
 */
class UserShortViewAction(
    val presenter: UserFragmentPresenter,
    val user: UserShort,
    // selects which of the bundled actions runs
    val kind: Int,
) : BasePresenter.ViewAction {

    override fun execute(arg: MvpView) {
        with(arg as `UserFragmentContract$View`) {
            // Both branches call bindUserShort with the same arguments, so kind does not change
            // what is drawn.
            when (kind) {
                0 -> presenter.bindUserShort(user, arg)
                else -> presenter.bindUserShort(user, arg)
            }
        }
    }
}
