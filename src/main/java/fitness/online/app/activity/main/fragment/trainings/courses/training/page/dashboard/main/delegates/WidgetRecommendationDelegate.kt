package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemDashboardRecommendationBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Each bind sets both text fields, so a recycled view never keeps the previous item's title or
 * description.
 */
fun widgetRecommendationDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<WidgetRecommendationDelegateItem, ItemDashboardRecommendationBinding> {
        binding.title.text = item.title
        binding.description.text = item.description
    }
