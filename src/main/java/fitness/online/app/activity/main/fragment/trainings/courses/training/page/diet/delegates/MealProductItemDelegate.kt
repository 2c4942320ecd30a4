package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMealProductBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * A product portion of a meal; a tap on the row reports the row's current item.
 */
fun mealProductItemDelegate(
    onClick: (MealProductDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MealProductDelegateItem, ItemMealProductBinding>(
        block = {
            binding.productLayout.setOnClickListener { onClick(item) }
        },
        bind = {
            binding.tvTitle.text = item.title
            binding.tvComment.text = item.comment
            binding.tvComment.isVisible = item.comment.isNotBlank()
            binding.tvPortion.text = item.portion
            binding.tvCalories.text = item.calories
        }
    )
