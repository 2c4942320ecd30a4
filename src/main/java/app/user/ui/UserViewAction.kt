package app.user.ui

import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.user.`UserFragmentContract$View`
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.util.abuse.AbuseHelper

/**
 * kind picks the view call. Kinds 0 to 6 cast the view to `UserFragmentContract$View` and any other
 * value casts it to EditUserFragmentContract.View, so a wrong view type throws ClassCastException.
 */
class UserViewAction(val user: UserV2, val kind: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        when (kind) {
            0 -> (view as `UserFragmentContract$View`).showUserHeader(user)
            1 -> (view as `UserFragmentContract$View`).showUserInfo(user)
            2 -> (view as `UserFragmentContract$View`).showUserProfile(user)
            3 -> (view as `UserFragmentContract$View`).showAbuseReasons(user, AbuseHelper.profileReasons)
            4 -> (view as `UserFragmentContract$View`).showPublicUser(user)
            5 -> (view as `UserFragmentContract$View`).showUserHeader(user)
            6 -> (view as `UserFragmentContract$View`).showUserStatus(user)
            else -> (view as EditUserFragmentContract.View).showUser(user)
        }
    }


}
