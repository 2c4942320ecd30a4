/*
 * Builds the list delegate for the edit-dashboard button row, binding ItemPlainTextButtonBinding
 * to EditDashboardButtonDelegateItem and passing taps to the caller's onClick.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemPlainTextButtonBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun editDashboardButtonDelegate(
    onClick: () -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<EditDashboardButtonDelegateItem, ItemPlainTextButtonBinding>(
        block = {
            binding.container.setOnClickListener {
                // The listener sits on the whole container, not a child view, and bind is empty,
                // so no item data reaches the row.
                onClick()
            }
        },
        bind = {}
    )
