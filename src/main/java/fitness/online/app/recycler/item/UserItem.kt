/*
 * Data class item for a short user record with a deleter flag and click listener, all three
 * compared for equality.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.user.UserShort

data class UserItem(
    val data: UserShort,
    val showDeleter: Boolean,
    val listener: Listener
) : BaseItem<UserShort>(data) {

    interface Listener {
        fun click(item: UserItem)
    }
}
