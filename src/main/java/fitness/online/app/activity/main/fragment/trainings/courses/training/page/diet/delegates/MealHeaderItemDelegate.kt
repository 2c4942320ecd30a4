/*
 * Builds the list delegate for meal header rows. Listeners set up in block send the row's Click,
 * Add and Delete taps to one onAction callback; bind copies the item's strings and flags onto the
 * views. The views decide nothing on their own, so to show or hide a control, change the item that
 * is built for the row.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMealBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun mealHeaderItemDelegate(
    onAction: (MealHeaderDelegateItem.Action) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MealHeaderDelegateItem, ItemMealBinding>(
        block = {
            binding.root.setOnClickListener {
                // The item is read inside the listener at tap time, so the action carries the meal
                // the row shows when tapped.
                onAction(MealHeaderDelegateItem.Action.Click(item.meal))
            }
            binding.btnAdd.setOnClickListener {
                onAction(MealHeaderDelegateItem.Action.Add(item.meal))
            }
            binding.btnDelete.setOnClickListener {
                onAction(MealHeaderDelegateItem.Action.Delete(item.meal))
            }
        },
        bind = {
            binding.tvMealTime.text = item.time
            binding.tvMealDay.text = item.mealDay
            binding.btnAdd.isVisible = item.isAddButtonVisible
            binding.btnDelete.isVisible = item.isDeleteButtonVisible
            binding.bottomPane.isVisible = item.isBottomPaneVisible
            binding.root.isClickable = item.isClickable
        }
    )
