/*
 * Builds an adapter delegate for BlockedUserDelegateItem rows that puts the user's full name into
 * the row and reports row clicks by id.
 */
package fitness.online.app.activity.main.fragment.blocked.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemBlockedUserBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun blockedUserItemDelegate(
    onBlockedUserItemClicked: (id: Long) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<BlockedUserDelegateItem, AdapterDelegateItem, ItemBlockedUserBinding>(
        block = {
            itemView.setOnClickListener {
                // Reads item when the click happens, so the id sent is that of the item bound to
                // the row at that moment.
                onBlockedUserItemClicked(item.id)
            }
        },
        bind = {
            binding.tvBlockedUserName.text = item.userFullName
        },
    )
