/*
 * Builds the adapter delegate for ProfileMoreDelegateItem rows. Clicks on the whole row report the
 * item's itemId to the caller. Each bind loads the avatar and shows or hides the notification icon
 * from the item's flag.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMoreProfileBinding
import fitness.online.app.util.UserHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun profileMoreItemDelegate(
    onProfileItemClick: (id: Int) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<ProfileMoreDelegateItem, AdapterDelegateItem, ItemMoreProfileBinding>(
        block = {
            binding.root.setOnClickListener {
                // The item is read when the click happens, so the id reported is the one for the
                // item shown in the row at that moment.
                onProfileItemClick(item.itemId)
            }
        },
        bind = {
            UserHelper.loadUserAvatar(binding.userAvatarImg, item.userAvatarUrl)
            binding.notificationsImg.isVisible = item.isNotificationVisible
        }
    )
