/*
 * Binds handbook search-result rows. invoke casts the holder to a view-binding holder, and kind
 * chooses which binding and item type to expect. Each branch passes the item's name or title,
 * together with its search query, through the shared SearchHighlighter and shows the result as
 * text. It then fills the views specific to that kind, such as the image, bookmark, checkbox,
 * calories and divider lines. A kind that does not match the holder's actual binding or item type
 * fails with ClassCastException.
 */
package app.recycler.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.databinding.ItemHandbookPharmacyBinding
import fitness.online.app.databinding.ItemHandbookProductBinding
import fitness.online.app.databinding.ItemHandbookSportFoodBinding
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseSelectState
import fitness.online.app.feature.handbook.ui.pharmacy.list.delegate.HandbookPharmacyDelegateItem
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.HandbookSportFoodDelegateItem
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.search.SearchHighlighter

/**
 * kind 0 expects exercise rows, 1 pharmacy, 2 sport food, and any other value a calories product
 * row.
 */
class HighlightBindAction(
	@JvmField val highlighter: SearchHighlighter,
	@JvmField val kind: Int,
) : (Any) -> Unit {
	override fun invoke(vh: Any) {
		val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>
		when (kind) {
			0 -> {
				val binding = holder.binding as ItemHandbookExerciseBinding
				// The highlighted text replaces the name on every bind, so a recycled row never
				// keeps the previous item's highlighting.
				binding.name.text =
					highlighter.highlight(
						(holder.item as HandbookExerciseDelegateItem).name,
						(holder.item as HandbookExerciseDelegateItem).searchQuery,
					)

				ImageHandbookLoader
					.handbookIcon()
					.url((holder.item as HandbookExerciseDelegateItem).imageUrl)
					.into(binding.image)

				// The bookmark icon shows only for favorites.
				binding.iconBookmark.isVisible = (holder.item as HandbookExerciseDelegateItem).favorite

				// The checkbox is hidden only in the DISABLED state; it is shown and checked for
				// SELECTED, and shown and unchecked for any other state.
				binding.checkBoxSelected.isVisible = (holder.item as HandbookExerciseDelegateItem).selectState != HandbookExerciseSelectState.DISABLED
				binding.checkBoxSelected.isChecked = (holder.item as HandbookExerciseDelegateItem).selectState == HandbookExerciseSelectState.SELECTED
			}

			1 -> {
				val binding = holder.binding as ItemHandbookPharmacyBinding
				binding.name.text =
					highlighter.highlight(
						(holder.item as HandbookPharmacyDelegateItem).name,
						(holder.item as HandbookPharmacyDelegateItem).searchQuery,
					)

				// Pharmacy rows use the loader's helper with defaults instead of the handbookIcon
				// builder chain used by kinds 0 and 2.
				ImageHandbookLoader.loadHandbookIconWithDefaults(
					binding.image,
					(holder.item as HandbookPharmacyDelegateItem).imageUrl,
				)
			}

			2 -> {
				val binding = holder.binding as ItemHandbookSportFoodBinding
				binding.name.text =
					highlighter.highlight(
						(holder.item as HandbookSportFoodDelegateItem).name,
						(holder.item as HandbookSportFoodDelegateItem).searchQuery,
					)

				ImageHandbookLoader
					.handbookIcon()
					.url((holder.item as HandbookSportFoodDelegateItem).imageUrl)
					.into(binding.image)
			}

			else -> {
				val binding = holder.binding as ItemHandbookProductBinding
				binding.title.text =
					highlighter.highlight(
						(holder.item as HandbookProductCaloriesDelegateItem).title,
						(holder.item as HandbookProductCaloriesDelegateItem).searchQuery,
					)

				binding.calories.text = (holder.item as HandbookProductCaloriesDelegateItem).calories
				// lineType shows at most one divider: BETWEEN_ITEMS shows line, BOTTOM shows
				// lineBottom, and any other value hides both.
				binding.line.isVisible =
					(holder.item as HandbookProductCaloriesDelegateItem).lineType == HandbookProductCaloriesDelegateItem.LineType.BETWEEN_ITEMS
				binding.lineBottom.isVisible =
					(holder.item as HandbookProductCaloriesDelegateItem).lineType == HandbookProductCaloriesDelegateItem.LineType.BOTTOM
			}
		}
	}
}
