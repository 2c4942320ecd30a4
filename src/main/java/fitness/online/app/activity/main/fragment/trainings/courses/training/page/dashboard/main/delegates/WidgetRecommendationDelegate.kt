package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemDashboardRecommendationBinding
import fitness.online.app.databinding.LayoutAdviceContentBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.inflate

/**
 * Each bind sets every advice row, so a recycled view never keeps the previous item's advices.
 */
fun widgetRecommendationDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<WidgetRecommendationDelegateItem, ItemDashboardRecommendationBinding> {
        // When showContent is false the advice children are left in place and only hidden.
        // They are rebound the next time content is shown.
        binding.dashboardAdviceContent.isVisible = item.showContent
        binding.dashboardAdviceDescription.isVisible = item.showDescription

        if (item.showContent) {
            val adviceLayout = binding.dashboardAdviceContent
            val advices = item.advices

            // Surplus advice views are removed from the end so the child count never exceeds
            // the advice count.
            while (adviceLayout.childCount > advices.size) {
                adviceLayout.removeViewAt(adviceLayout.childCount - 1)
            }

            advices.forEachIndexed { index, ui ->
                // Existing children are rebound by index and only missing ones are inflated, so
                // child order always matches the advice list.
                val adviceBinding = if (index < adviceLayout.childCount) {
                    LayoutAdviceContentBinding.bind(adviceLayout.getChildAt(index))
                } else {
                    LayoutAdviceContentBinding::class.inflate(
                        LayoutInflater.from(adviceLayout.context),
                        adviceLayout,
                        false
                    ).also { adviceLayout.addView(it.root, index) }
                }

                val description = adviceBinding.adviceText
                adviceBinding.adviceIcon.setImageResource(ui.iconResId)
                adviceBinding.adviceTitle.setText(ui.title.getString(adviceBinding.context))
                val text = ui.text?.getString(adviceBinding.context)
                // The description is hidden when the text is null or empty. It is still
                // assigned, so a null clears the old text from a reused view.
                description.isVisible = text.isNullOrEmpty().not()
                description.text = text
            }
        }
    }
