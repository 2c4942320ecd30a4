package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import binders.NotificationBinder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardNotificationType
import fitness.online.app.databinding.ItemNotificationBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflateDelegate
import listeners.ClickListenerBinder

fun dashboardNotificationItemDelegate(
    onClickListener: (DashboardNotificationType) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // One click binder is created per delegate and shared by every view holder this delegate
    // creates.
    val clickBinder = ClickListenerBinder(6, onClickListener)
    val binder = NotificationBinder(9)
    return adapterDelegateViewBinding<DashboardNotificationDelegateItem, AdapterDelegateItem, ItemNotificationBinding>(
        viewBinding = ::inflateDelegate,
        on = { item, _, _ ->
            when (item) {
                is DashboardNotificationDelegateItem -> true
                else -> false
            }
        },
        block = {
            clickBinder(this)
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // Only a bind with no payloads redraws the item. A bind with payloads leaves
                    // the views as they are.
                    binder(this)
                } else payloads.firstNotNullOfOrNull { it as? Map<*, *> }
                    ?.let {
                        // частичное обновление по payload ничего не меняет
                    }
            }
        },
    )
}
