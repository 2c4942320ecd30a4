/*
 * Builds the adapter delegate that binds a dashboard section title, shows the action button only
 * when the item's key allows it, and hands the bound item back to the caller on click.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.core.view.isVisible
import fitness.online.app.core.commonUiModels.getString
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun dashboardTitleDelegate(onMoreClick: (DashboardTitleDelegateItem) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<DashboardTitleDelegateItem, ItemDashboardWidgetTitleBinding> {
        binding.textTitle.text = context.getString(item.title)
        // Visibility comes from the key, so every item with the same key shows or hides the button
        // alike.
        binding.buttonAction.isVisible = item.key.showMoreButton()
        binding.buttonAction.setOnClickListener { onMoreClick(item) }
    }
