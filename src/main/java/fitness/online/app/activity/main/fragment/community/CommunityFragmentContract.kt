package fitness.online.app.activity.main.fragment.community

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.mvp.FragmentView

/**
 * The community feed (from More): the users, and a user's profile from a row.
 */
interface CommunityFragmentContract {

    interface View : FragmentView {

        fun showItems(users: List<UserShort>)

        fun openUser(userId: Long)

        fun setRefreshing(refreshing: Boolean)
    }
}
