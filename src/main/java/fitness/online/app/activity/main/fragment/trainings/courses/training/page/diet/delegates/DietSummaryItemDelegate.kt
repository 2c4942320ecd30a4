/*
 * Builds the adapter delegate for DietSummaryDelegateItem rows, writing both calorie strings into
 * their text views. A bind with no payloads runs bindSummary. A bind with payloads passes the
 * first Map payload to a handler that does nothing. Payloads that hold no map are skipped.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemDietSummaryBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun dietSummaryItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> {
    // Only overwrites the two texts and holds no listeners, so a recycled holder needs no cleanup
    // before rebinding.
    val bindSummary: AdapterDelegateViewBindingViewHolder<DietSummaryDelegateItem, ItemDietSummaryBinding>.() -> Unit = {
        binding.tvCaloriesTotal.text = item.caloriesTotal
        binding.tvCaloriesDetails.text = item.caloriesDetails
    }

    return adapterDelegateViewBinding<DietSummaryDelegateItem, AdapterDelegateItem, ItemDietSummaryBinding>(
        viewBinding = DietSummaryInflater,
        on = DietSummaryMatcher,
        block = {
            DietSummaryNoOpBinder(this)

            bind { payloads ->
                when {
                    payloads.isEmpty() -> bindSummary(this)
                    else -> payloads
                        .firstNotNullOfOrNull { it as? Map<*, *> }
                        ?.let { DietSummaryNoOpPayloadHandler(this, it) }
                }
            }
        },
    )
}
