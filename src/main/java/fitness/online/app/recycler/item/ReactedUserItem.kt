package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.post.PostReactionUserProfile

/**
 * One user in the list of who liked or disliked a post. The row's clicks go to [listener]: the
 * primary click is on the row, the secondary on its avatar.
 */
class ReactedUserItem(
    data: PostReactionUserProfile,
    @JvmField val listener: Listener
) : BaseItem<PostReactionUserProfile>(data) {

    interface Listener {
        fun onPrimaryClick(item: ReactedUserItem)

        fun onSecondaryClick(item: ReactedUserItem)
    }
}
