package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun dashboardTitleDelegate(onMoreClick: (DashboardTitleDelegateItem) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<DashboardTitleDelegateItem, ItemDashboardWidgetTitleBinding> {
        binding.title.text = item.title.getText(context)
        // Visibility and listener are set on every bind because recycled views keep the previous
        // item's state.
        binding.more.isVisible = item.key.showMoreButton()
        binding.more.setOnClickListener { onMoreClick(item) }
    }
