/*
 * Builds the list adapter delegate for dashboard notification rows. It claims only
 * DashboardNotificationDelegateItem entries from the mixed item list and inflates
 * ItemNotificationBinding for them. A bind with no payloads fills the text, icon and background
 * from the item's type. A bind with payloads leaves the row as it is.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardNotificationType
import fitness.online.app.databinding.ItemNotificationBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate

/**
 * The callback gets only the notification type, so callers tell rows apart by type alone.
 */
fun dashboardNotificationItemDelegate(
    onClickListener: (DashboardNotificationType) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // The type arguments are the item class this delegate handles, the element type of the whole
    // list, and the row's binding.
    return adapterDelegateViewBinding<DashboardNotificationDelegateItem, AdapterDelegateItem, ItemNotificationBinding>(
        viewBinding = { inflater, parent -> inflateDelegate<ItemNotificationBinding>(inflater, parent) },
        on = { item, _, _ ->
            when (item) {
                is DashboardNotificationDelegateItem -> true
                else -> false
            }
        },
        block = {
            // The click reads the item when it happens, so a reused view reports its current type.
            binding.notificationContent.setOnClickListener { onClickListener(item.type) }
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // All three resources come from item.type, so two items with the same type
                    // render the same row.
                    binding.text.setText(item.type.textResId)
                    binding.icon.setImageResource(item.type.iconResId)
                    binding.container.setBackgroundResource(item.type.backgroundResId)
                } else payloads.firstNotNullOfOrNull { it as? Map<*, *> }
                    ?.let {
                        // частичное обновление по payload ничего не меняет
                    }
            }
        },
    )
}
