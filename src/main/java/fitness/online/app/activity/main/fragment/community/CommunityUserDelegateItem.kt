package fitness.online.app.activity.main.fragment.community

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/** A user's row in the community feed. */
data class CommunityUserDelegateItem(val user: UserShort) : AdapterDelegateItem {
    override val id: Any get() = user.userId
}
