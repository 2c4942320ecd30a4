/*
 * Builds the adapter delegate for training sport food rows, which reports taps and long presses
 * through the two callbacks. Listeners are attached once per created holder, and the name is
 * written on each full bind. A bind that carries payloads goes to TrainingSportFoodPayloadHandler
 * instead.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSportFoodBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun trainingSportFoodDelegate(
    onItemClicked: (TrainingSportFoodDelegateItem) -> Unit,
    onItemLongClicked: (TrainingSportFoodDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Both listeners read item when triggered, so a recycled holder reports its current item, not
    // the one it was first bound with.
    val bindingAction: AdapterDelegateViewBindingViewHolder<TrainingSportFoodDelegateItem, ItemSportFoodBinding>.() -> Unit = {
        itemView.setOnClickListener { onItemClicked(item) }
        itemView.setOnLongClickListener {
            onItemLongClicked(item)
            // Returning true consumes the long press, so the plain click callback does not fire
            // after it.
            true
        }
    }
    // Runs only on a bind without payloads, so a payload bind leaves the shown title as it was.
    val dynamicBindAction: AdapterDelegateViewBindingViewHolder<TrainingSportFoodDelegateItem, ItemSportFoodBinding>.() -> Unit = {
        binding.name.text = item.handbook.title
    }

    return adapterDelegateViewBinding<TrainingSportFoodDelegateItem, AdapterDelegateItem, ItemSportFoodBinding>(
        viewBinding = TrainingSportFoodInflater,
        on = TrainingSportFoodMatcher,
        block = {
            bindingAction(this)
            bind { payloads ->
                if (payloads.isEmpty()) {
                    dynamicBindAction(this)
                } else {
                    // Only the first Map among the payloads is passed on. If there is none,
                    // nothing is changed.
                    payloads.filterIsInstance<Map<*, *>>()
                        .firstOrNull()
                        ?.let { payload ->
                            TrainingSportFoodPayloadHandler(this, payload)
                        }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
